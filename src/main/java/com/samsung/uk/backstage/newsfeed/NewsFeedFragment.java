/*
 * Reuses WebViewFragment's behaviour but inflates its own fragment_newsfeed layout, and drops its
 * webView reference once the view is destroyed.
 */
package com.samsung.uk.backstage.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

public class NewsFeedFragment extends WebViewFragment {

    public static NewsFeedFragment newInstance() {
        return new NewsFeedFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newsfeed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only after super.onDestroyView() returns, so teardown there still sees it; the
        // fragment can outlive its view, and the field would otherwise keep referencing the
        // destroyed one.
        webView = null;
    }
}
