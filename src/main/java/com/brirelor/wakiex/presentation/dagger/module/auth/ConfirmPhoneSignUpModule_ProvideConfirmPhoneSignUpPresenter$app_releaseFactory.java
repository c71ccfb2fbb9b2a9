/*
 * Supplies the phone sign-up confirmation presenter by calling ConfirmPhoneSignUpModule with four
 * dependencies: the code-request and call-request use cases, the confirm-then-sign-up use case,
 * and AppPreferences. The factory stores the module and one provider per dependency. get resolves
 * them in declaration order on each call, while the static proxy accepts ready values instead. The
 * module's result must be non-null, or a NullPointerException is raised with the non-Nullable
 * message.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmPhoneSignUpModule_ProvideConfirmPhoneSignUpPresenter$app_releaseFactory implements Factory<IConfirmPhoneSignUpPresenter> {
  private ConfirmPhoneSignUpModule module;

  private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

  private Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider;

  /**
   * Preferences arrive through a provider just like the use cases, so the presenter receives
   * whatever instance the provider returns at get time.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores the module and the four providers as given. None is checked for null, so a missing one
   * surfaces only when get runs.
   */
  public ConfirmPhoneSignUpModule_ProvideConfirmPhoneSignUpPresenter$app_releaseFactory(ConfirmPhoneSignUpModule module, Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider, Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider, Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.requestCallByPhoneUseCaseProvider = requestCallByPhoneUseCaseProvider;
    this.confirmPhoneThenSignUpUseCaseProvider = confirmPhoneThenSignUpUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public IConfirmPhoneSignUpPresenter get() {
    // Evaluation order is code, call, sign-up, then preferences. A throwing provider stops the
    // later ones from running, and no presenter is created.
    return Preconditions.checkNotNull(
            module.provideConfirmPhoneSignUpPresenter$app_release(requestCodeByPhoneUseCaseProvider.get(), requestCallByPhoneUseCaseProvider.get(), confirmPhoneThenSignUpUseCaseProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ConfirmPhoneSignUpModule#provideConfirmPhoneSignUpPresenter$app_release(RequestCodeByPhoneUseCase, RequestCallByPhoneUseCase, ConfirmPhoneThenSignUpUseCase, AppPreferences)}. */
  public static IConfirmPhoneSignUpPresenter proxyProvideConfirmPhoneSignUpPresenter$app_release(ConfirmPhoneSignUpModule instance, RequestCodeByPhoneUseCase requestCodeByPhoneUseCase, RequestCallByPhoneUseCase requestCallByPhoneUseCase, ConfirmPhoneThenSignUpUseCase confirmPhoneThenSignUpUseCase, AppPreferences appPreferences) {
    // Skips all providers, so the caller must pass the four values in the module's parameter
    // order; the null check on the result still applies.
    return Preconditions.checkNotNull(instance.provideConfirmPhoneSignUpPresenter$app_release(requestCodeByPhoneUseCase, requestCallByPhoneUseCase, confirmPhoneThenSignUpUseCase, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
