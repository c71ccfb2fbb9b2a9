/*
 * Supplies a user clubs presenter to a Dagger graph. It holds a UserClubsModule and three
 * providers, resolves all three on each get, and passes the values to the module's
 * provideUserClubsPresenter through a static method that turns a null result into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract;
import com.brirelor.wakiex.domain.interactor.clubs.GetProfileClubsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserClubsModule_ProvideUserClubsPresenterFactory implements Factory<UserClubsContract.IUserClubsPresenter> {
  private final UserClubsModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetProfileClubsUseCase> getProfileClubsUseCaseProvider;

  /**
   * The constructor only stores its arguments. Nothing is resolved and nothing is null-checked
   * until get runs.
   */
  public UserClubsModule_ProvideUserClubsPresenterFactory(UserClubsModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetProfileClubsUseCase> getProfileClubsUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getProfileClubsUseCaseProvider = getProfileClubsUseCaseProvider;
  }

  @Override
  public UserClubsContract.IUserClubsPresenter get() {
    // The providers are asked from left to right: navigation manager, local profile, then profile
    // clubs. Every call reaches the module again, because this factory keeps no presenter.
    return provideUserClubsPresenter(module, navigationManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getProfileClubsUseCaseProvider.get());
  }

  /**
   * Wiring code uses this to get the factory. It does exactly what the constructor does.
   */
  public static UserClubsModule_ProvideUserClubsPresenterFactory create(UserClubsModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetProfileClubsUseCase> getProfileClubsUseCaseProvider) {
    return new UserClubsModule_ProvideUserClubsPresenterFactory(module, navigationManagerProvider, getLocalProfileUseCaseProvider, getProfileClubsUseCaseProvider);
  }

  public static UserClubsContract.IUserClubsPresenter provideUserClubsPresenter(UserClubsModule instance,
      INavigationManager navigationManager, GetLocalProfileUseCase getLocalProfileUseCase,
      GetProfileClubsUseCase getProfileClubsUseCase) {
    // When the module returns null, this throws NullPointerException instead of passing the null
    // on to whatever is being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserClubsPresenter(navigationManager, getLocalProfileUseCase, getProfileClubsUseCase));
  }
}
