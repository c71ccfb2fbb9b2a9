/*
 * Fills three fields of a DeepLinkHandlerActivity through Dagger's MembersInjector. The
 * constructor stores providers for the auth token store, an analytics use case and app
 * preferences. injectMembers takes one value from each and hands it to a static setter that writes
 * the field directly.
 */
package com.brirelor.wakiex.presentation.ui.activity.links;

import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DeepLinkHandlerActivity_MembersInjector implements MembersInjector<DeepLinkHandlerActivity> {
  private final Provider<AuthTokenProvider> authTokenProvider;
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public DeepLinkHandlerActivity_MembersInjector(Provider<AuthTokenProvider> authTokenProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.authTokenProvider = authTokenProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * The order here is auth, analytics, preferences, which differs from
   * LinkHandlerActivity_MembersInjector. Each get() runs once per call, and one that throws leaves
   * the later fields unchanged.
   */
  @Override
  public void injectMembers(DeepLinkHandlerActivity instance) {
    injectAuthTokenProvider(instance, authTokenProvider.get());
    injectSendAnalyticsUseCase(instance, sendAnalyticsUseCaseProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Can be called alone to set only this field.
   */
  public static void injectAuthTokenProvider(DeepLinkHandlerActivity activity, AuthTokenProvider authTokenProvider) {
    activity.authTokenProvider = authTokenProvider;
  }

  public static void injectSendAnalyticsUseCase(DeepLinkHandlerActivity activity,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    activity.sendAnalyticsUseCase = sendAnalyticsUseCase;
  }

  public static void injectAppPreferences(DeepLinkHandlerActivity activity, AppPreferences appPreferences) {
    activity.appPreferences = appPreferences;
  }
}
