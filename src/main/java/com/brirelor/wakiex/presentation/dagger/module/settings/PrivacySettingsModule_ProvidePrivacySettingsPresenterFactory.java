/*
 * Supplies a privacy settings presenter by keeping a provider for each of its three use cases. On
 * every get call it resolves them and hands them, with the module, to the static provide method.
 * Construction only stores references. The static method can be used on its own with use cases
 * that are already built, and it throws if the module yields null.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory implements Factory<PrivacySettingsContract.IPrivacySettingsPresenter> {
  /**
   * Module that builds the presenter; the same instance is used for every get call.
   */
  private final PrivacySettingsModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  /**
   * Stores references only; null providers are not rejected here and would fail inside get.
   */
  public PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory(
      PrivacySettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider) {
    this.module = module;

    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;

    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;

    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;

  }

  @Override
  public PrivacySettingsContract.IPrivacySettingsPresenter get() {
    // The providers are resolved left to right on each call, so a second get queries all three
    // again instead of reusing earlier values.
    return providePrivacySettingsPresenter(module,
        getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get());
  }

  public static PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory create(
      PrivacySettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider) {
    return new PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider);
  }

  /**
   * Wraps the module result in checkNotNullFromProvides, which throws NullPointerException when
   * the module returns null and otherwise returns the same object.
   */
  public static PrivacySettingsContract.IPrivacySettingsPresenter providePrivacySettingsPresenter(
      PrivacySettingsModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivacySettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, getLocalTakeoffStatusUseCase));
  }
}
