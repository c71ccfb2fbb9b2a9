/*
 * Produces the phone sign-in confirmation presenter from ConfirmPhoneSignInModule and three use
 * cases: requesting a code by phone, requesting a call by phone, and logging in by phone. The get
 * method resolves the three providers in that order and forwards their values to the module. The
 * static proxy instead forwards values the caller already holds. Either route turns a null
 * presenter from the module into a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignInPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmPhoneSignInModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory implements Factory<IConfirmPhoneSignInPresenter> {
  /**
   * All four references come straight from the constructor arguments, without null checks.
   */
  private ConfirmPhoneSignInModule module;

  private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

  private Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider;

  public ConfirmPhoneSignInModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory(ConfirmPhoneSignInModule module, Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider, Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider, Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider) {
    this.module = module;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.requestCallByPhoneUseCaseProvider = requestCallByPhoneUseCaseProvider;
    this.loginViaPhoneUseCaseProvider = loginViaPhoneUseCaseProvider;
  }

  @Override
  public IConfirmPhoneSignInPresenter get() {
    // Providers are called left to right, so an exception from the code-request provider prevents
    // the call-request and login providers from being invoked.
    return Preconditions.checkNotNull(
            module.provideConfirmPhoneSignInPresenter$app_release(requestCodeByPhoneUseCaseProvider.get(), requestCallByPhoneUseCaseProvider.get(), loginViaPhoneUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ConfirmPhoneSignInModule#provideConfirmPhoneSignInPresenter$app_release(RequestCodeByPhoneUseCase, RequestCallByPhoneUseCase, LoginViaPhoneUseCase)}. */
  public static IConfirmPhoneSignInPresenter proxyProvideConfirmPhoneSignInPresenter$app_release(ConfirmPhoneSignInModule instance, RequestCodeByPhoneUseCase requestCodeByPhoneUseCase, RequestCallByPhoneUseCase requestCallByPhoneUseCase, LoginViaPhoneUseCase loginViaPhoneUseCase) {
    // Argument order mirrors the module method. The two request use cases have distinct types, so
    // passing them in swapped order would not compile.
    return Preconditions.checkNotNull(instance.provideConfirmPhoneSignInPresenter$app_release(requestCodeByPhoneUseCase, requestCallByPhoneUseCase, loginViaPhoneUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
