/*
 * Supplies the presenter for editing profile text fields by taking a local profile reader and a
 * profile saver from their providers and passing them to the module. Providers are stored at
 * construction and only read inside get, once per call. The static method then invokes the module
 * and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory implements Factory<ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter> {
  private final ProfileTextFieldsEditModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  public ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory(
      ProfileTextFieldsEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
  }

  @Override
  public ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter get() {
    // Both providers are queried on every call, the local profile one first. If the first throws,
    // the second is never asked.
    return provideProfileTextFieldsEditPresenter(module, getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get());
  }

  public static ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory create(
      ProfileTextFieldsEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    return new ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider);
  }

  public static ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter provideProfileTextFieldsEditPresenter(
      ProfileTextFieldsEditModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase) {
    // The module method called here has a different name from this static wrapper, so renaming
    // either one means updating this line. A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileTextFieldsEditPresenter$app_release(getLocalProfileUseCase, saveProfileUseCase));
  }
}
