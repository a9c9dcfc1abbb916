/*
 * Web view screen that reuses the behaviour of WebViewFragment but inflates its own extras layout.
 */
package com.samsung.uk.samsung.one.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

public class ExtrasFragment extends WebViewFragment {

    public static ExtrasFragment newInstance() {
        return new ExtrasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extras, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after super.onDestroyView lets the destroyed view's WebView be
        // released while the fragment instance itself lives on.
        webView = null;
    }
}
