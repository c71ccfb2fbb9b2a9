/*
 * Fills six fields of a RouterActivity through Dagger's MembersInjector. The constructor only
 * stores the providers. injectMembers pulls one value from each and passes it to a static setter
 * that assigns the activity's field directly, so those fields cannot be private. A provider that
 * returns null leaves a null field, since neither injectMembers nor the setters check values.
 */
package com.brirelor.wakiex.presentation.ui.activity;

import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RouterActivity_MembersInjector implements MembersInjector<RouterActivity> {
  /**
   * Named like the type it wraps, but it holds a Provider of AuthTokenProvider. injectMembers
   * calls get() on it to obtain the AuthTokenProvider instance that is stored in the activity.
   */
  private final Provider<AuthTokenProvider> authTokenProvider;
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
  private final Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider;
  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Null providers are accepted here and only fail, with a NullPointerException, when
   * injectMembers calls get() on them.
   */
  public RouterActivity_MembersInjector(Provider<AuthTokenProvider> authTokenProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.authTokenProvider = authTokenProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getLocalPaidFeaturesUseCaseProvider = getLocalPaidFeaturesUseCaseProvider;
    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Runs six get() calls in a fixed order, auth token provider first and app preferences last. A
   * get() that throws stops the sequence, leaving earlier fields set and later ones untouched.
   * Calling injectMembers again on the same activity replaces every field with the providers'
   * current results.
   */
  @Override
  public void injectMembers(RouterActivity instance) {
    injectAuthTokenProvider(instance, authTokenProvider.get());
    injectGetLocalTakeoffStatusUseCase(instance, getLocalTakeoffStatusUseCaseProvider.get());
    injectGetLocalProfileUseCase(instance, getLocalProfileUseCaseProvider.get());
    injectGetLocalPaidFeaturesUseCase(instance, getLocalPaidFeaturesUseCaseProvider.get());
    injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCaseProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Each static setter can be called alone, which sets just one field without building the
   * injector or touching its providers.
   */
  public static void injectAuthTokenProvider(RouterActivity activity, AuthTokenProvider authTokenProvider) {
    activity.authTokenProvider = authTokenProvider;
  }

  public static void injectGetLocalTakeoffStatusUseCase(RouterActivity activity,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase) {
    activity.getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase;
  }

  public static void injectGetLocalProfileUseCase(RouterActivity activity,
      GetLocalProfileUseCase getLocalProfileUseCase) {
    activity.getLocalProfileUseCase = getLocalProfileUseCase;
  }

  public static void injectGetLocalPaidFeaturesUseCase(RouterActivity activity,
      GetLocalPaidFeaturesUseCase getLocalPaidFeaturesUseCase) {
    activity.getLocalPaidFeaturesUseCase = getLocalPaidFeaturesUseCase;
  }

  public static void injectUpdateZendeskDataUseCase(RouterActivity activity,
      UpdateZendeskDataUseCase updateZendeskDataUseCase) {
    activity.updateZendeskDataUseCase = updateZendeskDataUseCase;
  }

  public static void injectAppPreferences(RouterActivity activity, AppPreferences appPreferences) {
    activity.appPreferences = appPreferences;
  }
}
