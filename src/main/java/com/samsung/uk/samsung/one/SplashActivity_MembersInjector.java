/*
 * Fills the injectable fields of a SplashActivity from six javax.inject Providers given at
 * construction. injectMembers asks each provider for one value per call and writes it into the
 * activity. It first sets the Android injector through the DaggerAppCompatActivity helper. It then
 * sets the login repository, registration repository, session, cookie jar and session cookie
 * manager. Each static inject method is a single field write that can be called on its own, and
 * the providers decide whether repeated injections share instances.
 */
package com.samsung.uk.samsung.one;

import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  private final Provider<SessionCookieManager> sessionCookieManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<SessionCookieManager> sessionCookieManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.sessionCookieManagerProvider = sessionCookieManagerProvider;
  }

  /**
   * Returns a new injector on each call; the providers are only stored, and none is queried until
   * injectMembers runs.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<SessionCookieManager> sessionCookieManagerProvider) {
    return new SplashActivity_MembersInjector(
        androidInjectorProvider,
        loginRepositoryProvider,
        registrationRepositoryProvider,
        sessionProvider,
        cookieJarForAuthProvider,
        sessionCookieManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The Android injector field is declared on DaggerAppCompatActivity, so it is written through
    // that class's own helper rather than a method here.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each get() runs at injection time, so a provider that is not scoped hands every injected
    // activity a fresh instance.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectRegistrationRepository(instance, registrationRepositoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    injectSessionCookieManager(instance, sessionCookieManagerProvider.get());
  }

  /**
   * Writes the activity's field directly with no null check, so a null from the provider is stored
   * as is; the field must be visible from this package.
   */
  public static void injectLoginRepository(SplashActivity instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectRegistrationRepository(SplashActivity instance,
      RegistrationRepository registrationRepository) {
    instance.registrationRepository = registrationRepository;
  }

  public static void injectSession(SplashActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectCookieJarForAuth(SplashActivity instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }

  public static void injectSessionCookieManager(SplashActivity instance,
      SessionCookieManager sessionCookieManager) {
    instance.sessionCookieManager = sessionCookieManager;
  }
}
