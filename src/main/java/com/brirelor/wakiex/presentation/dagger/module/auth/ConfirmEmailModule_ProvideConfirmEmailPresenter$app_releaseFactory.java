/*
 * Builds the email-confirmation presenter by handing a LoginViaEmailUseCase to
 * ConfirmEmailModule's provide method. The get method draws the use case from its provider on
 * every call, while the static proxy takes one supplied by the caller. Both paths throw
 * NullPointerException if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory implements Factory<IConfirmEmailPresenter> {
  private ConfirmEmailModule module;

  /**
   * Consulted only inside get, so a provider that cannot yet supply a use case causes no failure
   * until the presenter is requested.
   */
  private Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider;

  public ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory(ConfirmEmailModule module, Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider) {
    this.module = module;
    this.loginViaEmailUseCaseProvider = loginViaEmailUseCaseProvider;
  }

  public static ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory create(ConfirmEmailModule module, Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider) {
    return new ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory(module, loginViaEmailUseCaseProvider);
  }

  @Override
  public IConfirmEmailPresenter get() {
    return Preconditions.checkNotNull(
            module.provideConfirmEmailPresenter$app_release(loginViaEmailUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ConfirmEmailModule#provideConfirmEmailPresenter$app_release(LoginViaEmailUseCase)}. */
  public static IConfirmEmailPresenter proxyProvideConfirmEmailPresenter$app_release(ConfirmEmailModule instance, LoginViaEmailUseCase loginViaEmailUseCase) {
    // Lets a caller that already built the use case skip the provider while keeping the non-null
    // guarantee.
    return Preconditions.checkNotNull(instance.provideConfirmEmailPresenter$app_release(loginViaEmailUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
