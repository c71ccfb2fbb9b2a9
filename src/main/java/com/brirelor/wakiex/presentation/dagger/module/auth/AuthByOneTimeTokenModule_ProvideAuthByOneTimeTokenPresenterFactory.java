/*
 * Produces the one-time-token authentication presenter for injection by forwarding ten
 * dependencies to AuthByOneTimeTokenModule. These are app preferences, an AuthTokenProvider, a
 * notification helper, a memory cache, a talk session manager, a paid-features manager, and use
 * cases for the local profile, token exchange by one-time token, clearing user data and takeoff
 * updates. The constructor and create only store providers. get() resolves all ten in field order
 * each time it runs and passes the objects to the static provideAuthByOneTimeTokenPresenter. That
 * method calls the module and refuses a null result with an exception, so the chain either yields
 * a presenter or fails at once.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthTokenByOneTimeTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory implements Factory<AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter> {
  /**
   * The module instance used on every get() call; which presenter type is returned is decided
   * there, not here.
   */
  private final AuthByOneTimeTokenModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Despite its name, this field is a Provider that yields an AuthTokenProvider object. get()
   * calls it like the other providers and passes the result second.
   */
  private final Provider<AuthTokenProvider> authTokenProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<IMemoryCache> memoryCacheProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * Resolved eighth of the ten dependencies in get(), just before the clear-user-data and
   * takeoff-update use cases.
   */
  private final Provider<GetAuthTokenByOneTimeTokenUseCase>
      getAuthTokenByOneTimeTokenUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  /**
   * Takes the module plus ten providers and only stores them, so constructing the factory never
   * touches any dependency.
   */
  public AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory(
      AuthByOneTimeTokenModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthTokenProvider> authTokenProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IMemoryCache> memoryCacheProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthTokenByOneTimeTokenUseCase> getAuthTokenByOneTimeTokenUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.authTokenProvider = authTokenProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAuthTokenByOneTimeTokenUseCaseProvider = getAuthTokenByOneTimeTokenUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
  }

  @Override
  public AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter get() {
    // Arguments are evaluated left to right, so the ten providers are called in field order; if
    // one throws, the later ones are not called and no presenter is built. A fresh set of values
    // is requested on every get(), and whether they are shared objects is up to each provider.
    return provideAuthByOneTimeTokenPresenter(
        module,
        appPreferencesProvider.get(),
        authTokenProvider.get(),
        notificationHelperProvider.get(),
        memoryCacheProvider.get(),
        talkSessionManagerProvider.get(),
        paidFeaturesManagerProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        getAuthTokenByOneTimeTokenUseCaseProvider.get(),
        clearUserDataUseCaseProvider.get(),
        getTakeoffUpdatesUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the module and ten providers in the same order
   * as the fields.
   */
  public static AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory create(
      AuthByOneTimeTokenModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthTokenProvider> authTokenProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IMemoryCache> memoryCacheProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthTokenByOneTimeTokenUseCase> getAuthTokenByOneTimeTokenUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider) {
    return new AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory(
        module,
        appPreferencesProvider,
        authTokenProvider,
        notificationHelperProvider,
        memoryCacheProvider,
        talkSessionManagerProvider,
        paidFeaturesManagerProvider,
        getLocalProfileUseCaseProvider,
        getAuthTokenByOneTimeTokenUseCaseProvider,
        clearUserDataUseCaseProvider,
        getTakeoffUpdatesUseCaseProvider);
  }

  /**
   * Can be called directly with dependencies that are already built, skipping the providers; the
   * argument order mirrors the one get() uses.
   */
  public static AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter
      provideAuthByOneTimeTokenPresenter(
          AuthByOneTimeTokenModule instance,
          AppPreferences appPreferences,
          AuthTokenProvider authTokenProvider,
          NotificationHelper notificationHelper,
          IMemoryCache memoryCache,
          TalkSessionManager talkSessionManager,
          IPaidFeaturesManager paidFeaturesManager,
          GetLocalProfileUseCase getLocalProfileUseCase,
          GetAuthTokenByOneTimeTokenUseCase getAuthTokenByOneTimeTokenUseCase,
          ClearUserDataUseCase clearUserDataUseCase,
          GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase) {
    // A null from the module raises a NullPointerException here instead of leaving a null
    // presenter to fail later wherever it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthByOneTimeTokenPresenter(
        appPreferences,
        authTokenProvider,
        notificationHelper,
        memoryCache,
        talkSessionManager,
        paidFeaturesManager,
        getLocalProfileUseCase,
        getAuthTokenByOneTimeTokenUseCase,
        clearUserDataUseCase,
        getTakeoffUpdatesUseCase));
  }
}
