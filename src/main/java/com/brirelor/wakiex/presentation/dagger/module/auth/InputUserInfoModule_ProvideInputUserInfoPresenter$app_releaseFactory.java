/*
 * Supplies the input-user-info presenter on demand by resolving seven dependencies through their
 * providers and handing them, with the module, to the module's provide method. The constructor and
 * the static create only store the module and the providers. Resolution happens inside get, once
 * per call, so each get call asks every provider again and asks the module for a new result, with
 * nothing cached here. The static provide method is the only place the module is called, and it
 * rejects a null result before returning it.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory implements Factory<IInputUserInfoContract.IInputUserInfoPresenter> {
  /**
   * Receiver for the provide call; unlike the other dependencies it is a fixed instance passed in
   * at construction, not fetched per request.
   */
  private final InputUserInfoModule module;

  /**
   * Each provider field is held unresolved; get calls it anew on every request, so whether the
   * same use case instance comes back depends on how that provider is set up elsewhere.
   */
  private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory(
      InputUserInfoModule module,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // Only references are stored; a null provider is not detected here and fails with a
    // NullPointerException on the first get.
    this.module = module;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public IInputUserInfoContract.IInputUserInfoPresenter get() {
    // Providers are resolved left to right in this argument list, so if the paid-features provider
    // throws, the app-preferences and navigation providers are never called for that request.
    return provideInputUserInfoPresenter$app_release(module, getTakeoffUpdatesUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), paidFeaturesManagerProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order and adds
   * no checks.
   */
  public static InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory create(
      InputUserInfoModule module,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory(module, getTakeoffUpdatesUseCaseProvider, getLocalProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider, paidFeaturesManagerProvider, appPreferencesProvider, navigationManagerProvider);
  }

  public static IInputUserInfoContract.IInputUserInfoPresenter provideInputUserInfoPresenter$app_release(
      InputUserInfoModule instance, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, IPaidFeaturesManager paidFeaturesManager,
      AppPreferences appPreferences, INavigationManager navigationManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands out a null presenter; the argument order here must match the module method's
    // parameter list.
    return Preconditions.checkNotNullFromProvides(instance.provideInputUserInfoPresenter$app_release(getTakeoffUpdatesUseCase, getLocalProfileUseCase, getLocalTakeoffStatusUseCase, sendAnalyticsUseCase, paidFeaturesManager, appPreferences, navigationManager));
  }
}
