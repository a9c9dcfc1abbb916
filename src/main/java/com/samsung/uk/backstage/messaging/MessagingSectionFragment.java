/*
 * Shows the messaging section. Elite or ADM sessions get a two-page ViewPager, with notifications
 * on page 0 and conversations on page 1, and other sessions get only the notifications fragment
 * placed in a container. onCreateView builds the child fragments, the adapter and the tab-header
 * listeners, and onViewCreated gets the ConversationsViewModel and a broadcast receiver that
 * refetches conversations. Once page 1 is reached, updateConversationList attaches the list
 * observers once per view and makes the first fetch, and the observer fills the conversations page
 * and the unread count in the tab header. onResume registers the receiver and refetches while the
 * messages page is current, and onPause unregisters it.
 */
package com.samsung.uk.backstage.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.APIErrorListener;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.conversations.fragments.ConversationsFragment;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsViewModel;
import com.samsung.uk.backstage.messaging.notifications.NotificationsFragment;
import com.samsung.uk.backstage.model.Conversation;
import com.samsung.uk.backstage.model.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MessagingSectionFragment extends BaseFragment {

    /**
     * Its isFSM, isADM and isElite checks choose the layout, the fetch call and whether broadcasts
     * trigger a refetch.
     */
    @Inject
    Session session;
    @Inject
    ApiConfig apiConfig;

    private MessagingTabsAdapter messagingTabsAdapter;
    private TabLayoutStateListener mTabLayoutStateListener;
    private ConversationsViewModel conversationsViewModel;
    /**
     * Set in onViewCreated once the view model exists. Together with fragmentCreated, it gates
     * updateConversationList.
     */
    private boolean viewmodelCreated;
    /**
     * Set only in onCreateView's tabbed branch, so updateConversationList never gets past its
     * guard for sessions without tabs.
     */
    private boolean fragmentCreated;
    private BroadcastReceiver fcmMessageNotificationReceiver;
    private ConversationsFragment conversationsFragment;
    private NotificationsFragment notificationsFragment;
    private ViewPager tabbedViewPager;
    private String notificationsHeader;
    private String conversationsHeader;
    private SamsungTextView mTvNotification;
    private SamsungTextView mTvMessages;
    /**
     * Filled by the group-list observer and passed to displayMessages. An empty or null group
     * value maps to "".
     */
    private String userType = "";
    private Trace messageLoadEliteTrace;
    private Trace myNotificationSectionTrace;
    /**
     * Epoch milliseconds, set only on API 26 and above. Below that the start times stay 0, but the
     * duration metrics are also written only on API 26 and above.
     */
    private long messageLoadEliteStartTime = 0;
    private long notificationSectionStartTime = 0;
    /**
     * Ends the trace started in onCreateView when a new NotificationsFragment was made. On older
     * API levels the trace is stopped without the duration metric.
     */
    public void updateNotificationPerformance() {
        if (myNotificationSectionTrace != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                long notificationSectionEndTime = new Date().toInstant().toEpochMilli();
                // Integer division truncates: a start of 10,000 and an end of 12,500 give 2,500 /
                // 1,000 = 2, which is the value stored.
                long notificationSectionDuration = (notificationSectionEndTime - notificationSectionStartTime) / 1000;
                myNotificationSectionTrace.putMetric("successful_notification_load_duration_in_ms", notificationSectionDuration);
            }
            myNotificationSectionTrace.stop();
        }
    }

    /**
     * Argument key. When it is true and the session is not FSM, onViewCreated opens the pager on
     * page 1.
     */
    public static final String TAB_PARAMETER = "goToMessageTab";

    public static MessagingSectionFragment newInstance() {
        return new MessagingSectionFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refetches on each matching broadcast, using group conversations for ADM and individual
        // ones otherwise. FSM sessions are skipped, and so is any broadcast arriving after
        // onDestroyView has cleared the view model.
        fcmMessageNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!session.isFSM() && conversationsViewModel != null) {
                    if(session.isADM()) {
                        conversationsViewModel.getGroupConversations();
                    } else {
                        conversationsViewModel.getConversations();
                    }
                }
            }
        };
        // ViewModelProvider scoped to this fragment returns the same instance when a view is built
        // again after onDestroyView, so conversation data outlives the view. setSession is applied
        // again to that instance.
        if (conversationsViewModel == null) {
            conversationsViewModel = new ViewModelProvider(this, viewModelFactory).get(ConversationsViewModel.class);
            conversationsViewModel.setSession(session);
            viewmodelCreated = true;
        }
        if ((!session.isFSM()) && (getArguments() != null && getArguments().getBoolean(TAB_PARAMETER, false))) {
            tabbedViewPager.setCurrentItem(1);
        }
    }

    private void updateConversationList() {
        // Runs only once the pager tabs exist and the view model is ready. Both flags are set in
        // separate lifecycle callbacks. The page scroll callback calls this many times, so the
        // observers are added, and the first fetch made, once for each view.
        if (fragmentCreated && viewmodelCreated && !conversationsViewModel.getConversationListLiveData().hasObservers()) {
            conversationsFragment.setViewModel(conversationsViewModel);
            // Observed with the view's lifecycle owner, so the observer goes away with the view.
            // Each delivery records the time since checkTypeAndFetchConversation started the trace
            // and then stops it. A null list is reported as an API error for this section, which
            // needs the host to implement APIErrorListener or the cast throws.
            conversationsViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), conversationList -> {
                if (messageLoadEliteTrace != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        long messageLoadEliteEndTime = new Date().toInstant().toEpochMilli();
                        long messageLoadEliteDuration = (messageLoadEliteEndTime - messageLoadEliteStartTime) / 1000;
                        messageLoadEliteTrace.putMetric("successful_chat_load_duration_in_ms", messageLoadEliteDuration);
                    }
                    messageLoadEliteTrace.stop();
                }
                if (conversationList != null) {
                    displayConversations(conversationList);
                } else {
                    ((APIErrorListener) mContext).onApiError(R.id.messagingSectionFragment);
                }
            });
            // Keeps userType current for displayConversations. It only takes effect for lists
            // delivered after this value has arrived.
            conversationsViewModel.getGroupListLiveData().observe(getViewLifecycleOwner(), user -> {
                if (!TextUtils.isEmpty(user)) {
                    userType = user;
                } else {
                    userType = "";
                }
            });

            // Skips the first fetch here when onResume has already started one for the messages
            // page.
            if(!onResumeCalled) {
                ((MainActivity)requireActivity()).showMessagingSpinner(mContext);
                checkTypeAndFetchConversation();
                onResumeCalled = false;
            }
        }
    }

    /**
     * The isAdded check stops the update once the fragment has left its activity. An empty list
     * shows the no-message state instead of the list, and the tab count is refreshed in both
     * cases.
     */
    private void displayConversations(List<Conversation> conversationList) {
        if (isAdded()) {
            if (conversationList.isEmpty()) {
                conversationsFragment.showNoMessage();
            } else {
                conversationsFragment.displayMessages(conversationList, session.isADM(), userType);
            }
            updateMessagesTab(conversationList);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The page-scroll callback calls this listener without a null check, so the host must
        // implement TabLayoutStateListener whenever the tabbed layout is used.
        if (context instanceof TabLayoutStateListener) {
            mTabLayoutStateListener = (TabLayoutStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources resources = mContext.getResources();
        View view = setFragmentTheme(inflater, container, R.layout.fragment_messaging_section);
        boolean newInstance = false;
        tabbedViewPager = view.findViewById(R.id.fragment_messaging_section_viewpager);
        mTvNotification = view.findViewById(R.id.tv_notifications);
        mTvMessages = view.findViewById(R.id.tv_messages);
        View viewTop = view.findViewById(R.id.view_top);
        View linearTabs = view.findViewById(R.id.linear_tabs);
        mTvNotification.setOnClickListener(v -> tabbedViewPager.setCurrentItem(0));

        mTvMessages.setOnClickListener(v -> tabbedViewPager.setCurrentItem(1));

        // notificationsFragment is null on the first view and after onDestroyView, so each new
        // view builds a new NotificationsFragment and starts a new load trace. newInstance records
        // that this happened.
        if (notificationsFragment == null) {
            notificationsFragment = NotificationsFragment.newInstance(apiConfig.getNotificationUrl());
            myNotificationSectionTrace = FirebasePerformance.getInstance().newTrace("Latest section load");
            myNotificationSectionTrace.start();
            if (Build.VERSION.SDK_INT >= 26) {
                notificationSectionStartTime = new Date().toInstant().toEpochMilli();
            }
            newInstance = true;
        }

        // Only Elite or ADM sessions get the tab row and the conversations page. All others see
        // notifications alone.
        if (session.isElite() || session.isADM()) {
            linearTabs.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            notificationsHeader = resources.getString(R.string.messaging_tab_notifications);
            conversationsHeader = resources.getString(R.string.messaging_tab_messages);
            mTvNotification.setText(notificationsHeader);
            mTvMessages.setText(conversationsHeader);
            tabbedViewPager.setBackgroundColor(getResources().getColor(R.color.dark_charcoal_grey));
            if (conversationsFragment == null) {
                conversationsFragment = ConversationsFragment.newInstance(getActivity());
            }

            // The order of addFragment fixes page 0 as notifications and page 1 as conversations.
            // The header click targets and the position == 1 checks depend on that order.
            if (messagingTabsAdapter == null) {
                // With this behaviour only the current page's fragment reaches the resumed state,
                // and the other page stops at started.
                messagingTabsAdapter = new MessagingTabsAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                messagingTabsAdapter.addFragment(notificationsFragment, notificationsHeader);
                messagingTabsAdapter.addFragment(conversationsFragment, conversationsHeader);
            }
            tabbedViewPager.setAdapter(messagingTabsAdapter);
            tabbedViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (position == 1) {
                        conversationsFragment.filterList();
                        updateConversationList();
                        mTvNotification.setBackgroundResource(R.drawable.unselected_tab);
                        mTvMessages.setBackgroundResource(R.drawable.selected_tab);
                        mTvNotification.setTextColor(ContextCompat.getColor(mContext, R.color.color_vi_primary));
                        mTvMessages.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        mTvNotification.setBackgroundResource(R.drawable.selected_tab);
                        mTvMessages.setBackgroundResource(R.drawable.unselected_tab);
                        mTvMessages.setTextColor(ContextCompat.getColor(mContext, R.color.color_vi_primary));
                        mTvNotification.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                    mTabLayoutStateListener.onTabChanged(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            fragmentCreated = true;
        } else {
            linearTabs.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            // The notifications fragment is placed only when this view created a new one. commit()
            // applies the transaction asynchronously.
            if (newInstance) {
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_messaging_tabs_container, notificationsFragment).disallowAddToBackStack().commit();
            }

        }
        return view;
    }

    /**
     * Sums unreadcount over conversations not marked read, skipping null counts. For example, an
     * unread one with 2, an unread one with null and a read one with 5 give 2, so the header
     * becomes the title followed by " (2)". It also hides the spinner shown before the fetch.
     */
    private void updateMessagesTab(List<Conversation> conversationList) {
        String tabHeaderMessagesTitle = mContext.getResources().getString(R.string.messaging_tab_messages);
        List<Conversation> filteredList = new ArrayList<>();
        filteredList.addAll(conversationList);
        int unreadCount = 0;
        for (Conversation conversation : filteredList) {
            if (!conversation.getIsread()) {
                if (conversation.getUnreadcount() != null) {
                    unreadCount += conversation.getUnreadcount();
                }
            }
        }
        if (unreadCount > 0) {
            conversationsHeader = String.format("%s (%d)", tabHeaderMessagesTitle, unreadCount);
        } else {
            conversationsHeader = tabHeaderMessagesTitle;
        }
        mTvNotification.setText(notificationsHeader);
        mTvMessages.setText(conversationsHeader);
        ((MainActivity)requireActivity()).hideMessagingSpinner();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("state", true);
    }

    private boolean onResumeCalled = false;
    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Any registration
        // exception is ignored, so a failed registration only loses live refreshes.
        try {
            ContextCompat.registerReceiver(mContext, fcmMessageNotificationReceiver,
                    new IntentFilter("NOTIFICATION_MESSAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {

        }


        // Refetches on every resume while the messages page is current. Setting onResumeCalled
        // keeps updateConversationList from starting a second fetch.
        if(!session.isFSM() && conversationsViewModel != null) {
            if(tabbedViewPager.getCurrentItem() == 1) {
                ((MainActivity)requireActivity()).showMessagingSpinner(mContext);
                onResumeCalled = true;
                checkTypeAndFetchConversation();
            }
        }
    }

    /**
     * Requires a non-null conversationsViewModel. A new trace replaces the previous one on each
     * call, and the list observer stops whichever trace is current.
     */
    public void checkTypeAndFetchConversation() {
        if (session.isADM()) {
            messageLoadEliteTrace = FirebasePerformance.getInstance().newTrace("Messages load (OTM)");
            conversationsViewModel.getGroupConversations();
        } else {
            messageLoadEliteTrace = FirebasePerformance.getInstance().newTrace("Messages load (Elite)");
            conversationsViewModel.getConversations();
        }
        messageLoadEliteTrace.start();
        if (Build.VERSION.SDK_INT >= 26) {
            messageLoadEliteStartTime = new Date().toInstant().toEpochMilli();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after a
            // failed registration in onResume. That exception is ignored.
            mContext.unregisterReceiver(fcmMessageNotificationReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Works only while a view exists, because onDestroyView sets the pager to null.
     */
    public void showConversations() {
        tabbedViewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabbedViewPager = null;
        messagingTabsAdapter = null;
        conversationsViewModel = null;
        notificationsFragment = null;
        conversationsFragment = null;
    }

    @Override
    public void onDetach() {
        // Cleared here, not with the view: a view made again from the back stack gets no new
        // onAttach, and its page scroll callback still reports to the listener.
        super.onDetach();
        mTabLayoutStateListener = null;
    }

    /**
     * Receives the page position from every onPageScrolled call, including the repeated calls made
     * during a swipe.
     */
    public interface TabLayoutStateListener {
        void onTabChanged(int position);
    }
}
