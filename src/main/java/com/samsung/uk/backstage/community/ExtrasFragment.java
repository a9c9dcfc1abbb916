/*
 * A web view screen with its own layout that drops its inherited webView once its view is torn
 * down.
 */
package com.samsung.uk.backstage.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

public class ExtrasFragment extends WebViewFragment {

    public static ExtrasFragment newInstance() {
        return new ExtrasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_extras, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so clearing the inherited reference keeps it from
        // holding on to the destroyed WebView.
        webView = null;
    }

}
