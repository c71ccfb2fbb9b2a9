/*
 * Supplies Dagger with an AppRateContract.IAppRatePresenter built by AppRateModule. Each call to
 * get() takes an UpdateZendeskDataUseCase and then a SendAppRateReactionUseCase from their
 * providers, in that order. It passes them with the module to the static
 * provideAppRatePresenter$app_release, which calls the module method of the same name and rejects
 * a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateReactionUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRateModule_ProvideAppRatePresenter$app_releaseFactory implements Factory<AppRateContract.IAppRatePresenter> {
  private final AppRateModule module;

  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

  private final Provider<SendAppRateReactionUseCase> sendAppRateReactionUseCaseProvider;

  /**
   * Stores the module and both providers unchecked. A null here surfaces only when get() is
   * called.
   */
  public AppRateModule_ProvideAppRatePresenter$app_releaseFactory(AppRateModule module,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<SendAppRateReactionUseCase> sendAppRateReactionUseCaseProvider) {
    this.module = module;
    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;
    this.sendAppRateReactionUseCaseProvider = sendAppRateReactionUseCaseProvider;
  }

  @Override
  public AppRateContract.IAppRatePresenter get() {
    // Argument order must match the module method, with the Zendesk use case first and the
    // reaction use case second. Both types differ, so a swap would not compile.
    return provideAppRatePresenter$app_release(module, updateZendeskDataUseCaseProvider.get(), sendAppRateReactionUseCaseProvider.get());
  }

  public static AppRateModule_ProvideAppRatePresenter$app_releaseFactory create(AppRateModule module,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<SendAppRateReactionUseCase> sendAppRateReactionUseCaseProvider) {
    return new AppRateModule_ProvideAppRatePresenter$app_releaseFactory(module, updateZendeskDataUseCaseProvider, sendAppRateReactionUseCaseProvider);
  }

  public static AppRateContract.IAppRatePresenter provideAppRatePresenter$app_release(
      AppRateModule instance, UpdateZendeskDataUseCase updateZendeskDataUseCase,
      SendAppRateReactionUseCase sendAppRateReactionUseCase) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRatePresenter$app_release(updateZendeskDataUseCase, sendAppRateReactionUseCase));
  }
}
