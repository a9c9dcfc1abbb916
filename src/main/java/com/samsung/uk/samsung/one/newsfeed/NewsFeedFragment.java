/*
 * Supplies the news feed screen as a WebViewFragment whose view is inflated from the
 * fragment_newsfeed layout and which is created through a plain factory.
 */
package com.samsung.uk.samsung.one.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

/**
 * Web view screen that shows the news feed.
 */
public class NewsFeedFragment extends WebViewFragment {

    public static NewsFeedFragment newInstance() {
        return new NewsFeedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newsfeed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inherited webView reference is cleared after the base class has torn down its view,
        // so the fragment does not keep the destroyed view while it is alive.
        webView = null;
    }
}
