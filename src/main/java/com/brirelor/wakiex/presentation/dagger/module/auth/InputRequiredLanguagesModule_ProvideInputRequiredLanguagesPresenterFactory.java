/*
 * Supplies an InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter. The factory holds
 * an InputRequiredLanguagesModule plus Providers for AppPreferences and SendAnalyticsUseCase. Each
 * get() resolves both Providers and delegates to the static
 * provideInputRequiredLanguagesPresenter, which calls the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredLanguagesModule_ProvideInputRequiredLanguagesPresenterFactory implements Factory<InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter> {
  /**
   * The module whose method is called on every get().
   */
  private final InputRequiredLanguagesModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * Reference copies only. The Providers are not invoked until a presenter is requested.
   */
  public InputRequiredLanguagesModule_ProvideInputRequiredLanguagesPresenterFactory(
      InputRequiredLanguagesModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter get() {
    // AppPreferences is resolved before SendAnalyticsUseCase, because Java evaluates arguments in
    // order. Since this class stores no result, two calls produce two module invocations.
    return provideInputRequiredLanguagesPresenter(module, appPreferencesProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  public static InputRequiredLanguagesModule_ProvideInputRequiredLanguagesPresenterFactory create(
      InputRequiredLanguagesModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    // Static alternative to the constructor with identical arguments.
    return new InputRequiredLanguagesModule_ProvideInputRequiredLanguagesPresenterFactory(module, appPreferencesProvider, sendAnalyticsUseCaseProvider);
  }

  public static InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter provideInputRequiredLanguagesPresenter(
      InputRequiredLanguagesModule instance, AppPreferences appPreferences,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returned null.
    // Otherwise the value passes through untouched.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredLanguagesPresenter(appPreferences, sendAnalyticsUseCase));
  }
}
