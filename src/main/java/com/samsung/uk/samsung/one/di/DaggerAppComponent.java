/*
 * Builds and wires the application's object graph with Dagger. The builder takes the application
 * instance, the constructor sets up app-wide cached providers, and inject fills the application's
 * fields, including two dispatching injectors. Those injectors map each activity class and the
 * messaging service class to a provider of a per-class factory. When an activity is injected, its
 * factory makes a subcomponent that fills that activity's fields and exposes a larger map that
 * also covers the fragments it can host. Fragment subcomponents are inner classes of their
 * activity subcomponent, so they read the same app-wide providers and that activity's cached
 * updater. Objects wrapped in DoubleCheck are built once per owning component on first get, while
 * repositories and view model factories are built anew on each request.
 */
package com.samsung.uk.samsung.one.di;

import android.app.Activity;
import android.app.Service;

import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.SamsungOneApplication_MembersInjector;
import com.samsung.uk.samsung.one.SplashActivity;
import com.samsung.uk.samsung.one.SplashActivity_MembersInjector;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.samsung.one.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.network.MessagingApi;
import com.samsung.uk.samsung.one.common.parser.ConverterFactoryProvider;
import com.samsung.uk.samsung.one.common.service.BS20FirebaseService;
import com.samsung.uk.samsung.one.common.service.BS20FirebaseService_MembersInjector;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.community.ExtrasFragment;
import com.samsung.uk.samsung.one.di.modules.ApiModule_ProvidesAuthApiServiceFactory;
import com.samsung.uk.samsung.one.di.modules.ApiModule_ProvidesConverterFactoryFactory;
import com.samsung.uk.samsung.one.di.modules.ApiModule_ProvidesMessagingApiServiceFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_LoginActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AppModule_MainActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AppModule_OnboardingActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesApiConfigFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesCookieJarforAuthFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesFirebaseService;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesPreferencesHelperFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesSessionCookieManagerFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_ProvidesSessionFactory;
import com.samsung.uk.samsung.one.di.modules.AppModule_RegistrationActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AppModule_SplashActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AppModule_WebviewActivityInjector;
import com.samsung.uk.samsung.one.di.modules.AuthActivitiesModule_AwaitingRegistrationFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.AuthActivitiesModule_LoginFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory;
import com.samsung.uk.samsung.one.di.modules.MainActivityModule_CommunityFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.MainActivityModule_LearningFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.MainActivityModule_MessagingSectionFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.MainActivityModule_NewsfeedFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.MainActivityModule_ProvidesProfileRepositoryFactory;
import com.samsung.uk.samsung.one.di.modules.OnboardingModule_ProvidesProfileRepositoryFactory;
import com.samsung.uk.samsung.one.di.modules.RegistrationActivityModule_ProvidesRegistrationRepositoryFactory;
import com.samsung.uk.samsung.one.di.modules.RegistrationActivityModule_RegistrationFragmentInjector;
import com.samsung.uk.samsung.one.di.modules.WebviewActivityModule_ProvidesWebViewRepositoryFactory;
import com.samsung.uk.samsung.one.di.modules.WebviewActivityModule_WebviewFragmentInjector;
import com.samsung.uk.samsung.one.learning.LearningFragment;
import com.samsung.uk.samsung.one.login.LoginActivity;
import com.samsung.uk.samsung.one.login.fragments.LoginFragment;
import com.samsung.uk.samsung.one.login.fragments.LoginFragment_MembersInjector;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.main.MainActivity_MembersInjector;
import com.samsung.uk.samsung.one.messaging.MessagingSectionFragment;
import com.samsung.uk.samsung.one.messaging.MessagingSectionFragment_MembersInjector;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsRepository;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.newsfeed.NewsFeedFragment;
import com.samsung.uk.samsung.one.onboarding.OnboardingActivity;
import com.samsung.uk.samsung.one.registration.RegistrationActivity;
import com.samsung.uk.samsung.one.registration.fragments.AwaitingRegistrationFragment;
import com.samsung.uk.samsung.one.registration.fragments.RegistrationFragment;
import com.samsung.uk.samsung.one.registration.fragments.RegistrationFragment_MembersInjector;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationRepository;
import com.samsung.uk.samsung.one.webview.WebViewActivity;
import com.samsung.uk.samsung.one.webview.WebViewActivity_MembersInjector;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: its provider fields are assigned once in initialize and then read by every
 * nested subcomponent class, which are non-static inner classes and reach those fields through the
 * enclosing instance. The unchecked warning being silenced comes from the raw Provider casts used
 * when filling the class-keyed maps and when passing the application provider to module factories.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each of the seven factory providers below returns a new factory object on every get and
     * caches nothing. The dispatching maps hold these providers, so a subcomponent is only created
     * when an instance of the matching class is actually injected.
     */
    private Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>
        loginActivitySubcomponentFactoryProvider;
    private Provider<AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>
        onboardingActivitySubcomponentFactoryProvider;
    private Provider<AppModule_MainActivityInjector.MainActivitySubcomponent.Factory>
        mainActivitySubcomponentFactoryProvider;
    private Provider<AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory>
        registrationActivitySubcomponentFactoryProvider;
    private Provider<AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory>
        webViewActivitySubcomponentFactoryProvider;
    private Provider<AppModule_SplashActivityInjector.SplashActivitySubcomponent.Factory>
        splashActivitySubcomponentFactoryProvider;
    private Provider<AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory>
        bS20FirebaseServiceSubcomponentFactoryProvider;
    /**
     * App-wide cached providers. Each wraps a module factory in DoubleCheck, so the first get
     * builds the object and every later get, from this class or any subcomponent, returns that
     * same instance, even when several threads call get at once.
     */
    private Provider<ApiConfig> providesApiConfigProvider;
    /**
     * Wraps the application passed to the builder. It is assigned inside the first DoubleCheck
     * call in initialize, before any later provider or subcomponent reads it.
     */
    private Provider<SamsungOneApplication> seedInstanceProvider;
    private Provider<PreferencesHelper> providesPreferencesHelperProvider;
    /**
     * Cookie jar shared by the application, MainActivity, SplashActivity and the login and
     * registration fragments; all of them receive the one cached instance.
     */
    private Provider<CookieJarForAuth> providesCookieJarforAuthProvider;
    private Provider<ConverterFactoryProvider> providesConverterFactoryProvider;
    private Provider<AuthApi> providesAuthApiServiceProvider;
    /**
     * A single Session object, handed to the application, most activities and fragments, and the
     * messaging service, so state set on it through one holder is the same object every other
     * holder sees.
     */
    private Provider<Session> providesSessionProvider;
    private Provider<SessionCookieManager> providesSessionCookieManagerProvider;
    private Provider<MessagingApi> providesMessagingApiServiceProvider;
    /**
     * The application is also kept directly, so the repository getters in the subcomponents can
     * pass it without going through a provider.
     */
    private final SamsungOneApplication seedInstance;

    /**
     * Only reachable through Builder.build, which has already rejected a null application.
     * Initialize must run here so every provider field is set before inject or any subcomponent
     * reads it.
     */
    private DaggerAppComponent(SamsungOneApplication samsungOneApplicationParam) {
        this.seedInstance = samsungOneApplicationParam;
        initialize(samsungOneApplicationParam);
    }

    /**
     * Entry point: callers must call seedInstance with the application and then build; build
     * throws if seedInstance was never called.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh map on each call, sized for its seven entries: each of the six activity
     * classes and the messaging service class maps to the provider of its subcomponent factory.
     * The raw cast is needed because a Provider of a specific Factory type is not a subtype of a
     * Provider of AndroidInjector.Factory, Java generics being invariant.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapBuilder.
            <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7).
            put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
            put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
            put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
            put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
            put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
            put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
            put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
            build();
    }

    /**
     * Activity injector handed to the application; it looks up the injected object's class among
     * the class keys above. The second, string-keyed map is empty, so class keys are the only
     * lookup path, and a class with no entry makes injection throw instead of passing silently.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Service injector built from the same seven-entry map as the activity injector, which is how
     * BS20FirebaseService resolves. A new map and a new injector object are made each time this is
     * called.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Order matters here: each DoubleCheck provider takes earlier providers as arguments, so a
     * field must be assigned before the line that passes it on. Moving a line above its inputs
     * would pass a still-null field into that factory's create call. The seven subcomponent
     * factory providers come first because they depend on nothing.
     */
    private void initialize(final SamsungOneApplication samsungOneApplicationParam) {
        // An anonymous provider rather than a DoubleCheck one: each get returns a new
        // LoginActivitySubcomponentFactory, which has no fields of its own, so nothing is cached
        // between two LoginActivity injections.
        this.loginActivitySubcomponentFactoryProvider =
            new Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>() {
                @Override
                public AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory get() {
                    return new LoginActivitySubcomponentFactory();
                }
            };
        this.onboardingActivitySubcomponentFactoryProvider =
            new Provider<AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>() {
                @Override
                public AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory get() {
                    return new OnboardingActivitySubcomponentFactory();
                }
            };
        this.mainActivitySubcomponentFactoryProvider =
            new Provider<AppModule_MainActivityInjector.MainActivitySubcomponent.Factory>() {
                @Override
                public AppModule_MainActivityInjector.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory();
                }
            };
        this.registrationActivitySubcomponentFactoryProvider =
            new Provider<AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory>() {
                @Override
                public AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory get() {
                    return new RegistrationActivitySubcomponentFactory();
                }
            };
        this.webViewActivitySubcomponentFactoryProvider =
            new Provider<AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory>() {
                @Override
                public AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory();
                }
            };
        this.splashActivitySubcomponentFactoryProvider =
            new Provider<AppModule_SplashActivityInjector.SplashActivitySubcomponent.Factory>() {
                @Override
                public AppModule_SplashActivityInjector.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory();
                }
            };
        this.bS20FirebaseServiceSubcomponentFactoryProvider =
            new Provider<AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory>() {
                @Override
                public AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory get() {
                    return new BS20FirebaseServiceSubcomponentFactory();
                }
            };
        // Assigns seedInstanceProvider inline as the argument to the ApiConfig factory. This is
        // what makes it non-null for the preferences helper, AuthApi and messaging API lines below
        // and for every subcomponent's initialize.
        this.providesApiConfigProvider =
            DoubleCheck.provider(AppModule_ProvidesApiConfigFactory.create(
                seedInstanceProvider =
                    InstanceFactory.create(samsungOneApplicationParam)));
        // The preferences helper needs only the application provider. The raw cast drops the
        // provider's type argument when it is handed to the factory.
        this.providesPreferencesHelperProvider =
            DoubleCheck.provider(AppModule_ProvidesPreferencesHelperFactory.
                create((Provider) seedInstanceProvider));
        // The cookie jar depends on ApiConfig and PreferencesHelper, so both providers must
        // already be assigned here; on its first get it can cause both of those singletons to be
        // built.
        this.providesCookieJarforAuthProvider =
            DoubleCheck.provider(AppModule_ProvidesCookieJarforAuthFactory.
                create(providesApiConfigProvider, providesPreferencesHelperProvider));
        // The converter factory provider takes no inputs. Both API services below receive this
        // same provider, so they share one ConverterFactoryProvider instance.
        this.providesConverterFactoryProvider =
            DoubleCheck.provider(ApiModule_ProvidesConverterFactoryFactory.create());
        // AuthApi is built from the converter factory, ApiConfig and the application. That one
        // instance then serves the session cookie manager, the application, the messaging service
        // and every LoginRepository, RegistrationRepository and updater built in the
        // subcomponents.
        this.providesAuthApiServiceProvider =
            DoubleCheck.provider(ApiModule_ProvidesAuthApiServiceFactory.
                create(providesConverterFactoryProvider, providesApiConfigProvider,
                    (Provider) seedInstanceProvider));
        // Session has no dependencies, but DoubleCheck still makes it a single object for the
        // whole component.
        this.providesSessionProvider =
            DoubleCheck.provider(AppModule_ProvidesSessionFactory.create());
        // Assigned after the cookie jar, AuthApi and Session because it takes all three providers.
        // Example: if nothing has been built yet, the first get here can set off construction of
        // the cookie jar (pulling ApiConfig and PreferencesHelper), AuthApi (pulling the converter
        // factory and reusing ApiConfig) and Session, all of which are then cached.
        this.providesSessionCookieManagerProvider =
            DoubleCheck.provider(AppModule_ProvidesSessionCookieManagerFactory.
                create(providesCookieJarforAuthProvider,
                    providesAuthApiServiceProvider,
                    providesSessionProvider));
        // Uses the same three inputs as AuthApi but its own DoubleCheck, so it is a separate
        // single instance. Every NotificationsRepository built in the subcomponents wraps this one
        // object.
        this.providesMessagingApiServiceProvider =
            DoubleCheck.provider(ApiModule_ProvidesMessagingApiServiceFactory.
                create(providesConverterFactoryProvider, providesApiConfigProvider,
                    (Provider) seedInstanceProvider));
    }

    /**
     * Fills the application's fields. A second call would assign the same cached singletons again
     * but new dispatching injector objects, since those are rebuilt on each getter call.
     */
    @Override
    public void inject(SamsungOneApplication application) {
        injectSamsungOneApplication(application);
    }

    private SamsungOneApplication
    injectSamsungOneApplication(SamsungOneApplication instance) {
        // The two dispatching injectors are set first. They hold only providers of factories, so
        // setting them builds no activity or service subcomponent yet.
        SamsungOneApplication_MembersInjector.
            injectMActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        SamsungOneApplication_MembersInjector.
            injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        // On the first injection this get is the first to touch the cookie chain, so it is where
        // the cookie jar, AuthApi, Session, ApiConfig, PreferencesHelper and converter factory get
        // built; the gets that follow in this method return those cached objects.
        SamsungOneApplication_MembersInjector.
            injectSessionCookieManager(instance, providesSessionCookieManagerProvider.get());
        SamsungOneApplication_MembersInjector.
            injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
        SamsungOneApplication_MembersInjector.injectSession(instance, providesSessionProvider.get());
        SamsungOneApplication_MembersInjector.
            injectAuthApi(instance, providesAuthApiServiceProvider.get());
        SamsungOneApplication_MembersInjector.injectApiConfig(instance, providesApiConfigProvider.get());
        return instance;
    }

    /**
     * Holds the application until build. seedInstance rejects null right away and build rejects a
     * missing value, so a component is never created without its application.
     */
    private static final class Builder extends AppComponent.Builder {
        private SamsungOneApplication seedInstance;

        @Override
        public void seedInstance(SamsungOneApplication instance) {
            // Throws NullPointerException on a null application instead of storing it.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException naming SamsungOneApplication if seedInstance was not
            // called before build.
            Preconditions.checkBuilderRequirement(seedInstance, SamsungOneApplication.class);
            return new DaggerAppComponent(seedInstance);
        }
    }

    /**
     * Made afresh by its provider each time. create rejects a null activity and returns a new
     * subcomponent per activity instance, so each LoginActivity gets its own cached login updater.
     */
    private final class LoginActivitySubcomponentFactory
        implements AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory {
        @Override
        public AppModule_LoginActivityInjector.LoginActivitySubcomponent create(LoginActivity loginActivityParam) {
            Preconditions.checkNotNull(loginActivityParam);
            return new LoginActivitySubcomponentImpl(loginActivityParam);
        }
    }

    /**
     * Per-activity graph for LoginActivity. It adds factories for the two fragments it can host
     * and one DoubleCheck updater cached for the life of this subcomponent, while reading every
     * app-wide provider of the outer class.
     */
    private final class LoginActivitySubcomponentImpl
        implements AppModule_LoginActivityInjector.LoginActivitySubcomponent {
        private Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
            loginFragmentSubcomponentFactoryProvider;
        private Provider<AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory>
            awaitingRegistrationFragmentSubcomponentFactoryProvider;
        /**
         * One ViewModelUpdater per LoginActivity subcomponent. The activity's ViewModelFactory and
         * any LoginFragment injected through this subcomponent get this same object, while a
         * second LoginActivity gets a separate one.
         */
        private Provider<ViewModelUpdater> providesLoginRepositoryUpdaterProvider;

        /**
         * The activity argument is passed to initialize but not stored anywhere.
         */
        private LoginActivitySubcomponentImpl(LoginActivity loginActivityParam) {
            initialize(loginActivityParam);
        }

        /**
         * Nine entries: the seven root entries plus LoginFragment and
         * AwaitingRegistrationFragment, so the activity's injector can also inject those
         * fragments. Any other fragment class hosted in LoginActivity finds no factory in this
         * map.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.
                <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).
                put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
                put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
                put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
                put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
                put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
                put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
                put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
                put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).
                put(AwaitingRegistrationFragment.class, (Provider) awaitingRegistrationFragmentSubcomponentFactoryProvider).
                build();
        }

        /**
         * Given to the activity and to its fragments. Each call builds a new injector over a new
         * nine-entry map.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        /**
         * Unscoped: every call wraps the shared messaging API in a new NotificationsRepository.
         */
        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        /**
         * Also unscoped: a new LoginRepository per call, built from the shared AuthApi and the
         * application passed to the builder.
         */
        private LoginRepository getLoginRepository() {
            return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * Each call returns a new ViewModelFactory whose first argument is this activity's cached
         * updater and whose other two arguments are new repositories. So the activity and each of
         * its fragments get distinct factories that share one updater.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                providesLoginRepositoryUpdaterProvider.get(), getNotificationsRepository(),
                getLoginRepository());
        }

        /**
         * The three fields set here do not depend on one another. The updater reads the root
         * AuthApi and application providers, which the root initialize assigned before any
         * subcomponent can exist.
         */
        private void initialize(final LoginActivity loginActivityParam) {
            this.loginFragmentSubcomponentFactoryProvider =
                new Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
                    @Override
                    public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
                        return new LoginFragmentSubcomponentFactory();
                    }
                };
            this.awaitingRegistrationFragmentSubcomponentFactoryProvider =
                new Provider<AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory>() {
                    @Override
                    public AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory get() {
                        return new AwaitingRegistrationFragmentSubcomponentFactory();
                    }
                };
            // The updater is built from AuthApi and the application. DoubleCheck caches it within
            // this subcomponent only, not across activities.
            this.providesLoginRepositoryUpdaterProvider =
                DoubleCheck.provider(AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory.
                    create(providesAuthApiServiceProvider,
                        (Provider) seedInstanceProvider));
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Sets the dispatching injector first, then the shared Session and a new ViewModelFactory.
         * Building that factory is what first creates the cached updater, if nothing has asked for
         * it yet.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.
                injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }

        /**
         * Inner class of the LoginActivity subcomponent, so the fragment subcomponents it creates
         * reach that activity's updater and its nine-entry map.
         */
        private final class LoginFragmentSubcomponentFactory
            implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
            @Override
            public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment loginFragmentParam) {
                Preconditions.checkNotNull(loginFragmentParam);
                return new LoginFragmentSubcomponentImpl(loginFragmentParam);
            }
        }

        private final class AwaitingRegistrationFragmentSubcomponentFactory
            implements AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory {
            @Override
            public AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent create(AwaitingRegistrationFragment awaitingRegistrationFragmentParam) {
                Preconditions.checkNotNull(awaitingRegistrationFragmentParam);
                return new AwaitingRegistrationFragmentSubcomponentImpl(awaitingRegistrationFragmentParam);
            }
        }

        /**
         * Fragment subcomponent with no state of its own: the constructor ignores its argument,
         * and injection reads the enclosing activity's providers and getters.
         */
        private final class LoginFragmentSubcomponentImpl
            implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent {
            private LoginFragmentSubcomponentImpl(LoginFragment fragment) {
            }

            @Override
            public void inject(LoginFragment fragment) {
                injectLoginFragment(fragment);
            }

            /**
             * The fragment's own dispatching injector is built from the activity-level nine-entry
             * map, so fragments nested inside LoginFragment resolve against the same entries.
             * getViewModelFactory here is the enclosing activity's method, giving a new factory
             * that holds the same cached updater the activity received.
             */
            private LoginFragment injectLoginFragment(LoginFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.
                    injectViewModelFactory(instance, getViewModelFactory());
                LoginFragment_MembersInjector.injectSession(instance, providesSessionProvider.get
                    ());
                LoginFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                LoginFragment_MembersInjector.
                    injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
                LoginFragment_MembersInjector.
                    injectSessionCookieManager(instance, providesSessionCookieManagerProvider.get());
                return instance;
            }
        }

        /**
         * AwaitingRegistrationFragment receives only a dispatching injector; it gets no Session or
         * ViewModelFactory from this graph.
         */
        private final class AwaitingRegistrationFragmentSubcomponentImpl
            implements AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent {
            private AwaitingRegistrationFragmentSubcomponentImpl(AwaitingRegistrationFragment fragment) {
            }

            @Override
            public void inject(AwaitingRegistrationFragment fragment) {
                injectAwaitingRegistrationFragment(fragment);
            }

            private AwaitingRegistrationFragment injectAwaitingRegistrationFragment(AwaitingRegistrationFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                return instance;
            }
        }
    }

    /**
     * Creates one OnboardingActivity subcomponent per activity instance after rejecting null.
     */
    private final class OnboardingActivitySubcomponentFactory
        implements AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory {
        @Override
        public AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent create(OnboardingActivity onboardingActivityParam) {
            Preconditions.checkNotNull(onboardingActivityParam);
            return new OnboardingActivitySubcomponentImpl(onboardingActivityParam);
        }
    }

    /**
     * Per-activity graph for OnboardingActivity. It declares no fragment factories, so its
     * dispatching injector uses the seven-entry root map.
     */
    private final class OnboardingActivitySubcomponentImpl
        implements AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent {
        /**
         * Cached per onboarding subcomponent. It shares its field name with MainActivity's but
         * comes from the onboarding module factory and is a separate instance.
         */
        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private OnboardingActivitySubcomponentImpl(OnboardingActivity activity) {
            initialize(activity);
        }

        /**
         * Calls the outer class's seven-entry map builder, since this subcomponent defines no map
         * of its own; a fragment injected through OnboardingActivity would find no entry.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        private LoginRepository getLoginRepository() {
            return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * New ViewModelFactory per call, built around this activity's cached profile updater plus
         * a new NotificationsRepository and a new LoginRepository.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                providesProfileRepositoryProvider.get(), getNotificationsRepository(),
                getLoginRepository());
        }

        /**
         * Only the updater needs setting, and it reads the root AuthApi and application providers,
         * which are already assigned.
         */
        private void initialize(final OnboardingActivity activity) {
            this.providesProfileRepositoryProvider =
                DoubleCheck.provider(OnboardingModule_ProvidesProfileRepositoryFactory.
                    create(providesAuthApiServiceProvider,
                        (Provider) seedInstanceProvider));
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        /**
         * Same sequence as LoginActivity: dispatching injector, shared Session, then a new
         * ViewModelFactory.
         */
        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.
                injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    /**
     * Creates one MainActivity subcomponent per activity instance after rejecting null.
     */
    private final class
    MainActivitySubcomponentFactory
        implements AppModule_MainActivityInjector.MainActivitySubcomponent.Factory {
        @Override
        public AppModule_MainActivityInjector.MainActivitySubcomponent create(MainActivity mainActivityParam) {
            Preconditions.checkNotNull(mainActivityParam);
            return new MainActivitySubcomponentImpl(mainActivityParam);
        }
    }

    /**
     * Per-activity graph for MainActivity: four fragment factories, a cached profile updater and
     * an eleven-entry map.
     */
    private final class MainActivitySubcomponentImpl
        implements AppModule_MainActivityInjector.MainActivitySubcomponent {
        private Provider<MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory>
            newsFeedFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory>
            messagingSectionFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory>
            extrasFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory>
            learningFragmentSubcomponentFactoryProvider;
        /**
         * One ViewModelUpdater per MainActivity subcomponent, shared by the activity's
         * ViewModelFactory and by each MessagingSectionFragment injected through it;
         * NewsFeedFragment, ExtrasFragment and LearningFragment never receive a ViewModelFactory.
         */
        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private MainActivitySubcomponentImpl(MainActivity activity) {
            initialize(activity);
        }

        /**
         * Eleven entries: the seven root entries plus NewsFeedFragment, MessagingSectionFragment,
         * ExtrasFragment and LearningFragment.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.
                <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).
                put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
                put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
                put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
                put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
                put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
                put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
                put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
                put(NewsFeedFragment.class, (Provider) newsFeedFragmentSubcomponentFactoryProvider).
                put(MessagingSectionFragment.class, (Provider) messagingSectionFragmentSubcomponentFactoryProvider).
                put(ExtrasFragment.class, (Provider) extrasFragmentSubcomponentFactoryProvider).
                put(LearningFragment.class, (Provider) learningFragmentSubcomponentFactoryProvider).
                build();
        }

        /**
         * Each call builds a new injector over a new eleven-entry map; the activity and each of
         * its four fragments receive their own.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        private LoginRepository getLoginRepository() {
            return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * New ViewModelFactory per call around the MainActivity subcomponent's cached profile
         * updater and two new repositories.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                providesProfileRepositoryProvider.get(), getNotificationsRepository(),
                getLoginRepository());
        }

        /**
         * The four fragment factory providers are independent of each other. The profile updater
         * reads the root AuthApi and application providers, already set by the root initialize.
         */
        private void initialize(final MainActivity activity) {
            this.newsFeedFragmentSubcomponentFactoryProvider =
                new Provider<MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory>() {
                    @Override
                    public MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory get() {
                        return new NewsFeedFragmentSubcomponentFactory();
                    }
                };
            this.messagingSectionFragmentSubcomponentFactoryProvider =
                new Provider<MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory>() {
                    @Override
                    public MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory get() {
                        return new MessagingSectionFragmentSubcomponentFactory();
                    }
                };
            this.extrasFragmentSubcomponentFactoryProvider =
                new Provider<MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory>() {
                    @Override
                    public MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory get() {
                        return new ExtrasFragmentSubcomponentFactory();
                    }
                };
            this.learningFragmentSubcomponentFactoryProvider =
                new Provider<MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory>() {
                    @Override
                    public MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory get() {
                        return new LearningFragmentSubcomponentFactory();
                    }
                };
            this.providesProfileRepositoryProvider =
                DoubleCheck.provider(MainActivityModule_ProvidesProfileRepositoryFactory.
                    create(providesAuthApiServiceProvider,
                        (Provider) seedInstanceProvider));
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * After the same three steps as the other activities, MainActivity also receives
         * ApiConfig, the cookie jar, the session cookie manager and PreferencesHelper, the same
         * single objects the application and the login screens hold.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.
                injectViewModelFactory(instance, getViewModelFactory());
            MainActivity_MembersInjector.
                injectApiConfig(instance, providesApiConfigProvider.get());
            MainActivity_MembersInjector.
                injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
            MainActivity_MembersInjector.
                injectSessionCookieManager(instance, providesSessionCookieManagerProvider.get());
            MainActivity_MembersInjector.
                injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
            return instance;
        }

        /**
         * Nested in the MainActivity subcomponent, so the fragment subcomponent it creates reads
         * that activity's map and the root providers.
         */
        private final class NewsFeedFragmentSubcomponentFactory
            implements MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent create(NewsFeedFragment newsFeedFragmentParam) {
                Preconditions.checkNotNull(newsFeedFragmentParam);
                return new NewsFeedFragmentSubcomponentImpl(newsFeedFragmentParam);
            }
        }

        private final class MessagingSectionFragmentSubcomponentFactory
            implements MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent create(MessagingSectionFragment messagingSectionFragmentParam) {
                Preconditions.checkNotNull(messagingSectionFragmentParam);
                return new MessagingSectionFragmentSubcomponentImpl(messagingSectionFragmentParam);
            }
        }

        private final class ExtrasFragmentSubcomponentFactory
            implements MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent create(ExtrasFragment extrasFragmentParam) {
                Preconditions.checkNotNull(extrasFragmentParam);
                return new ExtrasFragmentSubcomponentImpl(extrasFragmentParam);
            }
        }

        private final class LearningFragmentSubcomponentFactory
            implements MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent create(LearningFragment learningFragmentParam) {
                Preconditions.checkNotNull(learningFragmentParam);
                return new LearningFragmentSubcomponentImpl(learningFragmentParam);
            }
        }

        /**
         * Fragment subcomponent that stores nothing; the constructor ignores its argument.
         */
        private final class NewsFeedFragmentSubcomponentImpl
            implements MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent {
            private NewsFeedFragmentSubcomponentImpl(NewsFeedFragment fragment) {
            }

            @Override
            public void inject(NewsFeedFragment fragment) {
                injectNewsFeedFragment(fragment);
            }

            /**
             * Sets the dispatching injector, then Session, ApiConfig and PreferencesHelper through
             * WebViewFragment's member injector, the same three values WebViewFragment itself
             * receives in the web view activity graph. No ViewModelFactory is set.
             */
            private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.
                    injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
                return instance;
            }
        }

        /**
         * Fragment subcomponent that stores nothing; it reaches the MainActivity subcomponent's
         * getters.
         */
        private final class MessagingSectionFragmentSubcomponentImpl
            implements MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent {
            private MessagingSectionFragmentSubcomponentImpl(MessagingSectionFragment fragment) {
            }

            @Override
            public void inject(MessagingSectionFragment fragment) {
                injectMessagingSectionFragment(fragment);
            }

            /**
             * Receives a new ViewModelFactory built around MainActivity's cached profile updater,
             * then the shared Session.
             */
            private MessagingSectionFragment injectMessagingSectionFragment(MessagingSectionFragment
                                                                                instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.
                    injectViewModelFactory(instance, getViewModelFactory());
                MessagingSectionFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                return instance;
            }
        }

        /**
         * Fragment subcomponent that stores nothing; it fills the same members as the news feed
         * one.
         */
        private final class ExtrasFragmentSubcomponentImpl
            implements MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent {
            private ExtrasFragmentSubcomponentImpl(ExtrasFragment fragment) {
            }

            @Override
            public void inject(ExtrasFragment fragment) {
                injectExtrasFragment(fragment);
            }

            /**
             * Same three values through WebViewFragment's member injector as NewsFeedFragment:
             * Session, ApiConfig and PreferencesHelper, with no ViewModelFactory.
             */
            private ExtrasFragment injectExtrasFragment(ExtrasFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.
                    injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
                return instance;
            }
        }

        /**
         * Fragment subcomponent that stores nothing; it fills the same members as the news feed
         * and extras ones.
         */
        private final class LearningFragmentSubcomponentImpl
            implements MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent {
            private LearningFragmentSubcomponentImpl(LearningFragment fragment) {
            }

            @Override
            public void inject(LearningFragment fragment) {
                injectLearningFragment(fragment);
            }

            /**
             * Same three values through WebViewFragment's member injector, all app-wide
             * singletons, after the dispatching injector built from the eleven-entry map.
             */
            private LearningFragment injectLearningFragment(LearningFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.
                    injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
                return instance;
            }
        }
    }

    /**
     * Creates one RegistrationActivity subcomponent per activity instance after rejecting null.
     */
    private final class RegistrationActivitySubcomponentFactory
        implements AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory {
        @Override
        public AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent create(RegistrationActivity registrationActivityParam) {
            Preconditions.checkNotNull(registrationActivityParam);
            return new RegistrationActivitySubcomponentImpl(registrationActivityParam);
        }
    }

    /**
     * Per-activity graph for RegistrationActivity: one fragment factory and a cached registration
     * updater that only the fragment's ViewModelFactory reads.
     */
    private final class RegistrationActivitySubcomponentImpl
        implements AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent {
        private Provider<RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory>
            registrationFragmentSubcomponentFactoryProvider;
        /**
         * Cached per registration subcomponent. RegistrationActivity itself never reads it; only
         * RegistrationFragment does, through its own getViewModelFactory.
         */
        private Provider<ViewModelUpdater> providesRegistrationRepositoryProvider;

        private RegistrationActivitySubcomponentImpl(RegistrationActivity activity) {
            initialize(activity);
        }

        /**
         * Eight entries: the seven root entries plus RegistrationFragment.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.
                <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).
                put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
                put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
                put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
                put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
                put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
                put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
                put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
                put(RegistrationFragment.class, (Provider) registrationFragmentSubcomponentFactoryProvider).
                build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        /**
         * The registration updater reads the root AuthApi and application providers, already
         * assigned.
         */
        private void initialize(final RegistrationActivity activity) {
            this.registrationFragmentSubcomponentFactoryProvider =
                new Provider<RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory>() {
                    @Override
                    public RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory get() {
                        return new RegistrationFragmentSubcomponentFactory();
                    }
                };
            this.providesRegistrationRepositoryProvider =
                DoubleCheck.provider(RegistrationActivityModule_ProvidesRegistrationRepositoryFactory.
                    create(providesAuthApiServiceProvider,
                        (Provider) seedInstanceProvider));
        }

        @Override
        public void inject(RegistrationActivity activity) {
            injectRegistrationActivity(activity);
        }

        /**
         * Only the dispatching injector is set here; unlike LoginActivity, OnboardingActivity,
         * MainActivity and WebViewActivity, this activity gets no Session or ViewModelFactory from
         * this graph.
         */
        private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            return instance;
        }

        private final class RegistrationFragmentSubcomponentFactory
            implements RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory {
            @Override
            public RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent create(RegistrationFragment registrationFragmentParam) {
                Preconditions.checkNotNull(registrationFragmentParam);
                return new RegistrationFragmentSubcomponentImpl(registrationFragmentParam);
            }
        }

        /**
         * Defines its own repository and ViewModelFactory getters because the enclosing
         * registration subcomponent has none. They still read that enclosing subcomponent's cached
         * registration updater.
         */
        private final class RegistrationFragmentSubcomponentImpl
            implements RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent {
            private RegistrationFragmentSubcomponentImpl(RegistrationFragment fragment) {
            }

            private NotificationsRepository getNotificationsRepository() {
                return new NotificationsRepository(providesMessagingApiServiceProvider.get());
            }

            private LoginRepository getLoginRepository() {
                return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
            }

            /**
             * New factory per call: the cached registration updater plus a new
             * NotificationsRepository and a new LoginRepository.
             */
            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                    providesRegistrationRepositoryProvider.get(), getNotificationsRepository(),
                    getLoginRepository());
            }

            @Override
            public void inject(RegistrationFragment fragment) {
                injectRegistrationFragment(fragment);
            }

            /**
             * Sets the injector from the enclosing eight-entry map, a new ViewModelFactory, then
             * the shared Session, cookie jar and ApiConfig.
             */
            private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.
                    injectViewModelFactory(instance, getViewModelFactory());
                RegistrationFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                RegistrationFragment_MembersInjector.
                    injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
                RegistrationFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                return instance;
            }
        }
    }

    /**
     * Creates one WebViewActivity subcomponent per activity instance after rejecting null.
     */
    private final class WebViewActivitySubcomponentFactory
        implements AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory {
        @Override
        public AppModule_WebviewActivityInjector.WebViewActivitySubcomponent create(WebViewActivity webViewActivityParam) {
            Preconditions.checkNotNull(webViewActivityParam);
            return new WebViewActivitySubcomponentImpl(webViewActivityParam);
        }
    }

    /**
     * Per-activity graph for WebViewActivity: one fragment factory and a cached updater.
     */
    private final class WebViewActivitySubcomponentImpl
        implements AppModule_WebviewActivityInjector.WebViewActivitySubcomponent {
        private Provider<WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory>
            webViewFragmentSubcomponentFactoryProvider;
        /**
         * Cached per web view subcomponent; unlike the other activity updaters, its module factory
         * takes no providers.
         */
        private Provider<ViewModelUpdater> providesWebViewRepositoryProvider;

        private WebViewActivitySubcomponentImpl(WebViewActivity activity) {
            initialize(activity);
        }

        /**
         * Eight entries: the seven root entries plus WebViewFragment.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.
                <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).
                put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
                put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
                put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
                put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
                put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
                put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
                put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
                put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider).
                build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        private LoginRepository getLoginRepository() {
            return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * New factory per call around the web view updater and two new repositories.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                providesWebViewRepositoryProvider.get(), getNotificationsRepository(),
                getLoginRepository());
        }

        private void initialize(final WebViewActivity activity) {
            this.webViewFragmentSubcomponentFactoryProvider =
                new Provider<WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory>() {
                    @Override
                    public WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory get() {
                        return new WebViewFragmentSubcomponentFactory();
                    }
                };
            this.providesWebViewRepositoryProvider =
                DoubleCheck.provider(WebviewActivityModule_ProvidesWebViewRepositoryFactory.create());
        }

        @Override
        public void inject(WebViewActivity activity) {
            injectWebViewActivity(activity);
        }

        /**
         * Sets the injector, Session and a ViewModelFactory built around the web view updater,
         * then ApiConfig through WebViewActivity's own member injector.
         */
        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.
                injectViewModelFactory(instance, getViewModelFactory());
            WebViewActivity_MembersInjector.
                injectApiConfig(instance, providesApiConfigProvider.get());
            return instance;
        }

        private final class WebViewFragmentSubcomponentFactory
            implements WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory {
            @Override
            public WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent create(WebViewFragment webViewFragmentParam) {
                Preconditions.checkNotNull(webViewFragmentParam);
                return new WebViewFragmentSubcomponentImpl(webViewFragmentParam);
            }
        }

        private final class WebViewFragmentSubcomponentImpl
            implements WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent {
            private WebViewFragmentSubcomponentImpl(WebViewFragment fragment) {
            }

            @Override
            public void inject(WebViewFragment fragment) {
                injectWebViewFragment(fragment);
            }

            /**
             * Fills Session, ApiConfig and PreferencesHelper after the dispatching injector; like
             * the main screen's content fragments, WebViewFragment gets no ViewModelFactory.
             */
            private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.
                    injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
                return instance;
            }
        }
    }

    /**
     * Creates one SplashActivity subcomponent per activity instance after rejecting null.
     */
    private final class SplashActivitySubcomponentFactory
        implements AppModule_SplashActivityInjector.SplashActivitySubcomponent.Factory {
        @Override
        public AppModule_SplashActivityInjector.SplashActivitySubcomponent create(SplashActivity splashActivityParam) {
            Preconditions.checkNotNull(splashActivityParam);
            return new SplashActivitySubcomponentImpl(splashActivityParam);
        }
    }

    /**
     * Per-activity graph for SplashActivity. It can host LoginFragment and
     * AwaitingRegistrationFragment through its own nested factory and subcomponent classes,
     * separate from LoginActivity's, each reading this subcomponent's cached login updater.
     */
    private final class SplashActivitySubcomponentImpl
        implements AppModule_SplashActivityInjector.SplashActivitySubcomponent {
        private Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
            loginFragmentSubcomponentFactoryProvider;
        private Provider<AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory>
            awaitingRegistrationFragmentSubcomponentFactoryProvider;
        /**
         * Read only by LoginFragments injected through this subcomponent; SplashActivity itself
         * receives repositories directly instead of a ViewModelFactory.
         */
        private Provider<ViewModelUpdater> providesLoginRepositoryUpdaterProvider;

        private SplashActivitySubcomponentImpl(SplashActivity activity) {
            initialize(activity);
        }

        /**
         * Same nine keys as LoginActivity's map, but the two fragment keys point to the splash
         * subcomponent's own fragment factory providers.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.
                <Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).
                put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).
                put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).
                put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).
                put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).
                put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).
                put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).
                put(BS20FirebaseService.class, (Provider) bS20FirebaseServiceSubcomponentFactoryProvider).
                put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).
                put(AwaitingRegistrationFragment.class, (Provider) awaitingRegistrationFragmentSubcomponentFactoryProvider).
                build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        /**
         * Used by SplashActivity and, through the nested LoginFragment subcomponent, by each
         * ViewModelFactory built here; every call returns a new LoginRepository.
         */
        private LoginRepository getLoginRepository() {
            return new LoginRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * New RegistrationRepository per call from the shared AuthApi and the application;
         * SplashActivity is the only place in this graph that receives one.
         */
        private RegistrationRepository getRegistrationRepository() {
            return new RegistrationRepository(providesAuthApiServiceProvider.get(), seedInstance);
        }

        /**
         * The two fragment factory providers are independent; the updater reads the root AuthApi
         * and application providers.
         */
        private void initialize(final SplashActivity activity) {
            this.loginFragmentSubcomponentFactoryProvider =
                new Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
                    @Override
                    public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
                        return new LoginFragmentSubcomponentFactory();
                    }
                };
            this.awaitingRegistrationFragmentSubcomponentFactoryProvider =
                new Provider<AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory>() {
                    @Override
                    public AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory get() {
                        return new AwaitingRegistrationFragmentSubcomponentFactory();
                    }
                };
            this.providesLoginRepositoryUpdaterProvider =
                DoubleCheck.provider(AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory.
                    create(providesAuthApiServiceProvider,
                        (Provider) seedInstanceProvider));
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * SplashActivity gets its repositories and session objects directly: a new LoginRepository
         * and RegistrationRepository, then the shared Session, cookie jar and session cookie
         * manager.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            DaggerAppCompatActivity_MembersInjector.
                injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            SplashActivity_MembersInjector.
                injectLoginRepository(instance, getLoginRepository());
            SplashActivity_MembersInjector.
                injectRegistrationRepository(instance, getRegistrationRepository());
            SplashActivity_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            SplashActivity_MembersInjector.
                injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
            SplashActivity_MembersInjector.
                injectSessionCookieManager(instance, providesSessionCookieManagerProvider.get());
            return instance;
        }

        private final class LoginFragmentSubcomponentFactory
            implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {
            @Override
            public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent create(LoginFragment loginFragmentParam) {
                Preconditions.checkNotNull(loginFragmentParam);
                return new LoginFragmentSubcomponentImpl(loginFragmentParam);
            }
        }

        private final class AwaitingRegistrationFragmentSubcomponentFactory
            implements AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.Factory {
            @Override
            public AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent create(AwaitingRegistrationFragment awaitingRegistrationFragmentParam) {
                Preconditions.checkNotNull(awaitingRegistrationFragmentParam);
                return new AwaitingRegistrationFragmentSubcomponentImpl(awaitingRegistrationFragmentParam);
            }
        }

        /**
         * Stores nothing; injection reads the splash subcomponent's nine-entry map.
         */
        private final class AwaitingRegistrationFragmentSubcomponentImpl
            implements AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent {
            private AwaitingRegistrationFragmentSubcomponentImpl(AwaitingRegistrationFragment fragment) {
            }

            @Override
            public void inject(AwaitingRegistrationFragment fragment) {
                injectAwaitingRegistrationFragment(fragment);
            }

            private AwaitingRegistrationFragment injectAwaitingRegistrationFragment(AwaitingRegistrationFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                return instance;
            }
        }

        /**
         * Needs its own NotificationsRepository and ViewModelFactory getters because the splash
         * subcomponent defines neither; getLoginRepository resolves to the splash subcomponent's
         * method.
         */
        private final class LoginFragmentSubcomponentImpl
            implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent {
            private LoginFragmentSubcomponentImpl(LoginFragment fragment) {
            }

            private NotificationsRepository getNotificationsRepository() {
                return new NotificationsRepository(providesMessagingApiServiceProvider.get());
            }

            /**
             * New factory per call around the splash subcomponent's cached login updater, so a
             * LoginFragment shown in SplashActivity never shares an updater with one shown in
             * LoginActivity.
             */
            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                    providesLoginRepositoryUpdaterProvider.get(),
                    getNotificationsRepository(),
                    getLoginRepository());
            }

            @Override
            public void inject(LoginFragment fragment) {
                injectLoginFragment(fragment);
            }

            /**
             * Same members in the same order as the LoginActivity-hosted LoginFragment; only the
             * updater inside the ViewModelFactory and the map behind the injector differ.
             */
            private LoginFragment injectLoginFragment(LoginFragment instance) {
                DaggerFragment_MembersInjector.
                    injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.
                    injectViewModelFactory(instance, getViewModelFactory());
                LoginFragment_MembersInjector.
                    injectSession(instance, providesSessionProvider.get());
                LoginFragment_MembersInjector.
                    injectApiConfig(instance, providesApiConfigProvider.get());
                LoginFragment_MembersInjector.
                    injectCookieJarForAuth(instance, providesCookieJarforAuthProvider.get());
                LoginFragment_MembersInjector.
                    injectSessionCookieManager(instance, providesSessionCookieManagerProvider.get());
                return instance;
            }
        }
    }

    /**
     * Creates one service subcomponent per service instance after rejecting null.
     */
    private final class BS20FirebaseServiceSubcomponentFactory
        implements AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory {
        @Override
        public AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent create(BS20FirebaseService bS20FirebaseServiceParam) {
            Preconditions.checkNotNull(bS20FirebaseServiceParam);
            return new BS20FirebaseServiceSubcomponentImpl(bS20FirebaseServiceParam);
        }
    }

    /**
     * The service subcomponent has no map and no cached objects of its own; the constructor
     * ignores its argument.
     */
    private final class BS20FirebaseServiceSubcomponentImpl
        implements AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent {
        private BS20FirebaseServiceSubcomponentImpl(BS20FirebaseService service) {
        }

        @Override
        public void inject(BS20FirebaseService service) {
            injectBS20FirebaseService(service);
        }

        /**
         * The service gets only the shared Session and AuthApi, and no dispatching injector.
         */
        private BS20FirebaseService injectBS20FirebaseService(BS20FirebaseService instance) {
            BS20FirebaseService_MembersInjector.
                injectSession(instance, providesSessionProvider.get());
            BS20FirebaseService_MembersInjector.injectAuthApi(instance, providesAuthApiServiceProvider.get());
            return instance;
        }
    }
}
