/*
 * Wires the clubs-discovery presenter by passing a module instance and twelve dependencies to the
 * module's provides method. The twelve are Gson, a navigation manager, a discovery-loading use
 * case, a local-profile use case, and eight use cases named for club-item, user-club, profile,
 * connection-reset and feed events. Construction only records the providers. Each get() resolves
 * all twelve in declaration order and hands them to the static helper, which enforces a non-null
 * result. The fields, constructor, create, get and helper share one parameter order, and that
 * order must follow the module method.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubsDiscoveryUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory implements Factory<ClubsDiscoveryContract.IClubsDiscoveryPresenter> {
  /**
   * The same module instance is reused for every get(), so any state the module holds is shared
   * across all presenters this factory produces.
   */
  private final ClubsDiscoveryModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetClubsDiscoveryUseCase> getClubsDiscoveryUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * The eight event-related providers from here down are resolved on every get(), together with
   * the first four, even if a caller needs only one of them.
   */
  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private final Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

  public ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory(ClubsDiscoveryModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetClubsDiscoveryUseCase> getClubsDiscoveryUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider) {
    // Only references are stored and no provider is invoked, so creating the factory triggers no
    // use-case construction. Null providers are not rejected at this point; they fail later, when
    // get() dereferences them.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getClubsDiscoveryUseCaseProvider = getClubsDiscoveryUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getFeedReadyEventsUseCaseProvider = getFeedReadyEventsUseCaseProvider;
  }

  @Override
  public ClubsDiscoveryContract.IClubsDiscoveryPresenter get() {
    // One call pulls twelve values, left to right as Java evaluates arguments, and passes them to
    // the static helper. Whether repeat calls share dependency instances depends entirely on the
    // providers passed in, since this factory keeps no presenter or dependency between calls.
    return provideClubsDiscoveryPresenter(module, gsonProvider.get(), navigationManagerProvider.get(), getClubsDiscoveryUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getFeedReadyEventsUseCaseProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument and gives wiring code a static entry point. Each
   * call returns a separate factory holding the given providers.
   */
  public static ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory create(
      ClubsDiscoveryModule module, Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetClubsDiscoveryUseCase> getClubsDiscoveryUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider) {
    return new ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory(module, gsonProvider, navigationManagerProvider, getClubsDiscoveryUseCaseProvider, getLocalProfileUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider);
  }

  /**
   * Usable with already resolved values. It forwards them to the module unchanged and in this
   * order, so the parameter list must stay aligned with the module method's signature.
   */
  public static ClubsDiscoveryContract.IClubsDiscoveryPresenter provideClubsDiscoveryPresenter(
      ClubsDiscoveryModule instance, Gson gson, INavigationManager navigationManager,
      GetClubsDiscoveryUseCase getClubsDiscoveryUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetFeedResetEventsUseCase getFeedResetEventsUseCase,
      GetFeedReadyEventsUseCase getFeedReadyEventsUseCase) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing discovery presenter fails at injection time rather than later, at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideClubsDiscoveryPresenter(gson, navigationManager, getClubsDiscoveryUseCase, getLocalProfileUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getProfileUpdatedEventsUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getFeedReadyEventsUseCase));
  }
}
