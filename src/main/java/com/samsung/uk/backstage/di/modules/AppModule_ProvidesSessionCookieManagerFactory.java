/*
 * Builds a SessionCookieManager from three collaborators: the auth cookie jar, the AuthApi and a
 * Session. get() resolves each provider and passes the results in a fixed order to
 * AppModule.providesSessionCookieManager. create() builds the factory from providers, and the
 * static helper accepts arguments that are already resolved.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.SessionCookieManager;
import com.samsung.uk.backstage.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSessionCookieManagerFactory implements Factory<SessionCookieManager> {
  /**
   * The three dependencies are kept as providers, so none of them is resolved until get() runs.
   */
  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<Session> sessionProvider;

  public AppModule_ProvidesSessionCookieManagerFactory(
      Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<AuthApi> authApiProvider,
      Provider<Session> sessionProvider) {
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.authApiProvider = authApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SessionCookieManager get() {
    // The arguments go in as jar, api, session, matching the module method. Each call resolves all
    // three again, so whether the same Session comes back depends only on its provider.
    return providesSessionCookieManager(cookieJarForAuthProvider.get(), authApiProvider.get(), sessionProvider.get());
  }

  public static AppModule_ProvidesSessionCookieManagerFactory create(
      Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<AuthApi> authApiProvider,
      Provider<Session> sessionProvider) {
    return new AppModule_ProvidesSessionCookieManagerFactory(cookieJarForAuthProvider, authApiProvider, sessionProvider);
  }

  public static SessionCookieManager providesSessionCookieManager(CookieJarForAuth cookieJarForAuth,
      AuthApi authApi, Session session) {
    // Rejects a null manager with NullPointerException, so injectees can rely on always receiving
    // one.
    return Preconditions.checkNotNull(AppModule.providesSessionCookieManager(cookieJarForAuth, authApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
