/*
 * Supplies an InputRequiredPhotoContract.IInputRequiredPhotoPresenter from an
 * InputRequiredPhotoModule with AppPreferences and SendAnalyticsUseCase Providers. Construction
 * only saves them. get() resolves both and passes them to the static
 * provideInputRequiredPhotoPresenter, which invokes the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory implements Factory<InputRequiredPhotoContract.IInputRequiredPhotoPresenter> {
  /**
   * The module that builds every presenter returned here.
   */
  private final InputRequiredPhotoModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * Keeps references only; neither Provider is called at this point.
   */
  public InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory(
      InputRequiredPhotoModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public InputRequiredPhotoContract.IInputRequiredPhotoPresenter get() {
    // The Providers are asked in order, AppPreferences first. An exception from it stops the
    // analytics lookup and the module call. No result is kept, so each call asks the module again.
    return provideInputRequiredPhotoPresenter(module, appPreferencesProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  public static InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory create(
      InputRequiredPhotoModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    // Static counterpart of the constructor, returning a new factory each time.
    return new InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory(module, appPreferencesProvider, sendAnalyticsUseCaseProvider);
  }

  public static InputRequiredPhotoContract.IInputRequiredPhotoPresenter provideInputRequiredPhotoPresenter(
      InputRequiredPhotoModule instance, AppPreferences appPreferences,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // Returns the module's presenter as is when non-null. A null result raises
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredPhotoPresenter(appPreferences, sendAnalyticsUseCase));
  }
}
