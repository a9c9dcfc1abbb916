/*
 * Learning screen built on WebViewFragment. It only supplies its own layout and, once the view is
 * destroyed, drops the inherited web view reference.
 */
package com.samsung.uk.backstage.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

public class LearningFragment extends WebViewFragment {

    public static LearningFragment newInstance() {
        return new LearningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so it must not keep holding the destroyed WebView.
        webView = null;
    }
}
