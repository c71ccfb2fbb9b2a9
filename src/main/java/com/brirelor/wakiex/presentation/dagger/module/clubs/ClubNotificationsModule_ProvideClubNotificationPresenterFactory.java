/*
 * Builds the club notifications presenter on demand. get() pulls one UpdateUserClubUseCase from
 * its provider and passes it, with the ClubNotificationsModule, to the static
 * provideClubNotificationPresenter. That method calls the module's method and throws
 * NullPointerException if the module returns null. The constructor and create only store the two
 * references.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateUserClubUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubNotificationsModule_ProvideClubNotificationPresenterFactory
        implements Factory<ClubNotificationsContract.IClubNotificationsPresenter> {
  private final ClubNotificationsModule module;

  private final Provider<UpdateUserClubUseCase> updateUserClubUseCaseProvider;

  public ClubNotificationsModule_ProvideClubNotificationPresenterFactory(
      ClubNotificationsModule module,
      Provider<UpdateUserClubUseCase> updateUserClubUseCaseProvider) {
    this.module = module;
    this.updateUserClubUseCaseProvider = updateUserClubUseCaseProvider;
  }

  @Override
  public ClubNotificationsContract.IClubNotificationsPresenter get() {
    // Each call resolves the use case again through the provider and rebuilds through the module,
    // since nothing is cached here. If the provider throws, the module is never reached.
    return provideClubNotificationPresenter(module, updateUserClubUseCaseProvider.get());
  }

  public static ClubNotificationsModule_ProvideClubNotificationPresenterFactory create(
      ClubNotificationsModule module,
      Provider<UpdateUserClubUseCase> updateUserClubUseCaseProvider) {
    return new ClubNotificationsModule_ProvideClubNotificationPresenterFactory(module, updateUserClubUseCaseProvider);
  }

  public static ClubNotificationsContract.IClubNotificationsPresenter provideClubNotificationPresenter(
      ClubNotificationsModule instance, UpdateUserClubUseCase updateUserClubUseCase) {
    // A null from the module becomes an exception here; a non-null presenter passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideClubNotificationPresenter(updateUserClubUseCase));
  }
}
