/*
 * Builds the club-creation presenter on every get() call. It resolves two Providers, the local
 * profile use case and the club creation use case, and passes them in that order to
 * ClubCreateModule's provideClubCreatePresenter. A null result from the module throws
 * NullPointerException via checkNotNullFromProvides, so callers never receive null.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract;
import com.brirelor.wakiex.domain.interactor.clubs.CreateClubUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubCreateModule_ProvideClubCreatePresenterFactory implements Factory<ClubCreateContract.IClubCreatePresenter> {
  private final ClubCreateModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<CreateClubUseCase> createClubUseCaseProvider;

  /**
   * The constructor only stores references, and the Providers are not called until get(). A null
   * Provider therefore fails there rather than here.
   */
  public ClubCreateModule_ProvideClubCreatePresenterFactory(ClubCreateModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<CreateClubUseCase> createClubUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.createClubUseCaseProvider = createClubUseCaseProvider;
  }

  @Override
  public ClubCreateContract.IClubCreatePresenter get() {
    // The profile use case is resolved before the club creation use case, matching the static
    // method's parameter order. No value from an earlier call is reused.
    return provideClubCreatePresenter(module, getLocalProfileUseCaseProvider.get(), createClubUseCaseProvider.get());
  }

  public static ClubCreateModule_ProvideClubCreatePresenterFactory create(ClubCreateModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<CreateClubUseCase> createClubUseCaseProvider) {
    return new ClubCreateModule_ProvideClubCreatePresenterFactory(module, getLocalProfileUseCaseProvider, createClubUseCaseProvider);
  }

  public static ClubCreateContract.IClubCreatePresenter provideClubCreatePresenter(
      ClubCreateModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      CreateClubUseCase createClubUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubCreatePresenter(getLocalProfileUseCase, createClubUseCase));
  }
}
