/*
 * Registers a subcomponent that injects WebViewFragment instances and binds its factory into the
 * multibound map under the WebViewFragment class key, which is how the dispatching Android
 * injector finds it when such a fragment asks to be injected.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.class)
public abstract class WebviewActivityModule_WebviewFragmentInjector {
    private WebviewActivityModule_WebviewFragmentInjector() {
    }

    /**
     * Bindings with PerFragment scope get one instance per subcomponent, and the factory builds a
     * new subcomponent for each fragment it injects.
     */
    @PerFragment
    @Subcomponent
    public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(WebViewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WebViewFragmentSubcomponent.Factory factory);

}
