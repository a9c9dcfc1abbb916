/*
 * A repository that always asks for a fetch.
 */
package com.samsung.uk.backstage.webview.viewmodel;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

/**
 * Repository for web view.
 */
public class WebViewRepository implements ViewModelUpdater {

  /**
   * Constant true, whatever the state.
   */
  @Override
  public boolean shouldFetchData() {
    return true;
  }
}
