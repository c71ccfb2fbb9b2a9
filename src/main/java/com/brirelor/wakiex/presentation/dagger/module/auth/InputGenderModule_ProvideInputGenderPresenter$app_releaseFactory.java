/*
 * Supplies the gender-input presenter by delegating to InputGenderModule. The instance holds the
 * module and two providers; each get() pulls a SaveProfileUseCase and a SendAnalyticsUseCase and
 * passes them to the static method. That static method calls the module's method with them and
 * turns a null result into an exception. No caching happens here, so every get() asks the module
 * for a presenter again.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory
    implements Factory<InputGenderContract.IInputGenderPresenter> {
  private final InputGenderModule module;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> analyticsUseCaseProvider;

  public InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory(
      InputGenderModule module,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    this.module = module;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public InputGenderContract.IInputGenderPresenter get() {
    // Both providers are resolved on every call, in this order, before the module method runs.
    return provideInputGenderPresenter$app_release(
        module, saveProfileUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that stores the same three references without resolving
   * any provider.
   */
  public static InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory create(
      InputGenderModule module,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    return new InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory(
        module, saveProfileUseCaseProvider, analyticsUseCaseProvider);
  }

  public static InputGenderContract.IInputGenderPresenter provideInputGenderPresenter$app_release(
      InputGenderModule instance,
      SaveProfileUseCase saveProfileUseCase,
      SendAnalyticsUseCase analyticsUseCase) {
    // If the module method returns null, checkNotNull throws NullPointerException carrying this
    // message instead of letting a null presenter reach callers.
    return Preconditions.checkNotNull(
        instance.provideInputGenderPresenter$app_release(saveProfileUseCase, analyticsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
