/*
 * Supplies the no-auth sign-up presenter, the largest of these wirings, built by the module from
 * twenty-one dependencies. These cover login and agreement use cases, session and token handling,
 * device permissions, analytics, and presentation helpers such as the carousel, notifications,
 * navigation and paid features. The module and all twenty-one providers are stored unresolved when
 * the factory is built. Each get call resolves every provider once, in a fixed order, passes the
 * results and the module to the static provide method, and returns the module's non-null result.
 * Nothing is cached, so repeated get calls ask every provider and the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.FastLoginUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RemoveSavedTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory implements Factory<NoAuthSignUpContract.INoAuthSignUpPresenter> {
  /**
   * Receiver whose provide method builds the presenter; it is held directly, not through a
   * provider, and is the same object for every get call.
   */
  private final NoAuthSignUpModule module;

  /**
   * The first eight providers appear in the same order as in the sign-in wiring, and the thirteen
   * after them follow; that order is kept in the fields, constructor, create, get and the static
   * provide method.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider;

  private final Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider;

  private final Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider;

  private final Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * From here on are the dependencies the sign-in wiring does not take: takeoff status, sign
   * settings, user-data clearing, fast login, token removal and device permissions.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetSignSettingsUseCase> getSignSettingsUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  private final Provider<FastLoginUseCase> fastLoginUseCaseProvider;

  private final Provider<RemoveSavedTokenUseCase> removeSavedTokenUseCaseProvider;

  private final Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

  /**
   * Presentation-side helpers follow: carousel, network settings, notification helper, memory
   * cache, paid features and navigation, each fetched through its own provider on every get.
   */
  private final Provider<Carousel> carouselProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<IMemoryCache> memoryCacheProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Holds a provider of ISavedUserTokensProvider; get calls it to obtain the token-provider object
   * itself, which the static method receives under the parameter name savedUserTokens.
   */
  private final Provider<ISavedUserTokensProvider> savedUserTokensProvider;

  public NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory(
      NoAuthSignUpModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider,
      Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider,
      Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider,
      Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetSignSettingsUseCase> getSignSettingsUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<FastLoginUseCase> fastLoginUseCaseProvider,
      Provider<RemoveSavedTokenUseCase> removeSavedTokenUseCaseProvider,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider,
      Provider<Carousel> carouselProvider, Provider<NetworkSettings> networkSettingsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IMemoryCache> memoryCacheProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider) {
    // Only references are stored; a null among the twenty-one providers is not caught here and
    // fails with a NullPointerException when get first calls it.
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginViaFacebookUseCaseProvider = loginViaFacebookUseCaseProvider;
    this.loginViaGoogleUseCaseProvider = loginViaGoogleUseCaseProvider;
    this.loginViaAppleUseCaseProvider = loginViaAppleUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAuthAgreementUseCaseProvider = getAuthAgreementUseCaseProvider;
    this.updateAuthAgreementUseCaseProvider = updateAuthAgreementUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getSignSettingsUseCaseProvider = getSignSettingsUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.fastLoginUseCaseProvider = fastLoginUseCaseProvider;
    this.removeSavedTokenUseCaseProvider = removeSavedTokenUseCaseProvider;
    this.sendDevicePermissionsUseCaseProvider = sendDevicePermissionsUseCaseProvider;
    this.carouselProvider = carouselProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.savedUserTokensProvider = savedUserTokensProvider;
  }

  @Override
  public NoAuthSignUpContract.INoAuthSignUpPresenter get() {
    // All twenty-one providers are called left to right before the module is reached, so an
    // exception from, say, the fast-login provider means the token-removal, permissions, helper
    // and navigation providers are never called. The module is not called either, for that
    // request.
    return provideNoAuthSignUpPresenter$app_release(module, appPreferencesProvider.get(), loginViaFacebookUseCaseProvider.get(), loginViaGoogleUseCaseProvider.get(), loginViaAppleUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getAuthAgreementUseCaseProvider.get(), updateAuthAgreementUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getSignSettingsUseCaseProvider.get(), clearUserDataUseCaseProvider.get(), fastLoginUseCaseProvider.get(), removeSavedTokenUseCaseProvider.get(), sendDevicePermissionsUseCaseProvider.get(), carouselProvider.get(), networkSettingsProvider.get(), notificationHelperProvider.get(), memoryCacheProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get(), savedUserTokensProvider.get());
  }

  /**
   * Static counterpart of the constructor taking the same twenty-two arguments in the same order;
   * it adds no validation.
   */
  public static NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory create(
      NoAuthSignUpModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider,
      Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider,
      Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider,
      Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetSignSettingsUseCase> getSignSettingsUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<FastLoginUseCase> fastLoginUseCaseProvider,
      Provider<RemoveSavedTokenUseCase> removeSavedTokenUseCaseProvider,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider,
      Provider<Carousel> carouselProvider, Provider<NetworkSettings> networkSettingsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IMemoryCache> memoryCacheProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider) {
    return new NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory(module, appPreferencesProvider, loginViaFacebookUseCaseProvider, loginViaGoogleUseCaseProvider, loginViaAppleUseCaseProvider, getLocalProfileUseCaseProvider, getAuthAgreementUseCaseProvider, updateAuthAgreementUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getSignSettingsUseCaseProvider, clearUserDataUseCaseProvider, fastLoginUseCaseProvider, removeSavedTokenUseCaseProvider, sendDevicePermissionsUseCaseProvider, carouselProvider, networkSettingsProvider, notificationHelperProvider, memoryCacheProvider, paidFeaturesManagerProvider, navigationManagerProvider, savedUserTokensProvider);
  }

  /**
   * Public and static so a caller holding ready instances can build the presenter directly; the
   * parameter list mirrors the module method's, in the same order.
   */
  public static NoAuthSignUpContract.INoAuthSignUpPresenter provideNoAuthSignUpPresenter$app_release(
      NoAuthSignUpModule instance, AppPreferences appPreferences,
      LoginViaFacebookUseCase loginViaFacebookUseCase,
      LoginViaGoogleUseCase loginViaGoogleUseCase,
      LoginViaAppleUseCase loginViaAppleUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetAuthAgreementUseCase getAuthAgreementUseCase,
      UpdateAuthAgreementUseCase updateAuthAgreementUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetSignSettingsUseCase getSignSettingsUseCase, ClearUserDataUseCase clearUserDataUseCase,
      FastLoginUseCase fastLoginUseCase, RemoveSavedTokenUseCase removeSavedTokenUseCase,
      SendDevicePermissionsUseCase sendDevicePermissionsUseCase, Carousel carousel,
      NetworkSettings networkSettings, NotificationHelper notificationHelper,
      IMemoryCache memoryCache, IPaidFeaturesManager paidFeaturesManager,
      INavigationManager navigationManager, ISavedUserTokensProvider savedUserTokens) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // get either returns a non-null presenter or throws; any exception from the module's own
    // method passes straight through to the caller of get.
    return Preconditions.checkNotNullFromProvides(instance.provideNoAuthSignUpPresenter$app_release(appPreferences, loginViaFacebookUseCase, loginViaGoogleUseCase, loginViaAppleUseCase, getLocalProfileUseCase, getAuthAgreementUseCase, updateAuthAgreementUseCase, sendAnalyticsUseCase, getLocalTakeoffStatusUseCase, getSignSettingsUseCase, clearUserDataUseCase, fastLoginUseCase, removeSavedTokenUseCase, sendDevicePermissionsUseCase, carousel, networkSettings, notificationHelper, memoryCache, paidFeaturesManager, navigationManager, savedUserTokens));
  }
}
