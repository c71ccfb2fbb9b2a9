/*
 * Supplies the presenter for confirming a phone number during sign-up to a Dagger graph by
 * wrapping the module's provider method in a Factory. It depends on four things: the app
 * preferences, a use case that confirms the phone and then signs up, and the use cases for
 * requesting a code or a call. get resolves the four providers in that order and passes them, with
 * the module, through the static helper. The helper calls the module and fails fast on a null
 * result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract;
import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory implements Factory<SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter> {
  /**
   * This module instance builds the presenter each time get is called.
   */
  private final SignUpPhoneConfirmationModule module;

  /**
   * Unlike the sign-in phone factory, preferences come first in this class's parameter order, and
   * the remaining code follows that order.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the use case that both confirms the phone and performs sign-up. It is only resolved
   * inside get.
   */
  private final Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

  /**
   * All four providers are stored without being called. The argument order must match create and
   * the order in which callers supply providers.
   */
  public SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory(
      SignUpPhoneConfirmationModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.confirmPhoneThenSignUpUseCaseProvider = confirmPhoneThenSignUpUseCaseProvider;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.requestCallByPhoneUseCaseProvider = requestCallByPhoneUseCaseProvider;
  }

  /**
   * A new resolution of every provider and a fresh module call happen on each invocation, because
   * this factory caches nothing.
   */
  @Override
  public SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter get() {
    return provideSignUpPhoneConfirmationPresenter$app_release(module, appPreferencesProvider.get(), confirmPhoneThenSignUpUseCaseProvider.get(), requestCodeByPhoneUseCaseProvider.get(), requestCallByPhoneUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor. Since it calls no provider, creating the factory cannot fail
   * because a dependency is unavailable.
   */
  public static SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory create(
      SignUpPhoneConfirmationModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    return new SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory(module, appPreferencesProvider, confirmPhoneThenSignUpUseCaseProvider, requestCodeByPhoneUseCaseProvider, requestCallByPhoneUseCaseProvider);
  }

  /**
   * Accepts already-resolved arguments. checkNotNullFromProvides throws NullPointerException if
   * the module yields null, so a null presenter never leaves this method.
   */
  public static SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter provideSignUpPhoneConfirmationPresenter$app_release(
      SignUpPhoneConfirmationModule instance, AppPreferences appPreferences,
      ConfirmPhoneThenSignUpUseCase confirmPhoneThenSignUpUseCase,
      RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
      RequestCallByPhoneUseCase requestCallByPhoneUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpPhoneConfirmationPresenter$app_release(appPreferences, confirmPhoneThenSignUpUseCase, requestCodeByPhoneUseCase, requestCallByPhoneUseCase));
  }
}
