/*
 * Wires the application's object graph with Dagger: a root component holds cached app-wide
 * services, and each activity, fragment or service class gets a subcomponent built on demand.
 * Builder.build runs initialize, which assigns every root provider before any injection can
 * happen. Injecting the application hands it two dispatchers. An activity or service passed to one
 * is looked up by class in a class-to-factory map, which yields a subcomponent whose inject sets
 * its fields. Activity subcomponents offer their own dispatcher, whose map adds their fragments,
 * so fragments follow the same route. Session, API config, preferences, cookie jar and the four
 * API services are cached once at the root.
 */
package com.samsung.uk.backstage.di;

import android.app.Activity;
import android.app.Service;

import com.google.common.collect.ImmutableMap;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.BackstageApplication_MembersInjector;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.WelcomeActivity_MembersInjector;
import com.samsung.uk.backstage.bitesized.BitesizedFragment;
import com.samsung.uk.backstage.bitesized.BitesizedFragment_MembersInjector;
import com.samsung.uk.backstage.bitesized.player.ScrollerFragment;
import com.samsung.uk.backstage.bitesized.player.ScrollerFragment_MembersInjector;
import com.samsung.uk.backstage.bitesized.player.VideoPlayerFragment;
import com.samsung.uk.backstage.bitesized.player.VideoPlayerFragment_MembersInjector;
import com.samsung.uk.backstage.bitesized.player.holder.VideoPlayerActivity;
import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.BitesizeApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;
import com.samsung.uk.backstage.common.service.BS20FirebaseService;
import com.samsung.uk.backstage.common.service.BS20FirebaseService_MembersInjector;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.community.ExtrasFragment;
import com.samsung.uk.backstage.di.modules.ApiModule_ProvidesAuthApiServiceFactory;
import com.samsung.uk.backstage.di.modules.ApiModule_ProvidesBitesizedApiServiceFactory;
import com.samsung.uk.backstage.di.modules.ApiModule_ProvidesConverterFactoryFactory;
import com.samsung.uk.backstage.di.modules.ApiModule_ProvidesMessagingApiServiceFactory;
import com.samsung.uk.backstage.di.modules.ApiModule_ProvidesUsersApiServiceFactory;
import com.samsung.uk.backstage.di.modules.AppModule_LoginActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_MainActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_MessageConversationActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_OnboardingActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_ProvidesApiConfigFactory;
import com.samsung.uk.backstage.di.modules.AppModule_ProvidesCookieJarforAuthFactory;
import com.samsung.uk.backstage.di.modules.AppModule_ProvidesFirebaseService;
import com.samsung.uk.backstage.di.modules.AppModule_ProvidesPreferencesHelperFactory;
import com.samsung.uk.backstage.di.modules.AppModule_ProvidesSessionFactory;
import com.samsung.uk.backstage.di.modules.AppModule_RegistrationActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_SearchUserActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_SplashActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_TikTokActInjector;
import com.samsung.uk.backstage.di.modules.AppModule_VideoPlayerActInjector;
import com.samsung.uk.backstage.di.modules.AppModule_VideoPlayerActivityInjector;
import com.samsung.uk.backstage.di.modules.AppModule_WebviewActivityInjector;
import com.samsung.uk.backstage.di.modules.AuthActivitiesModule_LoginFragmentInjector;
import com.samsung.uk.backstage.di.modules.AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory;
import com.samsung.uk.backstage.di.modules.BitesizeModule_ProvidesProfileRepositoryFactory;
import com.samsung.uk.backstage.di.modules.BitesizeModule_ScrollerFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_BitesizedSectionFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_CommunityFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_LearningFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_MessagingSectionFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_NewsfeedFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_NotificationFragmentInjector;
import com.samsung.uk.backstage.di.modules.MainActivityModule_ProvidesConversationsRepositoryFactory;
import com.samsung.uk.backstage.di.modules.MainActivityModule_ProvidesProfileRepositoryFactory;
import com.samsung.uk.backstage.di.modules.MainActivityModule_ScrollerFragmentInjector;
import com.samsung.uk.backstage.di.modules.MessagingModule_MessageConversationFragmenttInjector;
import com.samsung.uk.backstage.di.modules.MessagingModule_MessagesFragmentInjector;
import com.samsung.uk.backstage.di.modules.MessagingModule_ProvidesBitesizeRepositoryFactory;
import com.samsung.uk.backstage.di.modules.MessagingModule_ProvidesMessagesRepositoryFactory;
import com.samsung.uk.backstage.di.modules.MessagingModule_ProvidesNotificationsRepositoryFactory;
import com.samsung.uk.backstage.di.modules.MessagingModule_ProvidesViewModelUpdaterFactory;
import com.samsung.uk.backstage.di.modules.OnboardingModule_ProvidesProfileRepositoryFactory;
import com.samsung.uk.backstage.di.modules.RegistrationActivityModule_ProvidesRegistrationRepositoryFactory;
import com.samsung.uk.backstage.di.modules.RegistrationActivityModule_RegistrationFragmentInjector;
import com.samsung.uk.backstage.di.modules.SearchModule_ProvidesSearchRepositoryFactory;
import com.samsung.uk.backstage.di.modules.SearchModule_SearchUserFragmentInjector;
import com.samsung.uk.backstage.di.modules.WebviewActivityModule_ProvidesWebViewRepositoryFactory;
import com.samsung.uk.backstage.di.modules.WebviewActivityModule_WebviewFragmentInjector;
import com.samsung.uk.backstage.learning.LearningFragment;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.login.fragments.LoginFragment;
import com.samsung.uk.backstage.login.fragments.LoginFragment_MembersInjector;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.main.MainActivity_MembersInjector;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment_MembersInjector;
import com.samsung.uk.backstage.messaging.conversations.fragments.ConversationsFragment;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity_MembersInjector;
import com.samsung.uk.backstage.messaging.messages.fragments.ConversationMessagesFragment;
import com.samsung.uk.backstage.messaging.messages.fragments.ConversationMessagesFragment_MembersInjector;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsFragment;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;
import com.samsung.uk.backstage.registration.RegistrationActivity;
import com.samsung.uk.backstage.registration.fragments.RegistrationFragment;
import com.samsung.uk.backstage.registration.fragments.RegistrationFragment_MembersInjector;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationRepository;
import com.samsung.uk.backstage.search.SearchUserActivity;
import com.samsung.uk.backstage.search.fragments.SearchUserFragment;
import com.samsung.uk.backstage.search.fragments.SearchUserFragment_MembersInjector;
import com.samsung.uk.backstage.webview.WebViewActivity;
import com.samsung.uk.backstage.webview.WebViewActivity_MembersInjector;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked warnings are silenced for the whole class because every dispatcher map stores its
 * subcomponent factory providers through raw Provider casts. The compiler therefore cannot confirm
 * that a map key and the factory stored for it agree on the target type. That pairing has to be
 * kept right by hand whenever an entry is added, since a mismatch would only surface when an
 * instance of that class is actually dispatched.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {

    /**
     * The application given to the builder. It is kept as a plain field because LoginRepository
     * and RegistrationRepository take it directly in their constructors, while module factories
     * receive it through seedInstanceProvider instead. Builder rejects null before the constructor
     * runs, so this field is never null.
     */
    private final BackstageApplication seedInstance;
    /**
     * Assigned in initialize before any provider that takes it. InstanceFactory hands back the
     * same application object on every get. Raw, because AppModule binds Context to the
     * application, so the factories that take a Provider<Context> get this same provider.
     */
    @SuppressWarnings("rawtypes")
    private Provider seedInstanceProvider;

    /**
     * DoubleCheck makes the first get() build the Session through its module factory, and every
     * later get() returns that same object, even when first calls race. The application, every
     * screen subcomponent and the Firebase service all read this field, so they share one Session
     * for the life of this component. A second component built from another Builder would hold a
     * different one.
     */
    private Provider<Session> providesSessionProvider;
    /**
     * Each of the four API services is cached once per root component and built from the same
     * three inputs: the converter factory, the API config and the application. Repositories and
     * updaters in the subcomponents reach the services only through these fields, so every screen
     * talks to the same service objects and a change here affects all of them at once.
     */
    private Provider<AuthApi> providesAuthApiServiceProvider;
    private Provider<MessagingApi> providesMessagingApiServiceProvider;
    private Provider<BitesizeApi> providesBitesizedApiServiceProvider;
    private Provider<UsersApi> providesUsersApiServiceProvider;

    /**
     * Cached and created with no inputs. It is the first argument of all four API service
     * factories, which is why initialize assigns it before any of them.
     */
    private Provider<ConverterFactoryProvider> providesConverterFactoryProvider;

    //auth classes
    private Provider<CookieJarForAuth> providesCookieJarforAuthProvider;

    /**
     * Private, so the only way in is Builder.build, which has already checked that the application
     * was set. initialize runs inside the constructor, so every provider field is assigned before
     * the component is returned. Subcomponents read these fields when their methods are called,
     * not when they are created, and would otherwise see null.
     */
    private DaggerAppComponent(BackstageApplication application) {
        this.seedInstance = application;
        initialize(application);
    }

    /**
     * Returns a new {@link AppComponent.Builder}.
     */
    public static AppComponent.Builder builder() {
        // Each call returns a new builder with no application set; seedInstance must be called on
        // it before build, or build throws.
        return new DaggerAppComponent.Builder();
    }

    /**
     * Providers of subcomponent factories, one per class in the root dispatcher map. They are
     * plain anonymous providers, not wrapped in DoubleCheck, so each get() returns a new small
     * factory object, and that factory builds a new subcomponent for each instance passed to it.
     * Nothing is cached per activity instance: every dispatch starts from a newly built
     * subcomponent with its own caches.
     */
    private Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>
            loginActivitySubcomponentFactoryProvider;

    private Provider<AppModule_MainActivityInjector.MainActivitySubcomponent.Factory>
            mainActivitySubcomponentFactoryProvider;

    private Provider<AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory>
            registrationActivitySubcomponentFactoryProvider;

    private Provider<AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory>
            webViewActivitySubcomponentFactoryProvider;

    private Provider<AppModule_SearchUserActivityInjector.SearchUserActivitySubcomponent.Factory>
            searchUserActivitySubcomponentFactoryProvider;

    private Provider<AppModule_MessageConversationActivityInjector.ConversationMessagesActivitySubcomponent.Factory>
            conversationMessagesActivitySubcomponentFactoryProvider;

    private Provider<AppModule_SplashActivityInjector.WelcomeActivitySubcomponent.Factory>
            welcomeActivitySubcomponentFactoryProvider;

    private Provider<AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>
            onboardingActivitySubcomponentFactoryProvider;

    private Provider<AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory>
            bS20FirebaseServiceSubcomponentFactoryProvider;

    /**
     * The VideoPlayerFragment entry lives in the root map, and every activity map in this class
     * copies all root entries. This fragment can therefore be dispatched from the root dispatcher
     * and from any screen's dispatcher, always with this same factory.
     */
    private Provider<AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent.Factory>
            videoPlayerFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent.Factory>
            videoPlayerActivitySubcomponentFactoryProvider;

    private Provider<AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent.Factory>
            updatedScrollerActivitySubcomponentFactoryProvider;

    /**
     * API config and preferences are both cached and built from the application provider. The
     * cookie jar factory takes these two providers as inputs, which is why initialize assigns them
     * before it.
     */
    private Provider<ApiConfig> providesApiConfigProvider;
    private Provider<PreferencesHelper> providesPreferencesHelperProvider;

    /**
     * Assigns every root provider in dependency order. Factory create methods receive the provider
     * objects themselves, so each input must already be assigned when a dependent provider is
     * created; a still-null input would be captured as null and fail only on the first get().
     * Worked order: application, then API config and preferences, then the cookie jar needing
     * both, then session and converter, then the four services needing converter, config and
     * application. The subcomponent factory providers come first because they read nothing when
     * created.
     */
    private void initialize(final BackstageApplication application) {
        // Each anonymous provider is an inner object of this component, so the factory it returns,
        // and every subcomponent that factory builds, reads this component's cached providers
        // directly rather than copies of them.
        this.loginActivitySubcomponentFactoryProvider =
                new Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory get() {
                        return new LoginActivitySubcomponentFactory();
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
                new Provider<AppModule_RegistrationActivityInjector
                        .RegistrationActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_RegistrationActivityInjector
                            .RegistrationActivitySubcomponent
                            .Factory get() {
                        return new RegistrationActivitySubcomponentFactory();
                    }
                };
        this.webViewActivitySubcomponentFactoryProvider =
                new Provider<AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory>
                        () {
                    @Override
                    public AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory
                    get() {
                        return new WebViewActivitySubcomponentFactory();
                    }
                };

        this.searchUserActivitySubcomponentFactoryProvider =
                new Provider<AppModule_SearchUserActivityInjector
                        .SearchUserActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_SearchUserActivityInjector
                            .SearchUserActivitySubcomponent.Factory get() {
                        return new SearchUserActivitySubcomponentFactory();
                    }
                };
        this.conversationMessagesActivitySubcomponentFactoryProvider =
                new Provider<AppModule_MessageConversationActivityInjector
                        .ConversationMessagesActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_MessageConversationActivityInjector
                            .ConversationMessagesActivitySubcomponent.Factory get() {
                        return new ConversationMessagesActivitySubcomponentFactory();
                    }
                };
        this.welcomeActivitySubcomponentFactoryProvider =
                new Provider<AppModule_SplashActivityInjector.WelcomeActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_SplashActivityInjector.WelcomeActivitySubcomponent.Factory get() {
                        return new WelcomeActivitySubcomponentFactory();
                    }
                };
        this.onboardingActivitySubcomponentFactoryProvider =
                new Provider<AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory get() {
                        return new OnboardingActivitySubcomponentFactory();
                    }
                };
        this.bS20FirebaseServiceSubcomponentFactoryProvider =
                new Provider<AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory>() {
                    @Override
                    public AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory get() {
                        return new BS20FirebaseServiceSubcomponentFactory();
                    }
                };

        this.videoPlayerFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent.Factory>() {
                    @Override
                    public AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent.Factory get() {
                        return new VideoPlayerFragmentSubcomponentFactory();
                    }
                };

        this.videoPlayerActivitySubcomponentFactoryProvider =
                new Provider<AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent.Factory get() {
                        return new VideoPlayerActivitySubcomponentFactory();
                    }
                };

        this.updatedScrollerActivitySubcomponentFactoryProvider =
                new Provider<AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent.Factory>() {
                    @Override
                    public AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent.Factory get() {
                        return new UpdatedScrollerActivitySubcomponentFactory();
                    }
                };

        // Must precede the first module factory below: each create call stores the provider
        // reference it receives, so moving this line later would leave the API config, preferences
        // and API service factories holding null.
        this.seedInstanceProvider = InstanceFactory.create(application);

        // Built lazily: DoubleCheck calls the module factory on the first get(), not here, so
        // creating these providers during initialize builds neither object yet.
        this.providesApiConfigProvider =
                DoubleCheck.provider(AppModule_ProvidesApiConfigFactory
                        .create(seedInstanceProvider));

        this.providesPreferencesHelperProvider =
                DoubleCheck.provider(AppModule_ProvidesPreferencesHelperFactory
                        .create(seedInstanceProvider));

        // Needs the API config and preferences providers, both assigned just above. The one cached
        // cookie jar reaches the application, MainActivity, WebViewActivity, WelcomeActivity, the
        // login and registration fragments, and every fragment set through WebViewFragment's
        // injector.
        this.providesCookieJarforAuthProvider =
                DoubleCheck.provider(AppModule_ProvidesCookieJarforAuthFactory
                        .create(providesApiConfigProvider, providesPreferencesHelperProvider));
        // Session takes no inputs and nothing in this method depends on it. The converter factory
        // also takes none, but it must precede the four API service providers that take it as
        // their first argument.
        this.providesSessionProvider =
                DoubleCheck.provider(AppModule_ProvidesSessionFactory.create());
        this.providesConverterFactoryProvider =
                DoubleCheck.provider(ApiModule_ProvidesConverterFactoryFactory.create());

        // The four service factories receive the same three providers in the same order. They do
        // not depend on one another, so their relative order is free, but all four must be
        // assigned before initialize returns because subcomponent updaters and repositories
        // capture or read them.
        this.providesAuthApiServiceProvider =
                DoubleCheck.provider(ApiModule_ProvidesAuthApiServiceFactory
                        .create(providesConverterFactoryProvider, providesApiConfigProvider,
                                seedInstanceProvider));

        this.providesMessagingApiServiceProvider =
                DoubleCheck.provider(ApiModule_ProvidesMessagingApiServiceFactory
                        .create(providesConverterFactoryProvider, providesApiConfigProvider,
                                seedInstanceProvider));
        this.providesBitesizedApiServiceProvider =
                DoubleCheck.provider(ApiModule_ProvidesBitesizedApiServiceFactory
                        .create(providesConverterFactoryProvider, providesApiConfigProvider,
                                seedInstanceProvider));
        this.providesUsersApiServiceProvider =
                DoubleCheck.provider(ApiModule_ProvidesUsersApiServiceFactory
                        .create(providesConverterFactoryProvider, providesApiConfigProvider,
                                seedInstanceProvider));
    }

    /**
     * Builds a new immutable map on each call, pairing each root-level class with the provider of
     * its subcomponent factory. Twelve entries against an expected size of 12; that size is only a
     * capacity hint, but adding a key that is already present makes build() throw
     * IllegalArgumentException. The raw (Provider) casts widen each typed provider to the map's
     * value type without any check.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
                12)
                .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                .put(RegistrationActivity.class,
                        (Provider) registrationActivitySubcomponentFactoryProvider)
                .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
                .put(SearchUserActivity.class,
                        (Provider) searchUserActivitySubcomponentFactoryProvider)
                .put(ConversationMessagesActivity.class,
                        (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
                .put(OnboardingActivity.class,
                        (Provider) onboardingActivitySubcomponentFactoryProvider)
                .put(BS20FirebaseService.class,
                        (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                .put(VideoPlayerFragment.class,
                        (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                .put(VideoPlayerActivity.class,
                        (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                .put(UpdatedScrollerActivity.class,
                        (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                .build();
    }

    /**
     * Builds a new dispatcher on each call over a newly built root map and an empty string-keyed
     * map, so routing depends only on the class entries. An instance whose class has no entry
     * cannot be injected through it; the dispatcher's inject throws IllegalArgumentException
     * rather than skipping silently.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Differs from the Activity dispatcher only in its type parameter; the map content is
     * identical, so adding a root entry makes that class reachable through both dispatchers.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Public entry declared by AppComponent; all member assignment happens in
     * injectBackstageApplication.
     */
    @Override
    public void inject(BackstageApplication application) {
        injectBackstageApplication(application);
    }

    /**
     * Sets six application fields. The two dispatchers are created on this call and not cached,
     * while the four service values come from DoubleCheck providers, so the cookie jar, session,
     * auth API and API config the application holds are the very objects later handed to screens.
     * These get() calls also force those services to be built now, when the application is
     * injected, instead of on the first screen that asks for them.
     */
    private BackstageApplication injectBackstageApplication(
            BackstageApplication backstageApplication
    ) {
        // Creating the dispatchers builds no subcomponent: the maps only hold factory providers,
        // which run when a class is actually dispatched.
        BackstageApplication_MembersInjector.injectMActivityInjector(
                backstageApplication, getDispatchingAndroidInjectorOfActivity());
        BackstageApplication_MembersInjector.injectServiceInjector(
                backstageApplication, getDispatchingAndroidInjectorOfService());
        // The cookie jar is the first cached value requested here, so its inputs, API config and
        // preferences, are obtained through their own cached providers at this point if nothing
        // asked for them earlier.
        BackstageApplication_MembersInjector.injectCookieJarForAuth(
                backstageApplication, providesCookieJarforAuthProvider.get());
        BackstageApplication_MembersInjector.injectSession(
                backstageApplication, providesSessionProvider.get());
        BackstageApplication_MembersInjector.injectAuthApi(
                backstageApplication, providesAuthApiServiceProvider.get());
        BackstageApplication_MembersInjector.injectApiConfig(
                backstageApplication, providesApiConfigProvider.get());
        return backstageApplication;
    }

    /**
     * Collects the single required input and constructs the component. Calling build twice returns
     * two independent components, each with its own caches and its own Session, because nothing in
     * the builder is reset or shared between them.
     */
    private static final class Builder extends AppComponent.Builder {
        private BackstageApplication seedInstance;

        @Override
        public void seedInstance(BackstageApplication instance) {
            // Fails at once with NullPointerException, so a null application is caught when it is
            // set rather than later at build.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException naming BackstageApplication when seedInstance was never
            // called on this builder.
            Preconditions.checkBuilderRequirement(seedInstance, BackstageApplication.class);
            return new DaggerAppComponent(seedInstance);
        }
    }

    /**
     * Every subcomponent factory in this class has this shape: reject a null instance with
     * NullPointerException, then return a new subcomponent built for it. Subcomponent constructors
     * store no field for the instance, so after inject returns, a subcomponent stays reachable
     * only through the dispatcher it handed out, whose map providers are its inner objects.
     */
    private final class LoginActivitySubcomponentFactory
            implements AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory {

        @Override
        public AppModule_LoginActivityInjector.LoginActivitySubcomponent create(
                LoginActivity loginActivity
        ) {
            Preconditions.checkNotNull(loginActivity);
            return new LoginActivitySubcomponentImpl(loginActivity);
        }
    }

    /**
     * Serves one LoginActivity injection plus every LoginFragment injected through the dispatcher
     * it gives that activity. The cached login updater is therefore shared by all those fragments,
     * while session, API config, cookie jar and the API services come from the enclosing
     * component.
     */
    private final class LoginActivitySubcomponentImpl
            implements AppModule_LoginActivityInjector.LoginActivitySubcomponent {

        /**
         * Set in initialize; this is the only entry LoginActivity's map adds to the twelve root
         * entries.
         */
        private Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
                loginFragmentSubcomponentFactoryProvider;

        /**
         * Cached per login subcomponent and built from the auth API and application providers. It
         * fills the updater slot, the first ViewModelFactory argument, for each LoginFragment
         * injected here.
         */
        private Provider<ViewModelUpdater> providesLoginRepositoryUpdaterProvider;

        /**
         * An inner class of the activity subcomponent, so each fragment subcomponent it creates
         * reads this activity's cached updater and its dispatcher methods.
         */
        private final class LoginFragmentSubcomponentFactory
                implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {

            @Override
            public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent create(
                    LoginFragment loginFragment
            ) {
                Preconditions.checkNotNull(loginFragment);
                return new LoginFragmentSubcomponentImpl(loginFragment);
            }
        }

        /**
         * Its repository getters build new objects on each call; only the activity's updater and
         * the root API services are shared between fragment injections.
         */
        private final class LoginFragmentSubcomponentImpl
                implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent {

            private LoginFragmentSubcomponentImpl(LoginFragment loginFragment) {
            }

            /**
             * New repository per call over the cached messaging API: two LoginFragment injections
             * get two ConversationsRepository objects wrapping one MessagingApi.
             */
            private ConversationsRepository getConversationsRepository() {
                return new ConversationsRepository(
                        providesMessagingApiServiceProvider.get());
            }

            private NotificationsRepository getNotificationsRepository() {
                return new NotificationsRepository(
                        providesMessagingApiServiceProvider.get());
            }

            /**
             * Takes the messaging API first and the auth API second, the order of this
             * repository's constructor; both come from root caches.
             */
            private ConversationMessagesRepository getConversationMessagesRepository() {
                return new ConversationMessagesRepository(
                        providesMessagingApiServiceProvider.get(),
                        providesAuthApiServiceProvider.get());
            }


            /**
             * The second argument is seedInstance, the application object itself, not
             * seedInstanceProvider.
             */
            private LoginRepository getLoginRepository() {
                return new LoginRepository(
                        providesAuthApiServiceProvider.get(),
                        seedInstance);
            }

            private BitesizedRepository getBitesizedRepository() {
                return new BitesizedRepository(
                        providesBitesizedApiServiceProvider.get());
            }

            /**
             * Assembles a new ViewModelFactory on each call. The constructor's argument order is
             * fixed: an updater, then conversations, notifications, conversation messages, login
             * and bitesized repositories. Here the updater is the login subcomponent's cached one
             * and all five repositories are newly built. A change to that constructor's order must
             * be mirrored in every getViewModelFactory in this class.
             */
            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                        providesLoginRepositoryUpdaterProvider.get(),
                        getConversationsRepository(),
                        getNotificationsRepository(),
                        getConversationMessagesRepository(),
                        getLoginRepository(),
                        getBitesizedRepository());
            }

            @Override
            public void inject(LoginFragment loginFragment) {
                injectLoginFragment(loginFragment);
            }

            /**
             * Sets five fields. The dispatcher is this login subcomponent's, so anything the
             * fragment injects through it is resolved against LoginActivity's thirteen-entry map.
             * The session, API config and cookie jar are the root's cached instances, the same
             * ones the application holds.
             */
            @SuppressWarnings("MemberName")
            private LoginFragment injectLoginFragment(LoginFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, getViewModelFactory());
                LoginFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                LoginFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                LoginFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        /**
         * Runs initialize during construction, so the fragment factory provider and the cached
         * updater exist before inject or any map build reads them.
         */
        private LoginActivitySubcomponentImpl(LoginActivity loginActivity) {
            initialize(loginActivity);
        }

        /**
         * The twelve root entries plus LoginFragment, thirteen in all, matching the expected size.
         * Root fields are read from the enclosing component, so activities are routed exactly as
         * by the root map, with login fragments added on top.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Builds a new dispatcher over a newly built map on each call; the activity and every
         * LoginFragment therefore hold separate dispatchers with equal contents that all point
         * back to this subcomponent.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * The updater factory captures the root auth API and application providers, which are
         * already assigned because the root initialize completed before any subcomponent could be
         * created.
         */
        private void initialize(final LoginActivity loginActivity) {
            this.loginFragmentSubcomponentFactoryProvider =
                    new Provider<AuthActivitiesModule_LoginFragmentInjector
                            .LoginFragmentSubcomponent.Factory>() {
                        @Override
                        public AuthActivitiesModule_LoginFragmentInjector
                                .LoginFragmentSubcomponent
                                .Factory
                        get() {
                            return new LoginFragmentSubcomponentFactory();
                        }
                    };
            this.providesLoginRepositoryUpdaterProvider =
                    DoubleCheck.provider(AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory
                            .create(providesAuthApiServiceProvider, seedInstanceProvider));
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        /**
         * LoginActivity receives only its dispatcher; the view-model factory, session, API config
         * and cookie jar go to LoginFragment instead.
         */
        @SuppressWarnings("MemberName")
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    /**
     * Used through the MainActivity entry of any dispatcher map; each MainActivity instance gets
     * its own subcomponent and therefore its own cached profile updater and conversations
     * repository.
     */
    private final class MainActivitySubcomponentFactory
            implements AppModule_MainActivityInjector.MainActivitySubcomponent.Factory {

        @Override
        public AppModule_MainActivityInjector.MainActivitySubcomponent create(
                MainActivity mainActivity
        ) {
            Preconditions.checkNotNull(mainActivity);
            return new MainActivitySubcomponentImpl(mainActivity);
        }
    }

    /**
     * Hosts seven fragment subcomponents. Their classes are inner, so their calls to
     * getDispatchingAndroidInjectorOfObject and getViewModelFactory resolve to this class's
     * methods: every fragment here shares MainActivity's nineteen-entry map and the two cached
     * ViewModelFactory inputs.
     */
    private final class MainActivitySubcomponentImpl
            implements AppModule_MainActivityInjector.MainActivitySubcomponent {

        private Provider<MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent.Factory>
                bitesizedFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory>
                extrasFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory>
                learningFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory>
                messagingSectionFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory>
                newsFeedFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent.Factory>
                notificationsFragmentSubcomponentFactoryProvider;
        private Provider<MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>
                scrollerFragmentSubcomponentFactoryProvider;

        /**
         * Cached per main subcomponent from the auth API and application providers. It is the
         * updater slot of every ViewModelFactory built here, for the activity and for each
         * fragment that takes one.
         */
        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;
        /**
         * The only subcomponent in this class that caches its conversations repository, built from
         * the messaging API. The activity and its fragments share that one instance, while the
         * notifications, messages, login and bitesized repositories stay new per call.
         */
        private Provider<ConversationsRepository> providesConversationsRepositoryProvider;

        private final class NewsFeedFragmentSubcomponentFactory
                implements MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.Factory {

            @Override
            public MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent create(
                    NewsFeedFragment newsFeedFragment
            ) {
                Preconditions.checkNotNull(newsFeedFragment);
                return new NewsFeedFragmentSubcomponentImpl(newsFeedFragment);
            }
        }

        private final class NewsFeedFragmentSubcomponentImpl
                implements MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent {

            private NewsFeedFragmentSubcomponentImpl(NewsFeedFragment newsFeedFragment) {
            }

            @Override
            public void inject(NewsFeedFragment newsFeedFragment) {
                injectNewsFeedFragment(newsFeedFragment);
            }

            /**
             * Sets four fields through WebViewFragment's members injector, the same four
             * WebViewFragment itself receives in the web view subcomponent, and no view-model
             * factory. The dispatcher is Main's, so anything this fragment injects sees
             * MainActivity's map.
             */
            @SuppressWarnings("MemberName")
            private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                WebViewFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        private final class MessagingSectionFragmentSubcomponentFactory
                implements MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.Factory {

            @Override
            public MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent create(
                    MessagingSectionFragment messagingSectionFragment
            ) {
                Preconditions.checkNotNull(messagingSectionFragment);
                return new MessagingSectionFragmentSubcomponentImpl(messagingSectionFragment);
            }
        }

        private final class MessagingSectionFragmentSubcomponentImpl
                implements MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent {

            private MessagingSectionFragmentSubcomponentImpl(
                    MessagingSectionFragment messagingSectionFragment
            ) {
            }

            @Override
            public void inject(MessagingSectionFragment messagingSectionFragment) {
                injectMessagingSectionFragment(messagingSectionFragment);
            }

            /**
             * Gets a ViewModelFactory carrying Main's cached updater and conversations repository,
             * plus session and API config through its own injector; it receives neither
             * preferences nor cookie jar.
             */
            @SuppressWarnings("MemberName")
            private MessagingSectionFragment injectMessagingSectionFragment(
                    MessagingSectionFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, getViewModelFactory());
                MessagingSectionFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                MessagingSectionFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                return instance;
            }
        }

        private final class ExtrasFragmentSubcomponentFactory
                implements MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.Factory {

            @Override
            public MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent create(
                    ExtrasFragment extrasFragment
            ) {
                Preconditions.checkNotNull(extrasFragment);
                return new ExtrasFragmentSubcomponentImpl(extrasFragment);
            }
        }

        private final class ExtrasFragmentSubcomponentImpl
                implements MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent {

            private ExtrasFragmentSubcomponentImpl(ExtrasFragment extrasFragment) {
            }

            @Override
            public void inject(ExtrasFragment extrasFragment) {
                injectExtrasFragment(extrasFragment);
            }

            /**
             * Same four WebViewFragment fields as the news feed fragment; only the map key and
             * factory type differ, so a change to what these fragments receive has to be repeated
             * in each such method.
             */
            @SuppressWarnings("MemberName")
            private ExtrasFragment injectExtrasFragment(ExtrasFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                WebViewFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        private final class LearningFragmentSubcomponentFactory
                implements MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.Factory {

            @Override
            public MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent create(
                    LearningFragment learningFragment
            ) {
                Preconditions.checkNotNull(learningFragment);
                return new LearningFragmentSubcomponentImpl(learningFragment);
            }
        }

        private final class LearningFragmentSubcomponentImpl
                implements MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent {

            private LearningFragmentSubcomponentImpl(LearningFragment learningFragment) {
            }

            @Override
            public void inject(LearningFragment learningFragment) {
                injectLearningFragment(learningFragment);
            }

            /**
             * Also routed through WebViewFragment's injector, like the news feed and extras
             * fragments, with the same root instances.
             */
            @SuppressWarnings("MemberName")
            private LearningFragment injectLearningFragment(LearningFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                WebViewFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        private final class NotificationsFragmentSubcomponentFactory
                implements MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent.Factory {

            @Override
            public MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent create(
                    NotificationsFragment notificationsFragment
            ) {
                Preconditions.checkNotNull(notificationsFragment);
                return new NotificationsFragmentSubcomponentImpl(notificationsFragment);
            }
        }

        private final class NotificationsFragmentSubcomponentImpl
                implements MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent {

            private NotificationsFragmentSubcomponentImpl(
                    NotificationsFragment notificationsFragment
            ) {
            }

            @Override
            public void inject(NotificationsFragment notificationsFragment) {
                injectNotificationsFragment(notificationsFragment);
            }

            /**
             * Receives the same four root values as the other fragments set through
             * WebViewFragment's injector. Of Main's seven fragments, only the messaging section,
             * bitesized and scroller fragments receive a ViewModelFactory.
             */
            @SuppressWarnings("MemberName")
            private NotificationsFragment injectNotificationsFragment(
                    NotificationsFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                WebViewFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }



        private final class BitesizedFragmentSubcomponentFactory
                implements MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent create(
                    BitesizedFragment bitesizedFragment
            ) {
                Preconditions.checkNotNull(bitesizedFragment);
                return new BitesizedFragmentSubcomponentImpl(bitesizedFragment);
            }
        }

        private final class BitesizedFragmentSubcomponentImpl
                implements MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent {

            private BitesizedFragmentSubcomponentImpl(
                    BitesizedFragment bitesizedFragment
            ) {
            }

            @Override
            public void inject(BitesizedFragment bitesizedFragment) {
                injectBitesizedFragment(bitesizedFragment);
            }

            /**
             * View-model factory plus session only. The factory's bitesized repository is new per
             * call but wraps the one cached bitesized API.
             */
            @SuppressWarnings("MemberName")
            private BitesizedFragment injectBitesizedFragment(
                    BitesizedFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                BitesizedFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        private final class ScrollerFragmentSubcomponentFactory
                implements MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory {
            @Override
            public MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent create(
                    ScrollerFragment scrollerFragment
            ) {
                Preconditions.checkNotNull(scrollerFragment);
                return new ScrollerFragmentSubcomponentImpl(scrollerFragment);
            }
        }

        private final class ScrollerFragmentSubcomponentImpl
                implements MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent {

            private ScrollerFragmentSubcomponentImpl(
                    ScrollerFragment scrollerFragment
            ) {
            }

            @Override
            public void inject(ScrollerFragment scrollerFragment) {
                injectScrollerFragment(scrollerFragment);
            }

            /**
             * Same fields as the bitesized fragment. The ScrollerFragment key maps to Main's
             * factory here, while the video player and updated scroller subcomponents register
             * their own factories for the same class; which one runs depends on the dispatcher the
             * fragment is injected with.
             */
            @SuppressWarnings("MemberName")
            private ScrollerFragment injectScrollerFragment(
                    ScrollerFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                ScrollerFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        /**
         * Runs initialize so the seven fragment providers and the two caches exist before the map
         * or any ViewModelFactory is built.
         */
        private MainActivitySubcomponentImpl(MainActivity mainActivity) {
            initialize(mainActivity);
        }

        /**
         * Twelve root entries plus seven fragment entries, nineteen, matching the expected size.
         * ScrollerFragment is already a key here, so adding another ScrollerFragment factory to
         * this same map would make build() throw IllegalArgumentException.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(19)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(NewsFeedFragment.class,
                            (Provider) newsFeedFragmentSubcomponentFactoryProvider)
                    .put(MessagingSectionFragment.class,
                            (Provider) messagingSectionFragmentSubcomponentFactoryProvider)
                    .put(ExtrasFragment.class,
                            (Provider) extrasFragmentSubcomponentFactoryProvider)
                    .put(LearningFragment.class,
                            (Provider) learningFragmentSubcomponentFactoryProvider)
                    .put(NotificationsFragment.class,
                            (Provider) notificationsFragmentSubcomponentFactoryProvider)
                    .put(BitesizedFragment.class,
                            (Provider) bitesizedFragmentSubcomponentFactoryProvider)
                    .put(ScrollerFragment.class,
                            (Provider) scrollerFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * New dispatcher per call. MainActivity and each fragment hold separate dispatcher
         * objects, but all route through this subcomponent's fields, so the cached updater and
         * conversations repository are shared among them.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory
                    .newInstance(
                            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                            ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * New per call over the cached messaging API. Main has no getConversationsRepository
         * because it takes conversations from its cached provider instead.
         */
        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                providesMessagingApiServiceProvider.get(),
                providesAuthApiServiceProvider.get());
        }

        /**
         * Built from the auth API and the application object itself; a new repository each time.
         */
        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                providesAuthApiServiceProvider.get(),
                seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        /**
         * Worked case: injecting MainActivity and then one MessagingSectionFragment calls this
         * twice, giving two ViewModelFactory objects that share one profile updater and one
         * conversations repository but hold two separate instances of each of the other four
         * repositories.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                providesProfileRepositoryProvider.get(),
                providesConversationsRepositoryProvider.get(),
                getNotificationsRepository(),
                getConversationMessagesRepository(),
                getLoginRepository(),
                getBitesizedRepository());
        }

        /**
         * Seven anonymous fragment providers first, then the two cached providers, which capture
         * root providers already assigned: the updater takes the auth API and application, the
         * conversations repository the messaging API.
         */
        private void initialize(final MainActivity mainActivity) {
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
            this.notificationsFragmentSubcomponentFactoryProvider =
                    new Provider<MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent.Factory>() {
                        @Override
                        public MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent.Factory get() {
                            return new NotificationsFragmentSubcomponentFactory();
                        }
                    };
            this.bitesizedFragmentSubcomponentFactoryProvider =
                    new Provider<MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent.Factory>() {
                        @Override
                        public MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent.Factory get() {
                            return new BitesizedFragmentSubcomponentFactory();
                        }
                    };
            this.scrollerFragmentSubcomponentFactoryProvider =
                    new Provider<MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>() {
                        @Override
                        public MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory get() {
                            return new ScrollerFragmentSubcomponentFactory();
                        }
                    };
            this.providesProfileRepositoryProvider =
                    DoubleCheck.provider(MainActivityModule_ProvidesProfileRepositoryFactory
                            .create(providesAuthApiServiceProvider, seedInstanceProvider));
            this.providesConversationsRepositoryProvider =
                    DoubleCheck.provider(MainActivityModule_ProvidesConversationsRepositoryFactory
                            .create(providesMessagingApiServiceProvider));
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * MainActivity receives the most fields of any activity subcomponent here: dispatcher,
         * session, view-model factory, API config, cookie jar, preferences and auth API. All but
         * the dispatcher and the factory are the root's cached objects, identical to those the
         * application holds.
         */
        @SuppressWarnings("MemberName")
        private MainActivity injectMainActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                instance, getDispatchingAndroidInjectorOfObject());
            // Session and view-model factory go through BaseActivity's injector; the remaining
            // four fields through MainActivity's own.
            BaseActivity_MembersInjector.injectSession(
                instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(
                instance, getViewModelFactory());
            MainActivity_MembersInjector.injectApiConfig(
                instance, providesApiConfigProvider.get());
            MainActivity_MembersInjector.injectCookieJarForAuth(
                instance, providesCookieJarforAuthProvider.get());
            MainActivity_MembersInjector.injectPreferencesHelper(
                instance, providesPreferencesHelperProvider.get());
            MainActivity_MembersInjector.injectAuthApi(
                instance, providesAuthApiServiceProvider.get());
            return instance;
        }
    }

    private final class RegistrationActivitySubcomponentFactory
            implements AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.Factory {

        @Override
        public AppModule_RegistrationActivityInjector
                .RegistrationActivitySubcomponent
        create(RegistrationActivity registrationActivity) {
            Preconditions.checkNotNull(registrationActivity);
            return new RegistrationActivitySubcomponentImpl(registrationActivity);
        }
    }

    /**
     * Shaped like the login subcomponent: one fragment entry, a cached updater for that fragment,
     * and an activity that receives only its dispatcher.
     */
    private final class RegistrationActivitySubcomponentImpl
            implements AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent {

        /**
         * Cached per registration subcomponent from the auth API and application providers; it
         * fills the updater slot of RegistrationFragment's ViewModelFactory.
         */
        private Provider<ViewModelUpdater> providesRegistrationRepositoryProvider;

        private Provider<RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory>
                registrationFragmentSubcomponentFactoryProvider;

        private final class RegistrationFragmentSubcomponentFactory
                implements RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory {

            @Override
            public RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent create(
                    RegistrationFragment registrationFragment
            ) {
                Preconditions.checkNotNull(registrationFragment);
                return new RegistrationFragmentSubcomponentImpl(registrationFragment);
            }
        }

        /**
         * Its repository getters rebuild every repository per call; only the registration updater
         * and the root API services are shared between fragment injections.
         */
        private final class RegistrationFragmentSubcomponentImpl
                implements RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent {

            private RegistrationFragmentSubcomponentImpl(
                    RegistrationFragment registrationFragment
            ) {
            }

            private ConversationsRepository getConversationsRepository() {
                return new ConversationsRepository(
                        providesMessagingApiServiceProvider.get());
            }

            private NotificationsRepository getNotificationsRepository() {
                return new NotificationsRepository(
                        providesMessagingApiServiceProvider.get());
            }

            private ConversationMessagesRepository getConversationMessagesRepository() {
                return new ConversationMessagesRepository(
                        providesMessagingApiServiceProvider.get(),
                        providesAuthApiServiceProvider.get());
            }


            private LoginRepository getLoginRepository() {
                return new LoginRepository(
                        providesAuthApiServiceProvider.get(),
                        seedInstance);
            }

            private BitesizedRepository getBitesizedRepository() {
                return new BitesizedRepository(
                        providesBitesizedApiServiceProvider.get());
            }

            /**
             * Same argument order as every other ViewModelFactory here, with the registration
             * updater first and five newly built repositories after it.
             */
            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                        providesRegistrationRepositoryProvider.get(),
                        getConversationsRepository(),
                        getNotificationsRepository(),
                        getConversationMessagesRepository(),
                        getLoginRepository(),
                        getBitesizedRepository());
            }

            @Override
            public void inject(RegistrationFragment registrationFragment) {
                injectRegistrationFragment(registrationFragment);
            }

            /**
             * Beyond the base fields, sets session, cookie jar and API config through
             * RegistrationFragment's injector; the cookie jar is the same root object the
             * application and the login fragment hold.
             */
            @SuppressWarnings("MemberName")
            private RegistrationFragment injectRegistrationFragment(
                    RegistrationFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, getViewModelFactory());
                RegistrationFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                RegistrationFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                RegistrationFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                return instance;
            }
        }

        private RegistrationActivitySubcomponentImpl(
                RegistrationActivity registrationActivity
        ) {
            initialize(registrationActivity);
        }

        /**
         * Twelve root entries plus RegistrationFragment, thirteen, matching the expected size.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(RegistrationFragment.class,
                            (Provider) registrationFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Fragment provider first, then the cached updater, which captures the root auth API and
         * application providers.
         */
        private void initialize(final RegistrationActivity registrationActivity) {
            this.registrationFragmentSubcomponentFactoryProvider =
                    new Provider<RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory>() {
                        @Override
                        public RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.Factory get() {
                            return new RegistrationFragmentSubcomponentFactory();
                        }
                    };
            this.providesRegistrationRepositoryProvider =
                    DoubleCheck.provider(RegistrationActivityModule_ProvidesRegistrationRepositoryFactory
                            .create(providesAuthApiServiceProvider, seedInstanceProvider));
        }

        @Override
        public void inject(RegistrationActivity registrationActivity) {
            injectRegistrationActivity(registrationActivity);
        }

        /**
         * The activity receives only its dispatcher; the registration fields go to the fragment.
         */
        @SuppressWarnings("MemberName")
        private RegistrationActivity injectRegistrationActivity(
                RegistrationActivity instance
        ) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance,
                    getDispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private final class WebViewActivitySubcomponentFactory
            implements AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.Factory {

        @Override
        public AppModule_WebviewActivityInjector.WebViewActivitySubcomponent create(
                WebViewActivity webViewActivity
        ) {
            Preconditions.checkNotNull(webViewActivity);
            return new WebViewActivitySubcomponentImpl(webViewActivity);
        }
    }

    /**
     * The activity receives a ViewModelFactory whose updater comes from a module method with no
     * inputs; its WebViewFragment receives no factory, only the four web fields.
     */
    private final class WebViewActivitySubcomponentImpl
            implements AppModule_WebviewActivityInjector.WebViewActivitySubcomponent {

        private Provider<ViewModelUpdater> providesWebViewRepositoryProvider;

        private Provider<WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory>
                webViewFragmentSubcomponentFactoryProvider;

        private final class WebViewFragmentSubcomponentFactory
                implements WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory {

            @Override
            public WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent create(
                    WebViewFragment webViewFragment
            ) {
                Preconditions.checkNotNull(webViewFragment);
                return new WebViewFragmentSubcomponentImpl(webViewFragment);
            }
        }

        private final class WebViewFragmentSubcomponentImpl
                implements WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent {

            private WebViewFragmentSubcomponentImpl(WebViewFragment webViewFragment) {

            }

            @Override
            public void inject(WebViewFragment webViewFragment) {
                injectWebViewFragment(webViewFragment);
            }

            /**
             * Four root values set through WebViewFragment's own injector; the same four calls
             * serve the web-based fragments under the main subcomponent.
             */
            @SuppressWarnings("MemberName")
            private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                WebViewFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                WebViewFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                WebViewFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                WebViewFragment_MembersInjector.injectCookieJarForAuth(
                        instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        private WebViewActivitySubcomponentImpl(WebViewActivity webViewActivity) {
            initialize(webViewActivity);
        }

        /**
         * Twelve root entries plus WebViewFragment, thirteen, matching the expected size.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(WebViewFragment.class,
                            (Provider) webViewFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private void initialize(final WebViewActivity webViewActivity) {
            this.webViewFragmentSubcomponentFactoryProvider =
                    new Provider<WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory>() {
                        @Override
                        public WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.Factory get() {
                            return new WebViewFragmentSubcomponentFactory();
                        }
                    };

            // The web view updater takes no inputs, so it depends on no root provider; DoubleCheck
            // still keeps one per subcomponent, shared by every getViewModelFactory call here.
            this.providesWebViewRepositoryProvider =
                    DoubleCheck.provider(WebviewActivityModule_ProvidesWebViewRepositoryFactory.create());
        }

        @Override
        public void inject(WebViewActivity webViewActivity) {
            injectWebViewActivity(webViewActivity);
        }

        /**
         * getViewModelFactory is declared further down; declaration order does not matter, only
         * that initialize has assigned the updater provider, which the constructor guarantees. The
         * activity also receives the auth API and cookie jar through its own injector.
         */
        @SuppressWarnings("MemberName")
        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(
                    instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            WebViewActivity_MembersInjector.injectAuthApi(
                    instance, providesAuthApiServiceProvider.get());
            WebViewActivity_MembersInjector.injectCookieJarForAuth(
                    instance, providesCookieJarforAuthProvider.get());
            return instance;
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        /**
         * Web view updater first, then five repositories, each new per call.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesWebViewRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }
    }

    private final class SearchUserActivitySubcomponentFactory
            implements AppModule_SearchUserActivityInjector.SearchUserActivitySubcomponent.Factory {

        @Override
        public AppModule_SearchUserActivityInjector.SearchUserActivitySubcomponent create(
                SearchUserActivity searchUserActivity
        ) {
            Preconditions.checkNotNull(searchUserActivity);
            return new SearchUserActivitySubcomponentImpl(searchUserActivity);
        }
    }

    /**
     * The only subcomponent whose updater is built from the users API, through
     * providesSearchRepositoryProvider; every other updater here comes from the auth API, the
     * messaging API or no input at all.
     */
    private final class SearchUserActivitySubcomponentImpl
            implements AppModule_SearchUserActivityInjector.SearchUserActivitySubcomponent {

        private Provider<ViewModelUpdater> providesSearchRepositoryProvider;

        private Provider<SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent.Factory>
                searchUserFragmentSubcomponentFactoryProvider;

        private final class SearchUserFragmentSubcomponentFactory
                implements SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent.Factory {

            @Override
            public SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent create(
                    SearchUserFragment searchUserFragment
            ) {
                Preconditions.checkNotNull(searchUserFragment);
                return new SearchUserFragmentSubcomponentImpl(searchUserFragment);
            }
        }

        private final class SearchUserFragmentSubcomponentImpl
                implements SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent {

            private SearchUserFragmentSubcomponentImpl(SearchUserFragment searchUserFragment) {
            }

            @Override
            public void inject(SearchUserFragment searchUserFragment) {
                injectSearchUserFragment(searchUserFragment);
            }

            /**
             * View-model factory plus session; the factory is built by the activity subcomponent,
             * so it carries the search updater.
             */
            @SuppressWarnings("MemberName")
            private SearchUserFragment injectSearchUserFragment(
                    SearchUserFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, getViewModelFactory());
                SearchUserFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        private SearchUserActivitySubcomponentImpl(SearchUserActivity searchUserActivity) {
            initialize(searchUserActivity);
        }

        /**
         * Twelve root entries plus SearchUserFragment, thirteen, matching the expected size.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(SearchUserFragment.class,
                            (Provider) searchUserFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private void initialize(final SearchUserActivity searchUserActivity) {
            this.searchUserFragmentSubcomponentFactoryProvider =
                    new Provider<SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent.Factory>() {
                        @Override
                        public SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent.Factory get() {
                            return new SearchUserFragmentSubcomponentFactory();
                        }
                    };
            // Wraps the root users API provider; like every DoubleCheck here, it builds the
            // updater on first get, which happens when SearchUserActivity is injected.
            this.providesSearchRepositoryProvider = DoubleCheck.provider(
                    SearchModule_ProvidesSearchRepositoryFactory.create(
                            providesUsersApiServiceProvider));
        }

        @Override
        public void inject(SearchUserActivity searchUserActivity) {
            injectSearchUserActivity(searchUserActivity);
        }

        /**
         * The activity and its fragment each call getViewModelFactory, so they receive separate
         * factories sharing one cached search updater.
         */
        @SuppressWarnings("MemberName")
        private SearchUserActivity injectSearchUserActivity(
                SearchUserActivity instance
        ) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(
                    instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(
                    instance, getViewModelFactory());
            return instance;
        }

        /**
         * Search updater first, then five repositories, each new per call, defined below.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesSearchRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }
    }

    private final class ConversationMessagesActivitySubcomponentFactory
            implements AppModule_MessageConversationActivityInjector.ConversationMessagesActivitySubcomponent.Factory {

        @Override
        public AppModule_MessageConversationActivityInjector.ConversationMessagesActivitySubcomponent create(
                ConversationMessagesActivity conversationMessagesActivity
        ) {
            Preconditions.checkNotNull(conversationMessagesActivity);
            return new ConversationMessagesActivitySubcomponentImpl(conversationMessagesActivity);
        }
    }

    /**
     * Caches four ViewModelFactory inputs per subcomponent, more than any other: the updater and
     * the notifications, messages and bitesized repositories. Only the conversations and login
     * repositories are rebuilt for each factory.
     */
    private final class ConversationMessagesActivitySubcomponentImpl
            implements AppModule_MessageConversationActivityInjector.ConversationMessagesActivitySubcomponent {

        private Provider<MessagingModule_MessageConversationFragmenttInjector.ConversationMessagesFragmentSubcomponent.Factory>
                conversationMessagesFragmentSubcomponentFactoryProvider;

        private Provider<MessagingModule_MessagesFragmentInjector.ConversationsFragmentSubcomponent.Factory>
                conversationsFragmentSubcomponentFactoryProvider;

        private Provider<ViewModelUpdater> providesViewModelUpdaterProvider;

        /**
         * Typed as concrete repository classes rather than ViewModelUpdater because they fill the
         * notifications, messages and bitesized slots of ViewModelFactory directly.
         */
        private Provider<NotificationsRepository> providesNotificationsRepositoryProvider;

        private Provider<ConversationMessagesRepository> providesMessagesRepositoryProvider;

        private Provider<BitesizedRepository> providesBitesizeRepositoryProvider;

        /**
         * Creates ConversationsFragment subcomponents for the messaging activity's dispatcher;
         * like every factory here, a null fragment is rejected before anything is built.
         */
        private final class ConversationsFragmentSubcomponentFactory implements
                MessagingModule_MessagesFragmentInjector.ConversationsFragmentSubcomponent.Factory {

            @Override
            public MessagingModule_MessagesFragmentInjector.ConversationsFragmentSubcomponent create(
                    ConversationsFragment conversationsFragment
            ) {
                Preconditions.checkNotNull(conversationsFragment);
                return new ConversationsFragmentSubcomponentImpl(conversationsFragment);
            }
        }

        private final class ConversationsFragmentSubcomponentImpl
                implements MessagingModule_MessagesFragmentInjector.ConversationsFragmentSubcomponent {

            private ConversationsFragmentSubcomponentImpl(
                    ConversationsFragment conversationsFragment
            ) {
            }

            @Override
            public void inject(ConversationsFragment conversationsFragment) {
            }
        }

        /**
         * Creates the subcomponent for ConversationMessagesFragment; being inner to the activity
         * subcomponent, what it creates reads that activity's four cached repositories.
         */
        private final class ConversationMessagesFragmentSubcomponentFactory
                implements MessagingModule_MessageConversationFragmenttInjector.ConversationMessagesFragmentSubcomponent.Factory {

            @Override
            public MessagingModule_MessageConversationFragmenttInjector.ConversationMessagesFragmentSubcomponent create(
                    ConversationMessagesFragment conversationMessagesFragment
            ) {
                Preconditions.checkNotNull(conversationMessagesFragment);
                return new ConversationMessagesFragmentSubcomponentImpl(
                        conversationMessagesFragment);
            }
        }

        private final class ConversationMessagesFragmentSubcomponentImpl
                implements MessagingModule_MessageConversationFragmenttInjector.ConversationMessagesFragmentSubcomponent {

            private ConversationMessagesFragmentSubcomponentImpl(
                    ConversationMessagesFragment conversationMessagesFragment
            ) {
            }

            private ConversationsRepository getConversationsRepository() {
                return new ConversationsRepository(
                        providesMessagingApiServiceProvider.get());
            }

            private LoginRepository getLoginRepository() {
                return new LoginRepository(
                        providesAuthApiServiceProvider.get(),
                        seedInstance);
            }

            /**
             * Worked case: two ConversationMessagesFragment injections under one activity
             * subcomponent yield two factories sharing the updater and the notifications, messages
             * and bitesized repositories, with two distinct conversations and two distinct login
             * repositories.
             */
            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                        providesViewModelUpdaterProvider.get(),
                        getConversationsRepository(),
                        providesNotificationsRepositoryProvider.get(),
                        providesMessagesRepositoryProvider.get(),
                        getLoginRepository(),
                        providesBitesizeRepositoryProvider.get());
            }

            @Override
            public void inject(ConversationMessagesFragment conversationMessagesFragment) {
                injectConversationMessagesFragment(conversationMessagesFragment);
            }

            /**
             * Gets preferences and API config but no cookie jar through its own injector; the
             * dispatcher is the messaging activity's, so nested injections see its fourteen-entry
             * map.
             */
            @SuppressWarnings("MemberName")
            private ConversationMessagesFragment injectConversationMessagesFragment(
                    ConversationMessagesFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                        instance, getViewModelFactory());
                ConversationMessagesFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                ConversationMessagesFragment_MembersInjector.injectPreferencesHelper(
                        instance, providesPreferencesHelperProvider.get());
                ConversationMessagesFragment_MembersInjector.injectApiConfig(
                        instance, providesApiConfigProvider.get());
                return instance;
            }
        }

        private ConversationMessagesActivitySubcomponentImpl(
                ConversationMessagesActivity conversationMessagesActivity
        ) {
            initialize(conversationMessagesActivity);
        }

        /**
         * Twelve root entries plus the two messaging fragments, fourteen, matching the expected
         * size of 14.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(14)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(ConversationsFragment.class,
                            (Provider) conversationsFragmentSubcomponentFactoryProvider)
                    .put(ConversationMessagesFragment.class,
                            (Provider) conversationMessagesFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Two fragment providers first, then four cached providers. The updater and messages
         * repository both take the messaging and auth APIs, notifications takes only messaging,
         * and bitesized only the bitesized API.
         */
        private void initialize(final ConversationMessagesActivity conversationMessagesActivity) {
            this.conversationsFragmentSubcomponentFactoryProvider =
                    new Provider<MessagingModule_MessagesFragmentInjector
                            .ConversationsFragmentSubcomponent
                            .Factory>() {
                        @Override
                        public MessagingModule_MessagesFragmentInjector
                                .ConversationsFragmentSubcomponent
                                .Factory
                        get() {
                            return new ConversationsFragmentSubcomponentFactory();
                        }
                    };
            this.conversationMessagesFragmentSubcomponentFactoryProvider =
                    new Provider<MessagingModule_MessageConversationFragmenttInjector
                            .ConversationMessagesFragmentSubcomponent
                            .Factory>() {
                        @Override
                        public MessagingModule_MessageConversationFragmenttInjector
                                .ConversationMessagesFragmentSubcomponent
                                .Factory
                        get() {
                            return new ConversationMessagesFragmentSubcomponentFactory();
                        }
                    };
            this.providesViewModelUpdaterProvider =
                    DoubleCheck.provider(MessagingModule_ProvidesViewModelUpdaterFactory.create(
                            providesMessagingApiServiceProvider, providesAuthApiServiceProvider));
            this.providesNotificationsRepositoryProvider =
                    DoubleCheck.provider(MessagingModule_ProvidesNotificationsRepositoryFactory.create(
                            providesMessagingApiServiceProvider));
            this.providesMessagesRepositoryProvider =
                    DoubleCheck.provider(MessagingModule_ProvidesMessagesRepositoryFactory.create(
                            providesMessagingApiServiceProvider, providesAuthApiServiceProvider));
            this.providesBitesizeRepositoryProvider =
                    DoubleCheck.provider(MessagingModule_ProvidesBitesizeRepositoryFactory
                            .create(providesBitesizedApiServiceProvider));
        }

        @Override
        public void inject(ConversationMessagesActivity conversationMessagesActivity) {
            injectConversationMessagesActivity(conversationMessagesActivity);
        }

        /**
         * Only dispatcher and session. The activity gets no ViewModelFactory, so the four cached
         * inputs are first built when a ConversationMessagesFragment is injected.
         */
        @SuppressWarnings("MemberName")
        private ConversationMessagesActivity injectConversationMessagesActivity(
                ConversationMessagesActivity instance
        ) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            ConversationMessagesActivity_MembersInjector.injectSession(
                    instance, providesSessionProvider.get());
            return instance;
        }
    }

    private final class OnboardingActivitySubcomponentFactory
            implements AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.Factory {

        @Override
        public AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent create(
                OnboardingActivity onboardingActivity
        ) {
            Preconditions.checkNotNull(onboardingActivity);
            return new OnboardingActivitySubcomponentImpl(onboardingActivity);
        }
    }

    /**
     * No fragment factories of its own: a ViewModelFactory for the activity, built around a cached
     * profile updater from OnboardingModule, and a dispatcher.
     */
    private final class OnboardingActivitySubcomponentImpl
            implements AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent {

        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private OnboardingActivitySubcomponentImpl(OnboardingActivity onboardingActivity) {
            initialize(onboardingActivity);
        }

        /**
         * This class declares no map method, so the call below resolves to the enclosing
         * component's private one: the onboarding activity's dispatcher holds only the twelve root
         * entries and adds no fragments.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        /**
         * Onboarding updater first, then five repositories, each new per call.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesProfileRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }

        /**
         * Builds the cached updater from OnboardingModule with the root auth API and application
         * providers.
         */
        private void initialize(OnboardingActivity onboardingActivity) {
            this.providesProfileRepositoryProvider =
                    DoubleCheck.provider(OnboardingModule_ProvidesProfileRepositoryFactory
                            .create(providesAuthApiServiceProvider, seedInstanceProvider));
        }

        @Override
        public void inject(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        /**
         * Dispatcher, then session and view-model factory through BaseActivity's injector.
         */
        @SuppressWarnings("MemberName")
        private OnboardingActivity injectOnboardingActivity(
                OnboardingActivity instance
        ) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    private final class WelcomeActivitySubcomponentFactory
            implements AppModule_SplashActivityInjector.WelcomeActivitySubcomponent.Factory {

        @Override
        public AppModule_SplashActivityInjector.WelcomeActivitySubcomponent create(
                WelcomeActivity welcomeActivity
        ) {
            Preconditions.checkNotNull(welcomeActivity);
            return new WelcomeActivitySubcomponentImpl(welcomeActivity);
        }
    }

    /**
     * Also hosts LoginFragment, with factory classes separate from the login subcomponent's. A
     * LoginFragment dispatched from WelcomeActivity therefore uses this subcomponent's cached
     * updater, not LoginActivity's, even though both updaters come from the same module method.
     */
    private final class WelcomeActivitySubcomponentImpl
            implements AppModule_SplashActivityInjector.WelcomeActivitySubcomponent {

        private Provider<ViewModelUpdater> providesLoginRepositoryUpdaterProvider;

        private Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>
                loginFragmentSubcomponentFactoryProvider;

        private final class LoginFragmentSubcomponentFactory
                implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory {

            @Override
            public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent create(
                    LoginFragment loginFragment
            ) {
                Preconditions.checkNotNull(loginFragment);
                return new LoginFragmentSubcomponentImpl(loginFragment);
            }
        }

        /**
         * Declares no getLoginRepository; the call in getViewModelFactory resolves to the
         * enclosing welcome subcomponent's method, which likewise returns a new repository over
         * the auth API and the application.
         */
        private final class LoginFragmentSubcomponentImpl
                implements AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent {

            private LoginFragmentSubcomponentImpl(LoginFragment loginFragment) {
            }

            private ConversationsRepository getConversationsRepository() {
                return new ConversationsRepository(providesMessagingApiServiceProvider.get());
            }

            private NotificationsRepository getNotificationsRepository() {
                return new NotificationsRepository(providesMessagingApiServiceProvider.get());
            }

            private ConversationMessagesRepository getConversationMessagesRepository() {
                return new ConversationMessagesRepository(
                        providesMessagingApiServiceProvider.get(),
                        providesAuthApiServiceProvider.get());
            }


            private BitesizedRepository getBitesizedRepository() {
                return new BitesizedRepository(
                        providesBitesizedApiServiceProvider.get());
            }

            private ViewModelFactory getViewModelFactory() {
                return new ViewModelFactory(
                    providesLoginRepositoryUpdaterProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
            }

            @Override
            public void inject(LoginFragment loginFragment) {
                injectLoginFragment(loginFragment);
            }

            /**
             * Same five fields LoginFragment receives under the login subcomponent; only the
             * updater and the dispatcher differ, both belonging to the welcome subcomponent.
             */
            @SuppressWarnings("MemberName")
            private LoginFragment injectLoginFragment(LoginFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(
                    instance, getViewModelFactory());
                LoginFragment_MembersInjector.injectSession(
                    instance, providesSessionProvider.get());
                LoginFragment_MembersInjector.injectApiConfig(
                    instance, providesApiConfigProvider.get());
                LoginFragment_MembersInjector.injectCookieJarForAuth(
                    instance, providesCookieJarforAuthProvider.get());
                return instance;
            }
        }

        private WelcomeActivitySubcomponentImpl(WelcomeActivity welcomeActivity) {
            initialize(welcomeActivity);
        }

        /**
         * Twelve root entries plus LoginFragment, thirteen; this LoginFragment key points to the
         * welcome subcomponent's factory.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(LoginFragment.class,
                            (Provider) loginFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Shared by WelcomeActivity injection and its LoginFragment's ViewModelFactory; every call
         * returns a new repository.
         */
        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        /**
         * Built like LoginRepository from the auth API and the application; only WelcomeActivity
         * receives one.
         */
        private RegistrationRepository getRegistrationRepository() {
            return new RegistrationRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private void initialize(final WelcomeActivity welcomeActivity) {
            this.loginFragmentSubcomponentFactoryProvider =
                    new Provider<AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory>() {
                        @Override
                        public AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.Factory get() {
                            return new LoginFragmentSubcomponentFactory();
                        }
                    };
            // Same module method and inputs as the login subcomponent's updater, but cached
            // separately per welcome subcomponent.
            this.providesLoginRepositoryUpdaterProvider =
                    DoubleCheck.provider(AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory
                            .create(providesAuthApiServiceProvider, seedInstanceProvider));
        }

        @Override
        public void inject(WelcomeActivity welcomeActivity) {
            injectWelcomeActivity(welcomeActivity);
        }

        /**
         * Receives repositories directly rather than through a ViewModelFactory: a new login and a
         * new registration repository, plus the root session and cookie jar.
         */
        @SuppressWarnings("MemberName")
        private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            WelcomeActivity_MembersInjector.injectLoginRepository(
                    instance, getLoginRepository());
            WelcomeActivity_MembersInjector.injectRegistrationRepository(
                    instance, getRegistrationRepository());
            WelcomeActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
            WelcomeActivity_MembersInjector.injectCookieJarForAuth(
                    instance, providesCookieJarforAuthProvider.get());
            return instance;
        }
    }

    /**
     * Reached through the root map's BS20FirebaseService entry, which the Service dispatcher
     * shares with the Activity dispatcher.
     */
    private final class BS20FirebaseServiceSubcomponentFactory
            implements AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.Factory {

        @Override
        public AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent create(
                BS20FirebaseService bS20FirebaseService
        ) {
            Preconditions.checkNotNull(bS20FirebaseService);
            return new BS20FirebaseServiceSubcomponentImpl(bS20FirebaseService);
        }
    }

    /**
     * Has no map and hands out no dispatcher; injection only sets the root session, so the service
     * reads the same Session object as every screen.
     */
    private final class BS20FirebaseServiceSubcomponentImpl
            implements AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent {

        private BS20FirebaseServiceSubcomponentImpl(BS20FirebaseService bS20FirebaseService) {
        }

        @Override
        public void inject(BS20FirebaseService bS20FirebaseService) {
            injectBS20FirebaseService(bS20FirebaseService);
        }

        @SuppressWarnings("MemberName")
        private BS20FirebaseService injectBS20FirebaseService(
                BS20FirebaseService instance
        ) {
            BS20FirebaseService_MembersInjector.injectSession(instance, providesSessionProvider.get());
            return instance;
        }
    }

    private final class VideoPlayerFragmentSubcomponentFactory
            implements AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent.Factory {

        @Override
        public AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent create(
                VideoPlayerFragment videoPlayerFragment
        ) {
            Preconditions.checkNotNull(videoPlayerFragment);
            return new VideoPlayerFragmentSubcomponentImpl(videoPlayerFragment);
        }
    }

    /**
     * Keyed by VideoPlayerFragment at the root but built like the activity subcomponents: it adds
     * a ScrollerFragment entry and caches a profile updater from BitesizeModule.
     */
    private final class VideoPlayerFragmentSubcomponentImpl
            implements AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent {

        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>
                scrollerFragmentSubcomponentFactoryProvider;

        /**
         * Builds the ScrollerFragment subcomponent for this video player subcomponent; separate
         * from Main's ScrollerFragment classes, so fragments dispatched from here use this
         * subcomponent's cached updater.
         */
        private final class BM_SFI_ScrollerFragmentSubcomponentFactory
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory {
            @Override
            public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent create(
                    ScrollerFragment scrollerFragment
            ) {
                Preconditions.checkNotNull(scrollerFragment);
                return new BM_SFI_ScrollerFragmentSubcomponentImpl(scrollerFragment);
            }
        }

        private final class BM_SFI_ScrollerFragmentSubcomponentImpl
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent {

            private BM_SFI_ScrollerFragmentSubcomponentImpl(
                    ScrollerFragment scrollerFragment
            ) {
            }

            @Override
            public void inject(ScrollerFragment scrollerFragment) {
                injectScrollerFragment(scrollerFragment);
            }

            /**
             * View-model factory and session, as under Main; the factory comes from this
             * subcomponent's getViewModelFactory.
             */
            @SuppressWarnings("MemberName")
            private ScrollerFragment injectScrollerFragment(
                    ScrollerFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                ScrollerFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        private VideoPlayerFragmentSubcomponentImpl(VideoPlayerFragment videoPlayerFragment) {
            initialize(videoPlayerFragment);
        }

        /**
         * Twelve root entries plus ScrollerFragment, thirteen, matching the expected size.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(ScrollerFragment.class,
                            (Provider) scrollerFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesProfileRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }

        private void initialize(final VideoPlayerFragment videoPlayerFragment) {
            this.scrollerFragmentSubcomponentFactoryProvider =
                    new Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>() {
                        @Override
                        public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory get() {
                            return new BM_SFI_ScrollerFragmentSubcomponentFactory();
                        }
                    };
            // Cached BitesizeModule updater from the auth API and application providers; each new
            // video player subcomponent starts with its own.
            this.providesProfileRepositoryProvider =
                    DoubleCheck.provider(BitesizeModule_ProvidesProfileRepositoryFactory
                            .create(
                                    providesAuthApiServiceProvider,
                                    seedInstanceProvider));
        }

        @Override
        public void inject(VideoPlayerFragment videoPlayerFragment) {
            injectVideoPlayerFragment(videoPlayerFragment);
        }

        /**
         * Both session fields set here receive the one root Session, since its provider is cached.
         */
        @SuppressWarnings("MemberName")
        private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            VideoPlayerFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
            return instance;
        }
    }

    private final class VideoPlayerActivitySubcomponentFactory
            implements AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent.Factory {

        @Override
        public AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent create(
                VideoPlayerActivity videoPlayerActivity
        ) {
            Preconditions.checkNotNull(videoPlayerActivity);
            return new VideoPlayerActivitySubcomponentImpl(videoPlayerActivity);
        }
    }

    /**
     * Same wiring as the video player fragment subcomponent, held per VideoPlayerActivity
     * instance: a ScrollerFragment entry and a cached BitesizeModule updater.
     */
    private final class VideoPlayerActivitySubcomponentImpl
            implements AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent {

        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>
                scrollerFragmentSubcomponentFactoryProvider;

        private final class BM_SFI_ScrollerFragmentSubcomponentFactory
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory {
            @Override
            public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent create(
                    ScrollerFragment scrollerFragment
            ) {
                Preconditions.checkNotNull(scrollerFragment);
                return new BM_SFI_ScrollerFragmentSubcomponentImpl(scrollerFragment);
            }
        }

        private final class BM_SFI_ScrollerFragmentSubcomponentImpl
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent {

            private BM_SFI_ScrollerFragmentSubcomponentImpl(
                    ScrollerFragment scrollerFragment
            ) {
            }

            @Override
            public void inject(ScrollerFragment scrollerFragment) {
                injectScrollerFragment(scrollerFragment);
            }

            @SuppressWarnings("MemberName")
            private ScrollerFragment injectScrollerFragment(
                    ScrollerFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                ScrollerFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        private VideoPlayerActivitySubcomponentImpl(VideoPlayerActivity videoPlayerActivity) {
            initialize(videoPlayerActivity);
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(ScrollerFragment.class,
                            (Provider) scrollerFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesProfileRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }

        private void initialize(final VideoPlayerActivity videoPlayerActivity) {
            this.scrollerFragmentSubcomponentFactoryProvider =
                    new Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>() {
                        @Override
                        public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory get() {
                            return new BM_SFI_ScrollerFragmentSubcomponentFactory();
                        }
                    };
            this.providesProfileRepositoryProvider =
                    DoubleCheck.provider(BitesizeModule_ProvidesProfileRepositoryFactory
                            .create(
                                    providesAuthApiServiceProvider,
                                    seedInstanceProvider));
        }

        @Override
        public void inject(VideoPlayerActivity videoPlayerActivity) {
            injectVideoPlayerActivity(videoPlayerActivity);
        }

        /**
         * Dispatcher, then session and view-model factory through BaseActivity's injector.
         */
        @SuppressWarnings("MemberName")
        private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    private final class UpdatedScrollerActivitySubcomponentFactory
            implements AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent.Factory {

        @Override
        public AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent create(
                UpdatedScrollerActivity updatedScrollerActivity
        ) {
            Preconditions.checkNotNull(updatedScrollerActivity);
            return new UpdatedScrollerActivitySubcomponentImpl(updatedScrollerActivity);
        }
    }

    /**
     * Third subcomponent with this ScrollerFragment wiring. A ScrollerFragment dispatched from
     * UpdatedScrollerActivity gets the updater cached for that activity, not one cached for a
     * video player screen or for Main.
     */
    private final class UpdatedScrollerActivitySubcomponentImpl
            implements AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent {

        private Provider<ViewModelUpdater> providesProfileRepositoryProvider;

        private Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>
                scrollerFragmentSubcomponentFactoryProvider;

        private final class BM_SFI_ScrollerFragmentSubcomponentFactory
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory {
            @Override
            public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent create(
                    ScrollerFragment scrollerFragment
            ) {
                Preconditions.checkNotNull(scrollerFragment);
                return new BM_SFI_ScrollerFragmentSubcomponentImpl(scrollerFragment);
            }
        }

        private final class BM_SFI_ScrollerFragmentSubcomponentImpl
                implements BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent {

            private BM_SFI_ScrollerFragmentSubcomponentImpl(
                    ScrollerFragment scrollerFragment
            ) {
            }

            @Override
            public void inject(ScrollerFragment scrollerFragment) {
                injectScrollerFragment(scrollerFragment);
            }

            @SuppressWarnings("MemberName")
            private ScrollerFragment injectScrollerFragment(
                    ScrollerFragment instance
            ) {
                DaggerFragment_MembersInjector.injectAndroidInjector(
                        instance, getDispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
                ScrollerFragment_MembersInjector.injectSession(
                        instance, providesSessionProvider.get());
                return instance;
            }
        }

        private UpdatedScrollerActivitySubcomponentImpl(UpdatedScrollerActivity updatedScrollerActivity) {
            initialize(updatedScrollerActivity);
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap
                    .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(13)
                    .put(LoginActivity.class,
                            (Provider) loginActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(RegistrationActivity.class,
                            (Provider) registrationActivitySubcomponentFactoryProvider)
                    .put(WebViewActivity.class,
                            (Provider) webViewActivitySubcomponentFactoryProvider)
                    .put(SearchUserActivity.class,
                            (Provider) searchUserActivitySubcomponentFactoryProvider)
                    .put(ConversationMessagesActivity.class,
                            (Provider) conversationMessagesActivitySubcomponentFactoryProvider)
                    .put(WelcomeActivity.class,
                            (Provider) welcomeActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class,
                            (Provider) onboardingActivitySubcomponentFactoryProvider)
                    .put(BS20FirebaseService.class,
                            (Provider) bS20FirebaseServiceSubcomponentFactoryProvider)
                    .put(VideoPlayerFragment.class,
                            (Provider) videoPlayerFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayerActivity.class,
                            (Provider) videoPlayerActivitySubcomponentFactoryProvider)
                    .put(UpdatedScrollerActivity.class,
                            (Provider) updatedScrollerActivitySubcomponentFactoryProvider)
                    .put(ScrollerFragment.class,
                            (Provider) scrollerFragmentSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private ConversationsRepository getConversationsRepository() {
            return new ConversationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private NotificationsRepository getNotificationsRepository() {
            return new NotificationsRepository(
                    providesMessagingApiServiceProvider.get());
        }

        private ConversationMessagesRepository getConversationMessagesRepository() {
            return new ConversationMessagesRepository(
                    providesMessagingApiServiceProvider.get(),
                    providesAuthApiServiceProvider.get());
        }


        private LoginRepository getLoginRepository() {
            return new LoginRepository(
                    providesAuthApiServiceProvider.get(),
                    seedInstance);
        }

        private BitesizedRepository getBitesizedRepository() {
            return new BitesizedRepository(
                    providesBitesizedApiServiceProvider.get());
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(
                    providesProfileRepositoryProvider.get(),
                    getConversationsRepository(),
                    getNotificationsRepository(),
                    getConversationMessagesRepository(),
                    getLoginRepository(),
                    getBitesizedRepository());
        }

        /**
         * Fragment provider, then the cached updater from BitesizeModule with the root auth API
         * and application providers.
         */
        private void initialize(final UpdatedScrollerActivity updatedScrollerActivity) {
            this.scrollerFragmentSubcomponentFactoryProvider =
                    new Provider<BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory>() {
                        @Override
                        public BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.Factory get() {
                            return new BM_SFI_ScrollerFragmentSubcomponentFactory();
                        }
                    };
            this.providesProfileRepositoryProvider =
                    DoubleCheck.provider(BitesizeModule_ProvidesProfileRepositoryFactory
                            .create(
                                    providesAuthApiServiceProvider,
                                    seedInstanceProvider));
        }

        @Override
        public void inject(UpdatedScrollerActivity updatedScrollerActivity) {
            injectUpdatedScrollerActivity(updatedScrollerActivity);
        }

        /**
         * Same fields as the video player activity: dispatcher, session and a ViewModelFactory
         * carrying this subcomponent's updater.
         */
        @SuppressWarnings("MemberName")
        private UpdatedScrollerActivity injectUpdatedScrollerActivity(UpdatedScrollerActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }
}
