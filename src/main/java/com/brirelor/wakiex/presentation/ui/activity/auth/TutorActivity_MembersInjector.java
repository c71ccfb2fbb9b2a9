/*
 * Injects an analytics use case and app preferences into an existing TutorActivity. Each
 * injectMembers call asks both providers for a value, analytics first, and assigns it through the
 * static setters, which write the activity's fields directly. Nothing is cached here, so a second
 * call fetches and assigns fresh provider results.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TutorActivity_MembersInjector implements MembersInjector<TutorActivity> {
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public TutorActivity_MembersInjector(Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(TutorActivity instance) {
    injectSendAnalyticsUseCase(instance, sendAnalyticsUseCaseProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectSendAnalyticsUseCase(TutorActivity instance,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    instance.sendAnalyticsUseCase = sendAnalyticsUseCase;
  }

  /**
   * Can be called alone to set only the preferences field, skipping the provider.
   */
  public static void injectAppPreferences(TutorActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
