/*
 * Builds the Retrofit-backed service interfaces the app talks to, each bound as a singleton of the
 * component. Every service provider reads the base URL from ApiConfig and passes it, the singleton
 * converter provider and the Context to one private builder, which attaches RxJava2 call adapting
 * and JSON converters. The builder uses a lazily created HTTP cache held in a static field, so
 * that cache outlives any single component.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.BitesizeApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;
import com.samsung.uk.backstage.common.parser.JacksonConverterFactoryProvider;
import com.samsung.uk.backstage.common.parser.JacksonParser;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public abstract class ApiModule {

    /**
     * Created on the first createRetrofit call in the Context's cache directory and reused
     * afterwards; read and written only under the class lock.
     */
    private static Cache sharedCache;

    @Provides
    @Singleton
    static MessagingApi providesMessagingApiService(ConverterFactoryProvider converterFactory,
                                                    ApiConfig apiConfig, Context context) {
        return createRetrofit(apiConfig.getBaseUrl(), converterFactory, context).create(MessagingApi.class);
    }

    @Provides
    @Singleton
    static BitesizeApi providesBitesizedApiService(ConverterFactoryProvider converterFactory,
                                                   ApiConfig apiConfig, Context context) {
        return createRetrofit(apiConfig.getBaseUrl(), converterFactory, context).create(BitesizeApi.class);
    }

    @Provides
    @Singleton
    static UsersApi providesUsersApiService(ConverterFactoryProvider converterFactory,
                                            ApiConfig apiConfig, Context context) {
        return createRetrofit(apiConfig.getBaseUrl(), converterFactory, context).create(UsersApi.class);
    }

    @Provides
    @Singleton
    static AuthApi providesAuthApiService(ConverterFactoryProvider converterFactory,
                                          ApiConfig apiConfig, Context context) {
        return createRetrofit(apiConfig.getBaseUrl(), converterFactory, context).create(AuthApi.class);
    }

    @Provides
    @Singleton
    static ConverterFactoryProvider providesConverterFactory() {
        return new JacksonConverterFactoryProvider(new JacksonParser());
    }

    /**
     * Every call builds a new OkHttpClient, so the four services never share a client
     * instance; they all share one Cache.
     */
    private static Retrofit createRetrofit(String baseUrl, ConverterFactoryProvider converterFactoryProvider, Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 104857600 bytes (100 × 1024 × 1024), the on-disk limit; used only when the shared cache
        // is first created.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache;
        // Locking on the class makes the null check and the creation one step, so concurrent
        // provider calls cannot create two Cache objects over the same directory.
        synchronized (ApiModule.class) {
            if (sharedCache == null) {
                sharedCache = new Cache(context.getCacheDir(), cacheSize);
            }
            cache = sharedCache;
        }

        // Connect and read each time out after 100 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(100L, TimeUnit.SECONDS)
                .readTimeout(100L, TimeUnit.SECONDS)
                .build();

        // Retrofit asks converter factories in the order they are added, so the injected
        // provider's factory is tried first and Gson handles only the types that factory declines.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(converterFactoryProvider.createConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
