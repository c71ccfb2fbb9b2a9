/*
 * Supplies the Web2Wave login presenter for injection. It resolves app preferences, the login use
 * case, the local-profile use case and the analytics use case, then asks AuthByWeb2WaveModule to
 * build the presenter from them. The providers are held from construction and only called in
 * get(). The static provideAuthByWeb2WavePresenter makes the module call and rejects a null result
 * with an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaWeb2WaveUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory implements Factory<AuthByWeb2WaveContract.IAuthByWeb2WavePresenter> {
  /**
   * The module whose provider method builds the presenter each time get() delegates to it.
   */
  private final AuthByWeb2WaveModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginViaWeb2WaveUseCase> loginViaWeb2WaveUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * Stores the module and four providers unchanged; no dependency is created at this point.
   */
  public AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory(
      AuthByWeb2WaveModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaWeb2WaveUseCase> loginViaWeb2WaveUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginViaWeb2WaveUseCaseProvider = loginViaWeb2WaveUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public AuthByWeb2WaveContract.IAuthByWeb2WavePresenter get() {
    // Resolves the four providers in argument order on every call, so a failure in an earlier
    // provider means the later ones are not called.
    return provideAuthByWeb2WavePresenter(
        module,
        appPreferencesProvider.get(),
        loginViaWeb2WaveUseCaseProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order.
   */
  public static AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory create(
      AuthByWeb2WaveModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaWeb2WaveUseCase> loginViaWeb2WaveUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    return new AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory(
        module,
        appPreferencesProvider,
        loginViaWeb2WaveUseCaseProvider,
        getLocalProfileUseCaseProvider,
        sendAnalyticsUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the presenter without going
   * through providers.
   */
  public static AuthByWeb2WaveContract.IAuthByWeb2WavePresenter
      provideAuthByWeb2WavePresenter(
          AuthByWeb2WaveModule instance,
          AppPreferences appPreferences,
          LoginViaWeb2WaveUseCase loginViaWeb2WaveUseCase,
          GetLocalProfileUseCase getLocalProfileUseCase,
          SendAnalyticsUseCase sendAnalyticsUseCase) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthByWeb2WavePresenter(
        appPreferences,
        loginViaWeb2WaveUseCase,
        getLocalProfileUseCase,
        sendAnalyticsUseCase));
  }
}
