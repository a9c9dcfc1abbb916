/*
 * Wires the application-wide graph: it registers injector subcomponents for screens, a fragment
 * and a Firebase service, and provides the singletons that carry login state. Context is bound to
 * the application, and ApiConfig and PreferencesHelper are built from it; those two feed
 * CookieJarForAuth, which together with AuthApi from ApiModule and the shared Session makes up
 * SessionCookieManager. The component must therefore include ApiModule alongside this module for
 * AuthApi to resolve.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.bitesized.player.VideoPlayerFragment;
import com.samsung.uk.backstage.bitesized.player.holder.VideoPlayerActivity;
import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.service.BS20FirebaseService;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.common.utils.SessionCookieManager;
import com.samsung.uk.backstage.di.BackstageApiConfig;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;
import com.samsung.uk.backstage.registration.RegistrationActivity;
import com.samsung.uk.backstage.search.SearchUserActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * Including the support injection module supplies the class-keyed injector maps that the
 * contributed injectors below are added to.
 */
@dagger.Module(includes = AndroidSupportInjectionModule.class)
public abstract class AppModule<T> {

    @PerActivity
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity mainActivityInjector();

    /**
     * WelcomeActivity and LoginActivity share AuthActivitiesModule, but each gets its own
     * subcomponent, so their scoped objects are not shared.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = AuthActivitiesModule.class)
    abstract WelcomeActivity splashActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = AuthActivitiesModule.class)
    abstract LoginActivity loginActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = OnboardingModule.class)
    abstract OnboardingActivity onboardingActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = RegistrationActivityModule.class)
    abstract RegistrationActivity registrationActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = SearchModule.class)
    abstract SearchUserActivity searchUserActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = MessagingModule.class)
    abstract ConversationMessagesActivity messageConversationActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = WebviewActivityModule.class)
    abstract WebViewActivity webviewActivityInjector();

    /**
     * Three video screens, this fragment among them, reuse BitesizeModule through separate
     * subcomponents.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = BitesizeModule.class)
    abstract VideoPlayerFragment videoPlayerActivityInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = BitesizeModule.class)
    abstract VideoPlayerActivity videoPlayerActInjector();

    @PerActivity
    @ContributesAndroidInjector(modules = BitesizeModule.class)
    abstract UpdatedScrollerActivity tikTokActInjector();


    /**
     * Unscoped and with no extra modules, so the service sees only the application-level bindings.
     */
    @ContributesAndroidInjector
    abstract BS20FirebaseService providesFirebaseService();


    /**
     * One Session for the whole component; SessionCookieManager receives this same instance.
     */
    @Singleton
    @Provides
    static Session providesSession() {
        return new Session();
    }

    @Provides
    @Singleton
    static ApiConfig providesApiConfig(Context context) {
        return new BackstageApiConfig(context);
    }

    @Provides
    @Singleton
    static PreferencesHelper providesPreferencesHelper(Context context) {
        return new PreferencesHelper(context);
    }

    @Provides
    @Singleton
    static CookieJarForAuth providesCookieJarforAuth(ApiConfig apiConfig, PreferencesHelper preferencesHelper) {
        return new CookieJarForAuth(apiConfig, preferencesHelper);
    }

    /**
     * Needs AuthApi, which comes from ApiModule.
     */
    @Provides
    @Singleton
    static SessionCookieManager providesSessionCookieManager(CookieJarForAuth cookieJarForAuth, AuthApi authApi, Session session) {
        return new SessionCookieManager(cookieJarForAuth, authApi, session);
    }

    /**
     * Every Context request receives the application itself, so Context-based singletons never
     * hold an activity.
     */
    @Binds
    abstract Context application(BackstageApplication application);
}
