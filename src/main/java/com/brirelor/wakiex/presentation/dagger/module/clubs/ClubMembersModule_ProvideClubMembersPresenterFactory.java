/*
 * Supplies the club-members presenter to a Dagger graph by collecting eleven dependencies and
 * handing them to ClubMembersModule. They cover member listing and search, the local profile,
 * member removal, granting and revoking rights, membership transfer, three user-club event streams
 * and Gson. The constructor and create() only record the module and providers; each get() resolves
 * all eleven providers left to right and passes them by position to the static
 * provideClubMembersPresenter. That method calls the module and converts a null return into a
 * NullPointerException, so consumers never receive null.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.FindClubMembersUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubMembersUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GrantClubMemberRightsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RevokeClubMemberRightsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.TransferClubMembershipUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubMembersModule_ProvideClubMembersPresenterFactory implements Factory<ClubMembersContract.IClubMembersPresenter> {
  /**
   * Held for the factory's lifetime and called on every get(); this class keeps no presenter of
   * its own, so whether two get() calls yield the same presenter is decided by the module method,
   * not here.
   */
  private final ClubMembersModule module;

  /**
   * Providers are stored instead of their values, so each dependency is resolved only when a
   * presenter is requested, once per get() call.
   */
  private final Provider<GetClubMembersUseCase> getClubMembersUseCaseProvider;

  private final Provider<FindClubMembersUseCase> findClubMembersUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<GrantClubMemberRightsUseCase> grantClubMemberRightsUseCaseProvider;

  private final Provider<RevokeClubMemberRightsUseCase> revokeClubMemberRightsUseCaseProvider;

  private final Provider<TransferClubMembershipUseCase> transferClubMembershipUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  /**
   * Gson is the only dependency here that is not a domain use case; it is resolved like the
   * others, once per get().
   */
  private final Provider<Gson> gsonProvider;

  public ClubMembersModule_ProvideClubMembersPresenterFactory(ClubMembersModule module,
      Provider<GetClubMembersUseCase> getClubMembersUseCaseProvider,
      Provider<FindClubMembersUseCase> findClubMembersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GrantClubMemberRightsUseCase> grantClubMemberRightsUseCaseProvider,
      Provider<RevokeClubMemberRightsUseCase> revokeClubMemberRightsUseCaseProvider,
      Provider<TransferClubMembershipUseCase> transferClubMembershipUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<Gson> gsonProvider) {
    // No argument is checked for null; a missing provider is noticed only when get() calls it.
    this.module = module;
    this.getClubMembersUseCaseProvider = getClubMembersUseCaseProvider;
    this.findClubMembersUseCaseProvider = findClubMembersUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.grantClubMemberRightsUseCaseProvider = grantClubMemberRightsUseCaseProvider;
    this.revokeClubMemberRightsUseCaseProvider = revokeClubMemberRightsUseCaseProvider;
    this.transferClubMembershipUseCaseProvider = transferClubMembershipUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ClubMembersContract.IClubMembersPresenter get() {
    // Worked order: getClubMembersUseCaseProvider is called first and gsonProvider eleventh. If
    // the fourth, removeClubMemberUseCaseProvider, throws, providers five through eleven are
    // skipped and the module is never reached.
    return provideClubMembersPresenter(module, getClubMembersUseCaseProvider.get(), findClubMembersUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), grantClubMemberRightsUseCaseProvider.get(), revokeClubMemberRightsUseCaseProvider.get(), transferClubMembershipUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), gsonProvider.get());
  }

  /**
   * Takes resolved instances in the same order as the module method, so callers that already hold
   * all eleven objects can skip the Provider fields. Reordering the parameters here needs the same
   * change in get() and in the module call below.
   */
  public static ClubMembersContract.IClubMembersPresenter provideClubMembersPresenter(ClubMembersModule instance,
      GetClubMembersUseCase getClubMembersUseCase,
      FindClubMembersUseCase findClubMembersUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, RemoveClubMemberUseCase removeClubMemberUseCase,
      GrantClubMemberRightsUseCase grantClubMemberRightsUseCase,
      RevokeClubMemberRightsUseCase revokeClubMemberRightsUseCase,
      TransferClubMembershipUseCase transferClubMembershipUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase, Gson gson) {
    // The null check is the only validation applied to the module's output; the dependencies
    // passed in are forwarded without any check.
    return Preconditions.checkNotNullFromProvides(instance.provideClubMembersPresenter(getClubMembersUseCase, findClubMembersUseCase, getLocalProfileUseCase, removeClubMemberUseCase, grantClubMemberRightsUseCase, revokeClubMemberRightsUseCase, transferClubMembershipUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, gson));
  }

  /**
   * Equivalent to calling the constructor; it performs no resolution and no validation.
   */
  public static ClubMembersModule_ProvideClubMembersPresenterFactory create(
      ClubMembersModule module, Provider<GetClubMembersUseCase> getClubMembersUseCaseProvider,
      Provider<FindClubMembersUseCase> findClubMembersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GrantClubMemberRightsUseCase> grantClubMemberRightsUseCaseProvider,
      Provider<RevokeClubMemberRightsUseCase> revokeClubMemberRightsUseCaseProvider,
      Provider<TransferClubMembershipUseCase> transferClubMembershipUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<Gson> gsonProvider) {
    return new ClubMembersModule_ProvideClubMembersPresenterFactory(module, getClubMembersUseCaseProvider, findClubMembersUseCaseProvider, getLocalProfileUseCaseProvider, removeClubMemberUseCaseProvider, grantClubMemberRightsUseCaseProvider, revokeClubMemberRightsUseCaseProvider, transferClubMembershipUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, gsonProvider);
  }
}
