/*
 * Builds the promocode-entry presenter by resolving the one submit use case from its provider and
 * passing it to the stored module's presenter method. Each get call resolves again and calls the
 * module again, and nothing is cached in this class.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract;
import com.brirelor.wakiex.domain.interactor.pay.SubmitPromocodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterPromocodeModule_ProvideEnterPromocodePresenterFactory implements Factory<EnterPromocodeContract.IEnterPromocodePresenter> {
  private final EnterPromocodeModule module;

  private final Provider<SubmitPromocodeUseCase> submitPromocodeUseCaseProvider;

  public EnterPromocodeModule_ProvideEnterPromocodePresenterFactory(EnterPromocodeModule module,
      Provider<SubmitPromocodeUseCase> submitPromocodeUseCaseProvider) {  
    this.module = module;
    this.submitPromocodeUseCaseProvider = submitPromocodeUseCaseProvider;
  }

  @Override
  public EnterPromocodeContract.IEnterPromocodePresenter get() {
    // The provider is asked before the module method runs; if it throws, no presenter is built.
    return provideEnterPromocodePresenter(module, submitPromocodeUseCaseProvider.get());
  }

  public static EnterPromocodeModule_ProvideEnterPromocodePresenterFactory create(
      EnterPromocodeModule module, Provider<SubmitPromocodeUseCase> submitPromocodeUseCaseProvider) {  
    return new EnterPromocodeModule_ProvideEnterPromocodePresenterFactory(module, submitPromocodeUseCaseProvider);
  }

  public static EnterPromocodeContract.IEnterPromocodePresenter provideEnterPromocodePresenter(
      EnterPromocodeModule instance, SubmitPromocodeUseCase submitPromocodeUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of this method or of get never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideEnterPromocodePresenter(submitPromocodeUseCase));
  }
}
