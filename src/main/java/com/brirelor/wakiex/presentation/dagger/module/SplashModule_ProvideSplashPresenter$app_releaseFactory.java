/*
 * Creates the splash screen presenter from four dependencies, each resolved from its Provider at
 * call time: app preferences, a navigation manager, and use cases for the local profile and for
 * takeoff updates. SplashModule performs the construction. This class only gathers the inputs and
 * turns a null result into a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashPresenter$app_releaseFactory implements Factory<SplashContract.ISplashPresenter> {
	private final SplashModule module;

	private final Provider<AppPreferences> appPreferencesProvider;

	private final Provider<INavigationManager> navigationManagerProvider;

	private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

	private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

	/**
	 * Storing Provider references rather than the objects defers their creation until the
	 * presenter is requested, and lets the graph decide the lifetime of each one.
	 */
	public SplashModule_ProvideSplashPresenter$app_releaseFactory(SplashModule module, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider)  {
		this.module = module;
		this.appPreferencesProvider = appPreferencesProvider;
		this.navigationManagerProvider = navigationManagerProvider;
		this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
		this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
	}

	@Override
	public SplashContract.ISplashPresenter get() {
		// Arguments resolve left to right, so preferences are fetched before navigation and the
		// two use cases. A full set of inputs is gathered on every call; whether a fresh presenter
		// comes back each time is up to SplashModule.
		return provideSplashPresenter$app_release(module, appPreferencesProvider.get(), navigationManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get());
	}

	public static SplashModule_ProvideSplashPresenter$app_releaseFactory create(SplashModule module, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider)  {
		return new SplashModule_ProvideSplashPresenter$app_releaseFactory(module, appPreferencesProvider, navigationManagerProvider, getLocalProfileUseCaseProvider, getTakeoffUpdatesUseCaseProvider);
	}

	public static SplashContract.ISplashPresenter provideSplashPresenter$app_release(SplashModule instance, AppPreferences appPreferences, INavigationManager navigationManager, GetLocalProfileUseCase getLocalProfileUseCase, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase)  {
		// Callers that already hold the four values can use this static path directly and still
		// get the same null check.
		return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter$app_release(appPreferences, navigationManager, getLocalProfileUseCase, getTakeoffUpdatesUseCase));
	}
}
