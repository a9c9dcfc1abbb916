/*
 * Provides the web view activity's ViewModelUpdater as a WebViewRepository that needs no
 * dependencies and is scoped once per activity. It also sets up a fragment-scoped injector for
 * WebViewFragment.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;
import com.samsung.uk.backstage.webview.viewmodel.WebViewRepository;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class WebviewActivityModule {

    @Provides
    @PerActivity
    static ViewModelUpdater providesWebViewRepository() {
        return new WebViewRepository();
    }

    /**
     * Creates a child subcomponent for WebViewFragment, which can reach the activity-scoped
     * repository above it.
     */
    @PerFragment
    @ContributesAndroidInjector
    abstract WebViewFragment webviewFragmentInjector();
}
