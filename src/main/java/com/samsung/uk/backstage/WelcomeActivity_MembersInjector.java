/*
 * Dagger members injector for WelcomeActivity: it holds one provider per injected dependency, and
 * in injectMembers it takes a value from each provider and writes it into the matching field. The
 * base class's Android injector is set first, then the login repository, registration repository,
 * session and cookie jar. Each static inject method assigns a field directly, which needs those
 * fields to be non-private and visible from this package. DaggerAppCompatActivity runs injection
 * inside super.onCreate, so the fields are set before WelcomeActivity.onCreate uses them.
 */
package com.samsung.uk.backstage;

import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Providers rather than values, so each injectMembers call asks for its values at injection
   * time.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new WelcomeActivity_MembersInjector(
        androidInjectorProvider,
        loginRepositoryProvider,
        registrationRepositoryProvider,
        sessionProvider,
        cookieJarForAuthProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The base class field goes in through its own injector; the assignments after it don't depend
    // on one another's order.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectRegistrationRepository(instance, registrationRepositoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building this injector.
   */
  public static void injectLoginRepository(WelcomeActivity instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectRegistrationRepository(WelcomeActivity instance,
      RegistrationRepository registrationRepository) {
    instance.registrationRepository = registrationRepository;
  }

  public static void injectSession(WelcomeActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectCookieJarForAuth(WelcomeActivity instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }
}
