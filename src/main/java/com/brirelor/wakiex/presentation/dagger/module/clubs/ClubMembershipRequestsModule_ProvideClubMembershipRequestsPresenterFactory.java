/*
 * Builds the club membership-requests presenter by taking one instance from each of nine providers
 * and handing them, with a module object, to that module's provide method. The instance path,
 * get(), resolves every provider at call time, while the static
 * provideClubMembershipRequestsPresenter takes ready-made dependencies and skips the providers.
 * Both paths end in the same non-null check on what the module returns. create() and the
 * constructor only store references, so no provider is asked for anything until get() runs.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract;
import com.brirelor.wakiex.domain.interactor.clubs.AcceptClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.DeclineClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here: every get() call asks all nine providers again and calls the module
 * again, so whether callers share one presenter depends on how those providers and the module
 * behave, not on this class.
 */
public final class ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory implements Factory<ClubMembershipRequestsContract.IClubMembershipRequestsPresenter> {
  /**
   * Module whose method actually constructs the presenter; this class only gathers its arguments
   * and forwards them.
   */
  private final ClubMembershipRequestsModule module;

  /**
   * Providers are stored instead of instances so that each dependency is resolved only when get()
   * is called, not when the factory is built.
   */
  private final javax.inject.Provider<INavigationManager> navigationManagerProvider;

  private final javax.inject.Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final javax.inject.Provider<GetClubUseCase> getClubUseCaseProvider;

  private final javax.inject.Provider<GetClubRequestsUseCase> getClubRequestsUseCaseProvider;

  private final javax.inject.Provider<AcceptClubRequestUseCase> acceptClubRequestUseCaseProvider;

  private final javax.inject.Provider<DeclineClubRequestUseCase> declineClubRequestUseCaseProvider;

  private final javax.inject.Provider<GetClubRequestCreatedEventsUseCase> getClubRequestCreatedEventsUseCaseProvider;

  private final javax.inject.Provider<GetClubRequestRemovedEventsUseCase> getClubRequestRemovedEventsUseCaseProvider;

  private final javax.inject.Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

  /**
   * References are stored without null checks, so a null provider is only noticed as a
   * NullPointerException the first time get() dereferences it.
   */
  public ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory(ClubMembershipRequestsModule module, javax.inject.Provider<INavigationManager> navigationManagerProvider, javax.inject.Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, javax.inject.Provider<GetClubUseCase> getClubUseCaseProvider, javax.inject.Provider<GetClubRequestsUseCase> getClubRequestsUseCaseProvider, javax.inject.Provider<AcceptClubRequestUseCase> acceptClubRequestUseCaseProvider, javax.inject.Provider<DeclineClubRequestUseCase> declineClubRequestUseCaseProvider, javax.inject.Provider<GetClubRequestCreatedEventsUseCase> getClubRequestCreatedEventsUseCaseProvider, javax.inject.Provider<GetClubRequestRemovedEventsUseCase> getClubRequestRemovedEventsUseCaseProvider, javax.inject.Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubUseCaseProvider = getClubUseCaseProvider;
    this.getClubRequestsUseCaseProvider = getClubRequestsUseCaseProvider;
    this.acceptClubRequestUseCaseProvider = acceptClubRequestUseCaseProvider;
    this.declineClubRequestUseCaseProvider = declineClubRequestUseCaseProvider;
    this.getClubRequestCreatedEventsUseCaseProvider = getClubRequestCreatedEventsUseCaseProvider;
    this.getClubRequestRemovedEventsUseCaseProvider = getClubRequestRemovedEventsUseCaseProvider;
    this.getClubRequestCounterUpdatedEventsUseCaseProvider = getClubRequestCounterUpdatedEventsUseCaseProvider;
  }

  /**
   * Implements the Factory contract, which lets the surrounding graph treat this object as a
   * provider of the presenter interface.
   */
  @Override
  public ClubMembershipRequestsContract.IClubMembershipRequestsPresenter get() {
    // Dependencies are fetched left to right in the same order as the static method's parameters;
    // since every parameter has a distinct type, a swapped or missing argument fails to compile
    // rather than misrouting a use case.
    return provideClubMembershipRequestsPresenter(module, navigationManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getClubUseCaseProvider.get(), getClubRequestsUseCaseProvider.get(), acceptClubRequestUseCaseProvider.get(), declineClubRequestUseCaseProvider.get(), getClubRequestCreatedEventsUseCaseProvider.get(), getClubRequestRemovedEventsUseCaseProvider.get(), getClubRequestCounterUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so callers can build the factory
   * without naming it through new.
   */
  public static ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory create(ClubMembershipRequestsModule module, javax.inject.Provider<INavigationManager> navigationManagerProvider, javax.inject.Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, javax.inject.Provider<GetClubUseCase> getClubUseCaseProvider, javax.inject.Provider<GetClubRequestsUseCase> getClubRequestsUseCaseProvider, javax.inject.Provider<AcceptClubRequestUseCase> acceptClubRequestUseCaseProvider, javax.inject.Provider<DeclineClubRequestUseCase> declineClubRequestUseCaseProvider, javax.inject.Provider<GetClubRequestCreatedEventsUseCase> getClubRequestCreatedEventsUseCaseProvider, javax.inject.Provider<GetClubRequestRemovedEventsUseCase> getClubRequestRemovedEventsUseCaseProvider, javax.inject.Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider) {
    return new ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory(module, navigationManagerProvider, getLocalProfileUseCaseProvider, getClubUseCaseProvider, getClubRequestsUseCaseProvider, acceptClubRequestUseCaseProvider, declineClubRequestUseCaseProvider, getClubRequestCreatedEventsUseCaseProvider, getClubRequestRemovedEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider);
  }

  /**
   * Usable on its own when the caller already holds concrete dependencies; get() also routes
   * through here, so both paths share the one null check below.
   */
  public static ClubMembershipRequestsContract.IClubMembershipRequestsPresenter provideClubMembershipRequestsPresenter(ClubMembershipRequestsModule instance, INavigationManager navigationManager, GetLocalProfileUseCase getLocalProfileUseCase, GetClubUseCase getClubUseCase, GetClubRequestsUseCase getClubRequestsUseCase, AcceptClubRequestUseCase acceptClubRequestUseCase, DeclineClubRequestUseCase declineClubRequestUseCase, GetClubRequestCreatedEventsUseCase getClubRequestCreatedEventsUseCase, GetClubRequestRemovedEventsUseCase getClubRequestRemovedEventsUseCase, GetClubRequestCounterUpdatedEventsUseCase getClubRequestCounterUpdatedEventsUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideClubMembershipRequestsPresenter(navigationManager, getLocalProfileUseCase, getClubUseCase, getClubRequestsUseCase, acceptClubRequestUseCase, declineClubRequestUseCase, getClubRequestCreatedEventsUseCase, getClubRequestRemovedEventsUseCase, getClubRequestCounterUpdatedEventsUseCase));
  }
}
