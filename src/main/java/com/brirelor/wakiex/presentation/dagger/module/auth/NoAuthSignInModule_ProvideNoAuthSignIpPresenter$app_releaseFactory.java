/*
 * Supplies the no-auth sign-in presenter, which the module builds from app preferences, three
 * social login use cases, profile and agreement use cases, and analytics. The module and eight
 * providers are stored at construction, and nothing is resolved until get. get fetches each
 * dependency once per call and passes them, with the module, to the static provide method. That
 * method calls the module and refuses a null result; no presenter is cached, so each get call
 * yields whatever the module returns at that moment.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory implements Factory<NoAuthSignInContract.INoAuthSignInPresenter> {
  /**
   * Receiver for the provide call; it is a fixed instance given at construction rather than
   * something fetched per request.
   */
  private final NoAuthSignInModule module;

  /**
   * App preferences come first here, matching the module method's first parameter; fields,
   * constructor parameters, call arguments and the static method's parameters all keep one order
   * so each provider lines up with its parameter.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider;

  private final Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider;

  private final Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider;

  /**
   * The agreement read and update use cases come from separate providers, so each get call
   * resolves both independently.
   */
  private final Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  public NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory(
      NoAuthSignInModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider,
      Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider,
      Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider,
      Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    // Only references are stored; a null provider passes unnoticed here and fails with a
    // NullPointerException when get first calls it.
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loginViaFacebookUseCaseProvider = loginViaFacebookUseCaseProvider;
    this.loginViaGoogleUseCaseProvider = loginViaGoogleUseCaseProvider;
    this.loginViaAppleUseCaseProvider = loginViaAppleUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAuthAgreementUseCaseProvider = getAuthAgreementUseCaseProvider;
    this.updateAuthAgreementUseCaseProvider = updateAuthAgreementUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public NoAuthSignInContract.INoAuthSignInPresenter get() {
    // Dependencies are resolved left to right, so an exception from the Google login provider, for
    // example, stops the Apple, profile, agreement and analytics providers from being called for
    // that request.
    return provideNoAuthSignIpPresenter$app_release(module, appPreferencesProvider.get(), loginViaFacebookUseCaseProvider.get(), loginViaGoogleUseCaseProvider.get(), loginViaAppleUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getAuthAgreementUseCaseProvider.get(), updateAuthAgreementUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor with the same argument order and no extra checks; callers may
   * use either.
   */
  public static NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory create(
      NoAuthSignInModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider,
      Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider,
      Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider,
      Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    return new NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory(module, appPreferencesProvider, loginViaFacebookUseCaseProvider, loginViaGoogleUseCaseProvider, loginViaAppleUseCaseProvider, getLocalProfileUseCaseProvider, getAuthAgreementUseCaseProvider, updateAuthAgreementUseCaseProvider, sendAnalyticsUseCaseProvider);
  }

  /**
   * Public and static so a caller that already holds the instances can build the presenter without
   * going through providers.
   */
  public static NoAuthSignInContract.INoAuthSignInPresenter provideNoAuthSignIpPresenter$app_release(
      NoAuthSignInModule instance, AppPreferences appPreferences,
      LoginViaFacebookUseCase loginViaFacebookUseCase,
      LoginViaGoogleUseCase loginViaGoogleUseCase,
      LoginViaAppleUseCase loginViaAppleUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetAuthAgreementUseCase getAuthAgreementUseCase,
      UpdateAuthAgreementUseCase updateAuthAgreementUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideNoAuthSignIpPresenter$app_release(appPreferences, loginViaFacebookUseCase, loginViaGoogleUseCase, loginViaAppleUseCase, getLocalProfileUseCase, getAuthAgreementUseCase, updateAuthAgreementUseCase, sendAnalyticsUseCase));
  }
}
