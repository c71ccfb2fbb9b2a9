/*
 * Supplies the club-invites presenter to a Dagger graph. It stores ClubInvitesModule together with
 * providers for navigation, the club-invite query, the invite-users action and the local profile.
 * On each get() it resolves those four providers in that order before calling the module. The
 * module's result passes through a null check, so a null presenter becomes a NullPointerException
 * at this point.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubInvitesUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.InviteUsersToClubUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubInvitesModule_ProvideClubInvitesPresenterFactory implements Factory<ClubInvitesContract.IClubInvitesPresenter> {
  private final ClubInvitesModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetClubInvitesUseCase> getClubInvitesUseCaseProvider;

  private final Provider<InviteUsersToClubUseCase> inviteUsersToClubUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  public ClubInvitesModule_ProvideClubInvitesPresenterFactory(ClubInvitesModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetClubInvitesUseCase> getClubInvitesUseCaseProvider,
      Provider<InviteUsersToClubUseCase> inviteUsersToClubUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getClubInvitesUseCaseProvider = getClubInvitesUseCaseProvider;
    this.inviteUsersToClubUseCaseProvider = inviteUsersToClubUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
  }

  @Override
  public ClubInvitesContract.IClubInvitesPresenter get() {
    // Four provider calls come before one module call on each get(); no presenter is cached here,
    // so two get() calls mean two module calls.
    return provideClubInvitesPresenter(module, navigationManagerProvider.get(), getClubInvitesUseCaseProvider.get(), inviteUsersToClubUseCaseProvider.get(), getLocalProfileUseCaseProvider.get());
  }

  /**
   * Works directly on resolved instances, bypassing the Provider fields while keeping the same
   * null check as get().
   */
  public static ClubInvitesContract.IClubInvitesPresenter provideClubInvitesPresenter(ClubInvitesModule instance,
      INavigationManager navigationManager, GetClubInvitesUseCase getClubInvitesUseCase,
      InviteUsersToClubUseCase inviteUsersToClubUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubInvitesPresenter(navigationManager, getClubInvitesUseCase, inviteUsersToClubUseCase, getLocalProfileUseCase));
  }

  /**
   * Like the constructor, create() neither resolves the providers nor checks them for null;
   * failures surface only when get() runs.
   */
  public static ClubInvitesModule_ProvideClubInvitesPresenterFactory create(ClubInvitesModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetClubInvitesUseCase> getClubInvitesUseCaseProvider,
      Provider<InviteUsersToClubUseCase> inviteUsersToClubUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    return new ClubInvitesModule_ProvideClubInvitesPresenterFactory(module, navigationManagerProvider, getClubInvitesUseCaseProvider, inviteUsersToClubUseCaseProvider, getLocalProfileUseCaseProvider);
  }
}
