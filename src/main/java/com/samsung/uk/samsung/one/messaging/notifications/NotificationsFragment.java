/*
 * Hosts the notification list. onCreateView inflates the layout, and initSessionAndAdapter reads
 * the Session from the hosting BaseActivity and attaches a new NotificationsAdapter. Lists arrive
 * through displayNotifications, which appends them to the adapter and switches between the list
 * and an empty message. Tapping a row with a usable URL opens WebViewActivity.
 * displayNotifications needs the adapter and views, which exist only between onCreateView and
 * onDestroyView.
 */
package com.samsung.uk.samsung.one.messaging.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.data.model.UserNotification;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment implements NotificationsAdapter.NotificationClickListener {

    private Context context;
    private NotificationsViewModel notificationsViewModel;
    private RecyclerView notificationsList;
    private SamsungTextView tvNoNotification;
    /**
     * Collects every list passed to displayNotifications, only to decide whether anything has
     * arrived since the view was created.
     */
    private List<UserNotification> messageNotificationsDuplicate = new ArrayList<>();
    private NotificationsAdapter notificationsAdapter;
    private View notificationsView;
    private Session session;

    public static NotificationsFragment newInstance(Context ctx) {
        Bundle fragmentArguments = new Bundle();
        NotificationsFragment fragment = new NotificationsFragment();
        // The context is kept in a field, not in the argument Bundle, so it is lost if the system
        // recreates the fragment; initSessionAndAdapter then falls back to getActivity.
        fragment.context = ctx;
        fragment.setArguments(fragmentArguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        notificationsView = view.findViewById(R.id.notifications);
        notificationsList = view.findViewById(R.id.notifications_list);
        tvNoNotification = view.findViewById(R.id.tvNoNotification);
        // Must run after notificationsList and notificationsView are found, because
        // initNotificationAdapter uses both.
        initSessionAndAdapter();
        return (view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (session != null) {
                if (!session.isElite() && !session.isADM()) {
                    // Users who are neither Elite nor ADM get bottom padding equal to the default
                    // action bar height.
                    notificationsList.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
                }
            } else {
                // With no session yet, this tries again to read it and build the adapter.
                initSessionAndAdapter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initSessionAndAdapter() {
        try {
            if (context == null) {
                context = getActivity();
            }
            // The cast expects the host to be a BaseActivity. Any exception here, including a null
            // session when isFSM is read, is printed and leaves the adapter unset.
            BaseActivity baseActivity = ((BaseActivity) context);
            session = baseActivity.session;
            initNotificationAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setViewModel(NotificationsViewModel viewModel) {
        this.notificationsViewModel = viewModel;
    }

    public void displayNotifications(List<UserNotification> notifications) {
        notificationsAdapter.add(notifications);
        messageNotificationsDuplicate.addAll(notifications);
        // The check uses the running total, so once items have arrived a later empty list keeps
        // the list visible. For example, 3 items and then 0 give a size of 3, and the list stays
        // shown.
        if (messageNotificationsDuplicate.size() > 0) {
            notificationsList.setVisibility(View.VISIBLE);
            tvNoNotification.setVisibility(View.GONE);
        } else {
            notificationsList.setVisibility(View.GONE);
            tvNoNotification.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void OnNotificationClicked(UserNotification item) {
        // A URL that is empty, null or the literal text "null" in any letter case is ignored, and
        // the tap does nothing.
        if (!TextUtils.isEmpty(item.getNotificationContextUrl()) && item.getNotificationContextUrl().compareToIgnoreCase("null") != 0) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // loggedIn is true whenever the session holds a token.
            intent.putExtra("loggedIn",(boolean) (session.getToken() != null));
            intent.putExtra("url_link", item.getNotificationContextUrl());
            context.startActivity(intent);
        }
    }

    private void initNotificationAdapter() {
        // this::OnNotificationClicked routes row taps back to this fragment, and the session's FSM
        // flag picks the separator colour.
        notificationsAdapter = new NotificationsAdapter(context, this::OnNotificationClicked, session.isFSM());
        notificationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationsList.setAdapter(notificationsAdapter);
        notificationsAdapter.notifyDataSetChanged();
        notificationsView.setBackgroundColor(getResources().getColor(R.color.hover_dark));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView builds a new, empty adapter, so messageNotificationsDuplicate
        // is emptied as well.
        messageNotificationsDuplicate.clear();
        // Views are dropped so the fragment, which can outlive its view, keeps no references to
        // the destroyed hierarchy.
        notificationsView = null;
        notificationsList = null;
        tvNoNotification = null;
        notificationsAdapter = null;
    }
}
