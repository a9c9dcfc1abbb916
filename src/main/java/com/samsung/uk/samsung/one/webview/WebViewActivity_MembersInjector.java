/*
 * Fills the injectable fields of a WebViewActivity from four Providers supplied at construction.
 * injectMembers sets the inherited android injector, session and view model factory through the
 * base-class injectors, then sets the activity's own apiConfig. Each injection calls every
 * Provider's get() once.
 */
package com.samsung.uk.samsung.one.webview;

import com.samsung.uk.samsung.one.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
	private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

	private final Provider<Session> sessionProvider;

	private final Provider<ViewModelFactory> viewModelFactoryProvider;

	private final Provider<ApiConfig> apiConfigProvider;

	public WebViewActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider) {
		this.androidInjectorProvider = androidInjectorProvider;
		this.sessionProvider = sessionProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.apiConfigProvider = apiConfigProvider;
	}

	public static MembersInjector<WebViewActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider) {
		return new WebViewActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider, apiConfigProvider);
	}

	/**
	 * The inherited fields are set before apiConfig. get() runs on each call, so each injected
	 * activity receives whatever its Provider returns at that moment.
	 */
	@Override
	public void injectMembers(WebViewActivity instance) {
		DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
		BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
		BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
		injectApiConfig(instance, apiConfigProvider.get());
	}

	/**
	 * Writes the field directly, which is why apiConfig in WebViewActivity is package-private
	 * rather than private.
	 */
	public static void injectApiConfig(WebViewActivity instance, ApiConfig apiConfig) {
		instance.apiConfig = apiConfig;
	}
}
