/*
 * Produces the main clubs presenter by passing a module instance and twelve dependencies to the
 * module's provides method. The twelve are Gson, a navigation manager, local takeoff-status and
 * local-profile use cases, a user-clubs loader, and seven use cases named for club-item, user-club
 * and connection-reset events. The providers are stored at construction and all resolved on each
 * get(). They then pass through a static helper that refuses a null presenter. The field list,
 * constructor, create, get and helper all follow one parameter order, so adding or removing a
 * dependency means editing each of them in step.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubsModule_ProvideClubsPresenterFactory implements Factory<ClubsContract.IClubsPresenter> {
  /**
   * Module whose provideClubsPresenter builds the instance. It is shared by every get() on this
   * factory.
   */
  private final ClubsModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Takeoff-status and profile providers are resolved before the user-clubs loader because of
   * their position in the argument list of get().
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetUserClubsUseCase> getUserClubsUseCaseProvider;

  /**
   * Created, updated and removed club-item event providers, followed by the matching user-club
   * trio. All six are resolved together on every get().
   */
  private final Provider<GetClubItemCreatedEventsUseCase> getClubItemCreatedEventsUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetClubItemRemovedEventsUseCase> getClubItemRemovedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  public ClubsModule_ProvideClubsPresenterFactory(ClubsModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetUserClubsUseCase> getUserClubsUseCaseProvider,
      Provider<GetClubItemCreatedEventsUseCase> getClubItemCreatedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetClubItemRemovedEventsUseCase> getClubItemRemovedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider) {
    // Assignments only, with no provider invoked and no null check. Any failure in obtaining a
    // dependency therefore surfaces from get(), not from construction.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getUserClubsUseCaseProvider = getUserClubsUseCaseProvider;
    this.getClubItemCreatedEventsUseCaseProvider = getClubItemCreatedEventsUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getClubItemRemovedEventsUseCaseProvider = getClubItemRemovedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
  }

  @Override
  public ClubsContract.IClubsPresenter get() {
    // Resolves all twelve providers, left to right, on each call and delegates to the static
    // helper. This factory stores no presenter, so reuse or scoping has to come from whatever
    // wraps it.
    return provideClubsPresenter(module, gsonProvider.get(), navigationManagerProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getUserClubsUseCaseProvider.get(), getClubItemCreatedEventsUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getClubItemRemovedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with an identical argument list. Each call yields a new
   * factory over the given providers.
   */
  public static ClubsModule_ProvideClubsPresenterFactory create(ClubsModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetUserClubsUseCase> getUserClubsUseCaseProvider,
      Provider<GetClubItemCreatedEventsUseCase> getClubItemCreatedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetClubItemRemovedEventsUseCase> getClubItemRemovedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider) {
    return new ClubsModule_ProvideClubsPresenterFactory(module, gsonProvider, navigationManagerProvider, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, getUserClubsUseCaseProvider, getClubItemCreatedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getClubItemRemovedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider);
  }

  /**
   * Accepts already resolved dependencies for callers that bypass providers. It passes them to the
   * module method in exactly this order, so both signatures must change together.
   */
  public static ClubsContract.IClubsPresenter provideClubsPresenter(ClubsModule instance,
      Gson gson, INavigationManager navigationManager,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetUserClubsUseCase getUserClubsUseCase,
      GetClubItemCreatedEventsUseCase getClubItemCreatedEventsUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetClubItemRemovedEventsUseCase getClubItemRemovedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase) {
    // A null presenter from the module raises NullPointerException here, so consumers of
    // IClubsPresenter never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideClubsPresenter(gson, navigationManager, getLocalTakeoffStatusUseCase, getLocalProfileUseCase, getUserClubsUseCase, getClubItemCreatedEventsUseCase, getClubItemUpdatedEventsUseCase, getClubItemRemovedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getConnectionResetEventsUseCase));
  }
}
