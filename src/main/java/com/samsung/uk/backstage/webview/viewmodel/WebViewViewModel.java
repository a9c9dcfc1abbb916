/*
 * Keeps the web view's interaction state in a LiveData that observers watch, together with a
 * session and a repository that are set from outside through the RepositoryProvider methods.
 * logOut is the only state change made here, and it publishes LOGGED_OUT.
 */
package com.samsung.uk.backstage.webview.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.Session;

public class WebViewViewModel extends ViewModel implements RepositoryProvider {

  private final MutableLiveData<WebViewInteractionState> webViewStateMutableLiveData =
      new MutableLiveData<>();
  private Session session;
  private WebViewRepository webViewRepository;

  @Override
  public void setRepository(ViewModelUpdater viewModelRepository) {
    // Casts the updater down; passing any other ViewModelUpdater type throws ClassCastException.
    webViewRepository = (WebViewRepository) viewModelRepository;
  }

  @Override
  public void setSession(Session session) {
    this.session = session;
  }

  public void logOut() {
    // setValue is the LiveData call for the main thread and notifies active observers at once;
    // calling it from a background thread throws.
    webViewStateMutableLiveData.setValue(WebViewInteractionState.LOGGED_OUT);
  }

  /**
   * Returns the mutable object itself, so callers can both observe and set states such as
   * LOGGING_OUT or DOWNLOADING.
   */
  public MutableLiveData<WebViewInteractionState> getWebViewStateMutableLiveData() {
    return webViewStateMutableLiveData;
  }

  public enum WebViewInteractionState {
    LOGGED_OUT,
    LOGGING_OUT,
    DOWNLOADING
  }
}
