/*
 * Supplies the email sign-in confirmation presenter to a Dagger graph by adapting the module's
 * provider method to the Factory interface. Each get call pulls a LoginViaEmailUseCase and
 * AppPreferences from their providers, then hands them with the module to the static helper, which
 * invokes the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory implements Factory<SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter> {
  /**
   * Every get call goes through this one module instance to build the presenter.
   */
  private final SignInEmailConfirmationModule module;

  private final Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory(
      SignInEmailConfirmationModule module,
      Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.loginViaEmailUseCaseProvider = loginViaEmailUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Nothing is cached here, so each call resolves both providers and invokes the module again.
   */
  @Override
  public SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter get() {
    return provideConfirmEmailPresenter$app_release(module, loginViaEmailUseCaseProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Does the same as the constructor and stores the providers without calling them, so no
   * dependency is resolved until get.
   */
  public static SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory create(
      SignInEmailConfirmationModule module,
      Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory(module, loginViaEmailUseCaseProvider, appPreferencesProvider);
  }

  /**
   * Can be called without a factory instance when the arguments are already resolved.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
   * never receives a null presenter.
   */
  public static SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter provideConfirmEmailPresenter$app_release(
      SignInEmailConfirmationModule instance, LoginViaEmailUseCase loginViaEmailUseCase,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmEmailPresenter$app_release(loginViaEmailUseCase, appPreferences));
  }
}
