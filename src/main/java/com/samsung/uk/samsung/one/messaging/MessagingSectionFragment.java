package com.samsung.uk.samsung.one.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.base.ui.BaseFragment;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTabLayout;
import com.samsung.uk.samsung.one.data.model.UserNotification;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsFragment;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsViewModel;
import com.samsung.uk.samsung.one.model.Session;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessagingSectionFragment extends BaseFragment {

    @Inject
    Session session;
    private ViewPager tabbedViewPager;
    private NotificationsFragment notificationsFragment;
    public static final String TAB_PARAMETER = "goToMessageTab";
    private NotificationsViewModel notificationsViewModel;
    private String notificationsHeader;
    private SamsungTabLayout samsungTabLayout;

    public MessagingSectionFragment() {
    }

    public static MessagingSectionFragment newInstance() {
        return new MessagingSectionFragment();
    }

    /**
     * This runs after onCreateView, so tabbedViewPager and notificationsFragment are already set
     * here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is made once per fragment instance and survives when only the view is
        // rebuilt.
        if (notificationsViewModel == null) {
            notificationsViewModel = new ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel.class);
            notificationsViewModel.setSession(session);
        }
        if(!session.isFSM()) {
            // Page 1 is chosen only when the arguments carry TAB_PARAMETER as true and the session
            // is not FSM.
            if (getArguments() != null && getArguments().getBoolean(TAB_PARAMETER, false)) {
                tabbedViewPager.setCurrentItem(1);
            }
        }
        updateNotificationList();

    }

    /**
     * The child gets the view model before the fetch starts. The observer is tied to the view
     * lifecycle, so it is removed with the view and added again on the next onActivityCreated.
     */
    private void updateNotificationList() {
        notificationsFragment.setViewModel(notificationsViewModel);
        notificationsViewModel.getNotificationMutableLiveData().observe(getViewLifecycleOwner(), this::displayNotifications);
        notificationsViewModel.getNotifications();
    }

    private void displayNotifications(List<UserNotification> userNotifications) {
        notificationsFragment.displayNotifications(userNotifications);
        updateNotificationTab(userNotifications);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setFragmentTheme(inflater, container, R.layout.fragment_messaging_section);
        tabbedViewPager = rootView.findViewById(R.id.fragment_messaging_section_viewpager);
        samsungTabLayout = rootView.findViewById(R.id.tabLayout);

        boolean createTabs = false;
        // The child fragment is made and committed only the first time; later view rebuilds reuse
        // it.
        if (notificationsFragment == null) {
            notificationsFragment = NotificationsFragment.newInstance(mContext);
            createTabs = true;
        }

        if (createTabs) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_messaging_tabs_container, notificationsFragment)
                    .disallowAddToBackStack().commit();

        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Counts notifications whose read time is 0 as unread and rebuilds the single tab title. A
     * null list throws at addAll.
     */
    private void updateNotificationTab(List<UserNotification> notifications) {
        final String notificationsTitle = mContext.getResources().getString(R.string.messaging_tab_notifications);
        List<UserNotification> copyNotifications = new ArrayList<>();
        copyNotifications.addAll(notifications);
        int unreadNotifications = 0;
        for (UserNotification userNotification : copyNotifications) {
            if (userNotification.getNotificationTimeRead() == 0) {
                unreadNotifications++;
            }
        }
        // With a title of "Title" and 3 unread, the header is "Title (3)"; with none unread it is
        // just "Title".
        if (unreadNotifications > 0) {
            notificationsHeader = String.format("%s (%d)", notificationsTitle, unreadNotifications);
        } else {
            notificationsHeader = notificationsTitle;
        }

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(notificationsHeader);

        samsungTabLayout.setTabTitles(tabTitles);



        // A new listener is added on every update of the list.
        samsungTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public interface TabLayoutStateListener {
        void onTabChanged(int position);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state", true);

    }
}
