/*
 * A web view fragment that inflates its own layout in place of the parent's and clears the
 * inherited webView field when its view is destroyed.
 */
package com.samsung.uk.samsung.one.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

public class LearningFragment extends WebViewFragment {

    public static LearningFragment newInstance() {
        return new LearningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_learning, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the WebView and its Context be collected once the view is
        // gone.
        webView = null;
    }
}
