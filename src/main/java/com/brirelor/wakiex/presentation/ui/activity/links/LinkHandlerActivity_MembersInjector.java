/*
 * Fills three fields of a LinkHandlerActivity through Dagger's MembersInjector. The constructor
 * stores the providers, and injectMembers takes one value from each, passing it to a static setter
 * that assigns the activity's field directly, so the fields cannot be private.
 */
package com.brirelor.wakiex.presentation.ui.activity.links;

import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LinkHandlerActivity_MembersInjector implements MembersInjector<LinkHandlerActivity> {
  private final Provider<AuthTokenProvider> authTokenProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * The providers are only stored here; a null one surfaces as a NullPointerException in
   * injectMembers.
   */
  public LinkHandlerActivity_MembersInjector(Provider<AuthTokenProvider> authTokenProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.authTokenProvider = authTokenProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  /**
   * Calls get() once per provider per call, in the order auth token store, preferences, analytics.
   * If one throws, fields earlier in that order are already set and later ones keep their old
   * values.
   */
  @Override
  public void injectMembers(LinkHandlerActivity instance) {
    injectAuthTokenProvider(instance, authTokenProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectSendAnalyticsUseCase(instance, sendAnalyticsUseCaseProvider.get());
  }

  public static void injectAuthTokenProvider(LinkHandlerActivity activity, AuthTokenProvider authTokenProvider) {
    activity.authTokenProvider = authTokenProvider;
  }

  public static void injectAppPreferences(LinkHandlerActivity activity, AppPreferences appPreferences) {
    activity.appPreferences = appPreferences;
  }

  public static void injectSendAnalyticsUseCase(LinkHandlerActivity activity,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    activity.sendAnalyticsUseCase = sendAnalyticsUseCase;
  }
}
