/*
 * Supplies the club-info field-edit presenter to a Dagger graph by passing an UpdateClubUseCase to
 * ClubInfoFieldEditModule. The constructor and create() only store the module and the provider;
 * each get() resolves the use case, calls the module, and turns a null result into a
 * NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory implements Factory<ClubInfoFieldEditContract.IClubInfoFieldEditPresenter> {
  private final ClubInfoFieldEditModule module;

  private final Provider<UpdateClubUseCase> updateClubUseCaseProvider;

  public ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory(
      ClubInfoFieldEditModule module, Provider<UpdateClubUseCase> updateClubUseCaseProvider) {
    this.module = module;
    this.updateClubUseCaseProvider = updateClubUseCaseProvider;
  }

  @Override
  public ClubInfoFieldEditContract.IClubInfoFieldEditPresenter get() {
    // The use case is fetched from its provider on every call, so that provider, not this class,
    // decides whether successive presenters share one UpdateClubUseCase.
    return provideClubInfoFieldEditPresenter(module, updateClubUseCaseProvider.get());
  }

  public static ClubInfoFieldEditContract.IClubInfoFieldEditPresenter provideClubInfoFieldEditPresenter(
      ClubInfoFieldEditModule instance, UpdateClubUseCase updateClubUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubInfoFieldEditPresenter(updateClubUseCase));
  }

  public static ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory create(
      ClubInfoFieldEditModule module, Provider<UpdateClubUseCase> updateClubUseCaseProvider) {
    return new ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory(module, updateClubUseCaseProvider);
  }
}
