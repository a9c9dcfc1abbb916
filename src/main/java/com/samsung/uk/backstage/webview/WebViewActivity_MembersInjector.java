/*
 * Fills the injected fields of a WebViewActivity from five providers held for the injector's
 * lifetime. Each injectMembers call asks every provider for a value once and hands it to a setter:
 * first the android injector declared by the Dagger activity base, then the session and view model
 * factory that BaseActivity's injector sets, and last the auth API and cookie jar that this
 * activity declares itself. The static setters write the fields directly, so those fields must
 * stay visible to this package. create builds the same object as the constructor.
 */
package com.samsung.uk.backstage.webview;

import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  public WebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AuthApi> authApiProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authApiProvider = authApiProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks or caching.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AuthApi> authApiProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new WebViewActivity_MembersInjector(
        androidInjectorProvider,
        sessionProvider,
        viewModelFactoryProvider,
        authApiProvider,
        cookieJarForAuthProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Base-class fields are filled before the activity's own, so by the time the auth API and
    // cookie jar are set, the session and factory from the parent classes are already present.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthApi(instance, authApiProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }

  /**
   * Assigns without a null check, so whatever the provider returned, null included, is stored as
   * is.
   */
  public static void injectAuthApi(WebViewActivity instance, AuthApi authApi) {
    instance.authApi = authApi;
  }

  public static void injectCookieJarForAuth(WebViewActivity instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }
}
