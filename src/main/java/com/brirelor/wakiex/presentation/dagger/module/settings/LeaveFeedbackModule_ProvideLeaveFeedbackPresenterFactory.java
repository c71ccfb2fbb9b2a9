/*
 * Builds the leave-feedback presenter by resolving the single-sign-on token use case from its
 * provider and handing it to the stored module's presenter method. The provider is only called
 * inside get. Each get call resolves again and calls the module again, and no presenter is cached.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract;
import com.brirelor.wakiex.domain.interactor.auth.GetCannySsoTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory implements Factory<LeaveFeedBackContract.ILeaveFeedbackPresenter> {
  private final LeaveFeedbackModule module;

  private final Provider<GetCannySsoTokenUseCase> getCannySsoTokenUseCaseProvider;

  public LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory(LeaveFeedbackModule module,
      Provider<GetCannySsoTokenUseCase> getCannySsoTokenUseCaseProvider) {  
    this.module = module;
    this.getCannySsoTokenUseCaseProvider = getCannySsoTokenUseCaseProvider;
  }

  @Override
  public LeaveFeedBackContract.ILeaveFeedbackPresenter get() {
    // The provider is asked once per get call, and its result goes straight into the module
    // method; a throwing provider means no presenter is built.
    return provideLeaveFeedbackPresenter(module, getCannySsoTokenUseCaseProvider.get());
  }

  public static LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory create(
      LeaveFeedbackModule module,
      Provider<GetCannySsoTokenUseCase> getCannySsoTokenUseCaseProvider) {  
    return new LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory(module, getCannySsoTokenUseCaseProvider);
  }

  public static LeaveFeedBackContract.ILeaveFeedbackPresenter provideLeaveFeedbackPresenter(
      LeaveFeedbackModule instance, GetCannySsoTokenUseCase getCannySsoTokenUseCase) {
    // A null return from the module becomes a NullPointerException from checkNotNullFromProvides,
    // so callers can rely on a non-null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveFeedbackPresenter(getCannySsoTokenUseCase));
  }
}
