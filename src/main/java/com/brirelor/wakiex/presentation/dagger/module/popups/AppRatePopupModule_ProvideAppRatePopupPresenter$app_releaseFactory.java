/*
 * Supplies Dagger with an AppRatePopupContract.IAppRatePopupPresenter built by AppRatePopupModule.
 * Each call to get() takes a SendAppRateStepReactionUseCase and then an UpdateZendeskDataUseCase
 * from their providers. It passes them with the module to the static
 * provideAppRatePopupPresenter$app_release, which calls the matching module method and rejects a
 * null result. create() builds the factory from the same three arguments.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory implements Factory<AppRatePopupContract.IAppRatePopupPresenter> {
  private final AppRatePopupModule module;

  private final Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider;

  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

  /**
   * Keeps the module and providers as given, without checks. A null module or provider fails only
   * when get() dereferences it.
   */
  public AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory(
      AppRatePopupModule module,
      Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider) {
    this.module = module;
    this.sendAppRateStepReactionUseCaseProvider = sendAppRateStepReactionUseCaseProvider;
    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;
  }

  @Override
  public AppRatePopupContract.IAppRatePopupPresenter get() {
    // Unlike the AppRate factory, the step reaction use case comes first and the Zendesk use case
    // second, matching this module method's parameter order. The providers are called in that same
    // order.
    return provideAppRatePopupPresenter$app_release(module, sendAppRateStepReactionUseCaseProvider.get(), updateZendeskDataUseCaseProvider.get());
  }

  public static AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory create(
      AppRatePopupModule module,
      Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider) {
    return new AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory(module, sendAppRateStepReactionUseCaseProvider, updateZendeskDataUseCaseProvider);
  }

  public static AppRatePopupContract.IAppRatePopupPresenter provideAppRatePopupPresenter$app_release(
      AppRatePopupModule instance,
      SendAppRateStepReactionUseCase sendAppRateStepReactionUseCase,
      UpdateZendeskDataUseCase updateZendeskDataUseCase) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRatePopupPresenter$app_release(sendAppRateStepReactionUseCase, updateZendeskDataUseCase));
  }
}
