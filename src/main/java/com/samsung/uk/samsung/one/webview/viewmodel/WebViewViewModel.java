/*
 * ViewModel that publishes web view interaction states through LiveData so an activity can observe
 * what the web view is doing. logOut is the only method shown that emits a state, LOGGED_OUT.
 */
package com.samsung.uk.samsung.one.webview.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.model.Session;

/**
 * A Wrapper for WebView to be able to share its state to Activity
 */

public class WebViewViewModel extends ViewModel implements RepositoryProvider {

    private WebViewRepository webViewRepository;
    private final MutableLiveData<WebViewInteractionState> webViewStateMutableLiveData = new MutableLiveData<>();
    private Session session;

    public enum WebViewInteractionState {
        LOGGED_OUT, LOGGING_OUT, DOWNLOADING
    }

    @Override
    public void setRepository(ViewModelUpdater repository) {
        // The cast throws ClassCastException if any other ViewModelUpdater is passed.
        this.webViewRepository = (WebViewRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public void logOut() {
        // LiveData.setValue must be called on the main thread, and observers receive the new
        // state.
        webViewStateMutableLiveData.setValue(WebViewInteractionState.LOGGED_OUT);
    }

    /**
     * The mutable instance is returned, so callers can also set values on it.
     */
    public MutableLiveData<WebViewInteractionState> getWebViewStateMutableLiveData() {
        return webViewStateMutableLiveData;
    }
}
