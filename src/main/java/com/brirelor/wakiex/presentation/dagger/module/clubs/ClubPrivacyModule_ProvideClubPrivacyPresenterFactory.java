/*
 * Builds the club privacy presenter on demand. get() resolves one UpdateClubUseCase from its
 * provider, and the static provideClubPrivacyPresenter hands it to ClubPrivacyModule and rejects a
 * null result with NullPointerException. The constructor and create only store references.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubPrivacyModule_ProvideClubPrivacyPresenterFactory
        implements Factory<ClubPrivacyContract.IClubPrivacyPresenter> {
  private final ClubPrivacyModule module;

  private final Provider<UpdateClubUseCase> updateClubUseCaseProvider;

  public ClubPrivacyModule_ProvideClubPrivacyPresenterFactory(
      ClubPrivacyModule module, Provider<UpdateClubUseCase> updateClubUseCaseProvider) {
    this.module = module;
    this.updateClubUseCaseProvider = updateClubUseCaseProvider;
  }

  @Override
  public ClubPrivacyContract.IClubPrivacyPresenter get() {
    // The provider is called on every get(), before the module method runs. If the provider
    // throws, the module is never invoked.
    return provideClubPrivacyPresenter(module, updateClubUseCaseProvider.get());
  }

  public static ClubPrivacyModule_ProvideClubPrivacyPresenterFactory create(
      ClubPrivacyModule module, Provider<UpdateClubUseCase> updateClubUseCaseProvider) {
    return new ClubPrivacyModule_ProvideClubPrivacyPresenterFactory(module, updateClubUseCaseProvider);
  }

  public static ClubPrivacyContract.IClubPrivacyPresenter provideClubPrivacyPresenter(
      ClubPrivacyModule instance, UpdateClubUseCase updateClubUseCase) {
    // A non-null presenter from the module is returned as is; null turns into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideClubPrivacyPresenter(updateClubUseCase));
  }
}
