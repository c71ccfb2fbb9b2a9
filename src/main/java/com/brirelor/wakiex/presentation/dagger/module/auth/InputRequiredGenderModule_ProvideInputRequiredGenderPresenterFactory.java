/*
 * Supplies an InputRequiredGenderContract.IInputRequiredGenderPresenter. Each get() fetches
 * AppPreferences and SendAnalyticsUseCase from their Providers, in that order, and hands them to
 * the module's provideInputRequiredGenderPresenter. The static overload performs that module call
 * directly and throws NullPointerException if the module yields null.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory implements Factory<InputRequiredGenderContract.IInputRequiredGenderPresenter> {
  /**
   * Module instance that owns the presenter construction logic.
   */
  private final InputRequiredGenderModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * Keeps the Providers without querying them, so dependency creation is deferred to get().
   */
  public InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory(
      InputRequiredGenderModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public InputRequiredGenderContract.IInputRequiredGenderPresenter get() {
    // Appreciates no caching: every call resolves both Providers again and asks the module for a
    // new result. If appPreferencesProvider throws, the analytics Provider is never asked.
    return provideInputRequiredGenderPresenter(module, appPreferencesProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  public static InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory create(
      InputRequiredGenderModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    // Same as calling the constructor; a new factory is returned each time.
    return new InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory(module, appPreferencesProvider, sendAnalyticsUseCaseProvider);
  }

  public static InputRequiredGenderContract.IInputRequiredGenderPresenter provideInputRequiredGenderPresenter(
      InputRequiredGenderModule instance, AppPreferences appPreferences,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // The result is returned unchanged when non-null. A null from the module method becomes a
    // NullPointerException here rather than further downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredGenderPresenter(appPreferences, sendAnalyticsUseCase));
  }
}
