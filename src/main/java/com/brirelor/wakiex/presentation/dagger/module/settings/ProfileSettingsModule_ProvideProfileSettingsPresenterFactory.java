/*
 * Supplies a profile settings presenter built from five profile use cases: local lookup, save,
 * delete, restore and update events. The factory keeps a provider for each use case plus the
 * module. Each get resolves all five providers and then asks the module, through the static
 * provideProfileSettingsPresenter, to build the presenter. Any caller that already holds the use
 * cases can call that static method directly. In both paths a null presenter from the module is
 * turned into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileSettingsModule_ProvideProfileSettingsPresenterFactory implements Factory<ProfileSettingsContract.IProfileSettingsPresenter> {
  /**
   * Module that builds the presenter; it is held for the factory's whole lifetime.
   */
  private final ProfileSettingsModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider;

  private final Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  /**
   * Only assigns fields, so the providers may stay unresolved until the first get. Passing null
   * here is not caught at this point.
   */
  public ProfileSettingsModule_ProvideProfileSettingsPresenterFactory(
      ProfileSettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider) {
    this.module = module;

    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;

    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;

    this.deleteProfileUseCaseProvider = deleteProfileUseCaseProvider;

    this.restoreProfileUseCaseProvider = restoreProfileUseCaseProvider;

    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;

  }

  @Override
  public ProfileSettingsContract.IProfileSettingsPresenter get() {
    // The five providers are called in argument order, from local profile through profile-updated
    // events, once per get. A provider that throws stops the chain before the module is reached.
    return provideProfileSettingsPresenter(module,
        getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), deleteProfileUseCaseProvider.get(), restoreProfileUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameters in the same order. Keep the two
   * in step when adding a dependency.
   */
  public static ProfileSettingsModule_ProvideProfileSettingsPresenterFactory create(
      ProfileSettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider) {
    return new ProfileSettingsModule_ProvideProfileSettingsPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, deleteProfileUseCaseProvider, restoreProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider);
  }

  /**
   * The parameter order must match the module method's parameter order, because the values are
   * forwarded positionally.
   */
  public static ProfileSettingsContract.IProfileSettingsPresenter provideProfileSettingsPresenter(
      ProfileSettingsModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase, DeleteProfileUseCase deleteProfileUseCase,
      RestoreProfileUseCase restoreProfileUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase) {
    // A null returned by the module raises NullPointerException here instead of reaching the
    // screen that requested the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileSettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, deleteProfileUseCase, restoreProfileUseCase, getProfileUpdatedEventsUseCase));
  }
}
