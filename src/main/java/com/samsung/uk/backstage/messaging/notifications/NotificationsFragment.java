/*
 * A web-view screen whose target travels in the fragment arguments under the key "url", filled in
 * by the static factory. Its view is inflated from the newsfeed layout, and it drops its web view
 * reference once the parent has torn down the view.
 */
package com.samsung.uk.backstage.messaging.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

public class NotificationsFragment extends WebViewFragment {

    public static NotificationsFragment newInstance(String notificationSection) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString("url", notificationSection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newsfeed, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after the parent's teardown stops the fragment, which can outlive its
        // view, from keeping the destroyed web view reachable.
        webView = null;
    }

}
