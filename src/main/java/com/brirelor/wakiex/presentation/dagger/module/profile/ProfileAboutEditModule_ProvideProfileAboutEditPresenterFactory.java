/*
 * Supplies the profile About-edit presenter through ProfileAboutEditModule, giving it a
 * GetLocalProfileUseCase and a SaveProfileUseCase. Each get() resolves the GetLocalProfileUseCase
 * provider before the SaveProfileUseCase provider and then calls the module. A caller that already
 * holds both use cases can call the static provideProfileAboutEditPresenter directly and skip the
 * providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory implements Provider<ProfileAboutEditContract.IProfileAboutEditPresenter> {
  private final ProfileAboutEditModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  public ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory(
      ProfileAboutEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
  }

  @Override
  public ProfileAboutEditContract.IProfileAboutEditPresenter get() {
    // Nothing is memoized here, so every request calls the module again with whatever the two
    // providers return at that moment.
    return provideProfileAboutEditPresenter(module, getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get());
  }

  public static ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory create(
      ProfileAboutEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider) {
    return new ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider);
  }

  public static ProfileAboutEditContract.IProfileAboutEditPresenter provideProfileAboutEditPresenter(
      ProfileAboutEditModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase) {
    // A null presenter from the module becomes a NullPointerException carrying this message,
    // rather than a null value being injected silently.
    return Preconditions.checkNotNull(instance.provideProfileAboutEditPresenter(getLocalProfileUseCase, saveProfileUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
