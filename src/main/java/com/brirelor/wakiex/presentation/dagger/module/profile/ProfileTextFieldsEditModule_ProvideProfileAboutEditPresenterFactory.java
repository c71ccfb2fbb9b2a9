package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the presenter that edits the profile's about text, built by ProfileTextFieldsEditModule
 * from the local profile and save use cases.
 */
public final class ProfileTextFieldsEditModule_ProvideProfileAboutEditPresenterFactory implements Factory<ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter> {
  private final ProfileTextFieldsEditModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  public ProfileTextFieldsEditModule_ProvideProfileAboutEditPresenterFactory(
      ProfileTextFieldsEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
  }

  @Override
  public ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter get() {
    // Both providers are resolved on every call, the local profile first, so each get() can hand
    // out a separate presenter.
    return provideProfileAboutEditPresenter(module, getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get());
  }

  public static ProfileTextFieldsEditModule_ProvideProfileAboutEditPresenterFactory create(
      ProfileTextFieldsEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    return new ProfileTextFieldsEditModule_ProvideProfileAboutEditPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider);
  }

  public static ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter provideProfileAboutEditPresenter(
      ProfileTextFieldsEditModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase) {
    // A null returned by the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileAboutEditPresenter$app_release(getLocalProfileUseCase, saveProfileUseCase));
  }
}
