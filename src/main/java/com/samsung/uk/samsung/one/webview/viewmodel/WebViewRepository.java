/*
 * A ViewModelUpdater whose shouldFetchData always returns true and which holds no state.
 */
package com.samsung.uk.samsung.one.webview.viewmodel;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

public class WebViewRepository implements ViewModelUpdater {

    public WebViewRepository() {
    }

    @Override
    public boolean shouldFetchData() {
        return true;
    }

}
