/*
 * Builds the profile-edit presenter for Dagger. get() takes the local-profile use case, the
 * save-profile use case, the navigation manager and the app preferences from four providers and
 * hands them to ProfileEditModule. It then checks that the presenter is non-null. No presenter is
 * kept here, so each get() call invokes the module again, and whether that yields a new object
 * depends on the module.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory implements Factory<ProfileEditContract.IProfileEditPresenter> {
  private final ProfileEditModule module;

  /**
   * Each provider is read only inside get(), so a dependency is resolved when a presenter is
   * requested, not when the factory is built.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory(ProfileEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ProfileEditContract.IProfileEditPresenter get() {
    // Arguments are evaluated left to right, so the four providers are queried in the order of the
    // constructor's parameters; a provider that throws stops the chain before the module is
    // called.
    return provideProfileEditPresenter$app_release(module, getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get());
  }

  public static ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory create(
      ProfileEditModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, navigationManagerProvider, appPreferencesProvider);
  }

  /**
   * Wraps the module call in a null check, so a null presenter raises NullPointerException rather
   * than being injected.
   */
  public static ProfileEditContract.IProfileEditPresenter provideProfileEditPresenter$app_release(
      ProfileEditModule module, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase, INavigationManager navigationManager,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileEditPresenter$app_release(getLocalProfileUseCase, saveProfileUseCase, navigationManager, appPreferences));
  }
}
