/*
 * Wires WebViewActivity into dagger.android injection. The abstract binding adds the subcomponent
 * factory to the class-keyed injector map, and each injection creates a
 * WebViewActivitySubcomponent that installs WebviewActivityModule and fills the activity's @Inject
 * members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about webview
 */
@dagger.Module(subcomponents = {  AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.class
})
public abstract class AppModule_WebviewActivityInjector {
    private AppModule_WebviewActivityInjector() {}

    @Binds
    @IntoMap
    @ClassKey(WebViewActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(WebViewActivitySubcomponent.Factory builder);

    // @PerActivity bindings from WebviewActivityModule are created once per subcomponent, so each
    // injected activity gets its own copies.
    @PerActivity
    @Subcomponent(modules = {WebviewActivityModule.class})
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
    }
}
