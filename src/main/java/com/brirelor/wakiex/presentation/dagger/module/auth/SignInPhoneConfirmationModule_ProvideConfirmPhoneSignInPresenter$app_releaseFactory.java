/*
 * Supplies the phone sign-in confirmation presenter to a Dagger graph by wrapping the module's
 * provider method in a Factory. The presenter needs four collaborators: a phone login use case,
 * the app preferences, and the use cases for requesting a code or a call to the phone. get
 * resolves all four from their providers and passes them, with the module, to the static helper.
 * The helper calls the module and turns a null result into an exception, so the graph only ever
 * holds a real presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory implements Factory<SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter> {
  /**
   * This module instance builds the presenter on every get call.
   */
  private final SignInPhoneConfirmationModule module;

  private final Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

  /**
   * The parameter order must match create, because callers pass providers by position. All four
   * providers are stored unresolved.
   */
  public SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory(
      SignInPhoneConfirmationModule module,
      Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    this.module = module;
    this.loginViaPhoneUseCaseProvider = loginViaPhoneUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.requestCallByPhoneUseCaseProvider = requestCallByPhoneUseCaseProvider;
  }

  /**
   * Each call resolves the providers in the order login, preferences, code request, then call
   * request. They are passed by position to the module method, so reordering that method's
   * parameters means changing this call too.
   */
  @Override
  public SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter get() {
    return provideConfirmPhoneSignInPresenter$app_release(module, loginViaPhoneUseCaseProvider.get(), appPreferencesProvider.get(), requestCodeByPhoneUseCaseProvider.get(), requestCallByPhoneUseCaseProvider.get());
  }

  /**
   * Static factory equivalent to the constructor. It resolves nothing, so it is cheap to call
   * while a component wires its providers.
   */
  public static SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory create(
      SignInPhoneConfirmationModule module,
      Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    return new SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory(module, loginViaPhoneUseCaseProvider, appPreferencesProvider, requestCodeByPhoneUseCaseProvider, requestCallByPhoneUseCaseProvider);
  }

  /**
   * Usable directly with already-resolved arguments. If the module method returns null,
   * checkNotNullFromProvides throws NullPointerException instead of letting null reach the
   * presenter's consumers.
   */
  public static SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter provideConfirmPhoneSignInPresenter$app_release(
      SignInPhoneConfirmationModule instance, LoginViaPhoneUseCase loginViaPhoneUseCase,
      AppPreferences appPreferences, RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
      RequestCallByPhoneUseCase requestCallByPhoneUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmPhoneSignInPresenter$app_release(loginViaPhoneUseCase, appPreferences, requestCodeByPhoneUseCase, requestCallByPhoneUseCase));
  }
}
