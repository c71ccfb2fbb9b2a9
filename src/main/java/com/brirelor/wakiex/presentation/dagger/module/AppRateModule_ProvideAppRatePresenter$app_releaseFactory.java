/*
 * Creates the app-rate presenter through AppRateModule, feeding it a
 * SendAppRateStepReactionUseCase. The instance get path and the static proxy apply the same null
 * check to the module's result. They differ only in whether the use case comes from the stored
 * provider or from the caller.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase;
import com.brirelor.wakiex.presentation.presenter.IAppRatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRateModule_ProvideAppRatePresenter$app_releaseFactory implements Factory<IAppRatePresenter> {
  /**
   * Set only through the constructor, which create wraps; neither the module nor the provider is
   * checked for null.
   */
  private AppRateModule module;

  private Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider;

  public AppRateModule_ProvideAppRatePresenter$app_releaseFactory(AppRateModule module, Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider) {
    this.module = module;
    this.sendAppRateStepReactionUseCaseProvider = sendAppRateStepReactionUseCaseProvider;
  }

  public static AppRateModule_ProvideAppRatePresenter$app_releaseFactory create(AppRateModule module, Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider) {
    return new AppRateModule_ProvideAppRatePresenter$app_releaseFactory(module, sendAppRateStepReactionUseCaseProvider);
  }

  @Override
  public IAppRatePresenter get() {
    // Each call pulls a use case from the provider before invoking the module, so a provider that
    // throws stops the presenter from being built.
    return Preconditions.checkNotNull(
            module.provideAppRatePresenter$app_release(sendAppRateStepReactionUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link AppRateModule#provideAppRatePresenter$app_release(SendAppRateStepReactionUseCase)}. */
  public static IAppRatePresenter proxyProvideAppRatePresenter$app_release(AppRateModule instance, SendAppRateStepReactionUseCase sendAppRateStepReactionUseCase) {
    return Preconditions.checkNotNull(instance.provideAppRatePresenter$app_release(sendAppRateStepReactionUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
