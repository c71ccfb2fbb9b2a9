/*
 * Supplies a clubs tab presenter to a Dagger graph by pairing a ClubsTabModule with twelve
 * providers, one for each parameter of the module's provideClubsTabPresenter method. The
 * constructor and create only store the module and providers, so no dependency is resolved until
 * get is called. Each get asks every provider for one value, passes the values in a fixed order to
 * the static provideClubsTabPresenter, and that method calls the module and turns a null result
 * into an exception. The static method can also be called directly by code that already holds all
 * twelve dependency values.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers use this class as a Provider of IClubsTabPresenter. It keeps no mutable state: every
 * field is final and is set once in the constructor.
 */
public final class ClubsTabModule_ProvideClubsTabPresenterFactory implements Factory<ClubsTabContract.IClubsTabPresenter> {
  /**
   * This is the module whose provideClubsTabPresenter builds the presenter. The factory keeps no
   * reference to any presenter it returns, so every get asks the module to build one again.
   */
  private final ClubsTabModule module;

  /**
   * Like the provider fields below it, this one is read only inside get, with one get call per
   * presenter request. Whether repeated calls share one instance depends on the provider and not
   * on this class.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider;

  /**
   * The five event use case providers from here down are listed in the same relative order in the
   * constructor, create, get and the static method. Each has its own type, so if that order drifts
   * between those lists the code fails to compile instead of quietly passing the wrong dependency.
   */
  private final Provider<GetClubItemUpdatedEventsUseCase>
      getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase>
      getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase>
      getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase>
      getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase>
      getProfileUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase>
      getConnectionResetEventsUseCaseProvider;

  /**
   * The constructor stores its arguments without null checks and without calling them, so building
   * the factory never creates a dependency. A null module or provider shows up only later, as a
   * NullPointerException inside get.
   */
  public ClubsTabModule_ProvideClubsTabPresenterFactory(ClubsTabModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubAirsDiscoveryUseCaseProvider = getClubAirsDiscoveryUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
  }

  @Override
  public ClubsTabContract.IClubsTabPresenter get() {
    // Java evaluates these arguments from left to right, so the providers are asked in order, from
    // Gson through the connection reset use case. If one of them throws, the later providers are
    // never asked and no presenter is built.
    return provideClubsTabPresenter(module, gsonProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get(), talkSessionManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getClubAirsDiscoveryUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get());
  }

  /**
   * This static entry point matches the constructor, giving wiring code a single call to build the
   * factory. It adds no checks and no caching.
   */
  public static ClubsTabModule_ProvideClubsTabPresenterFactory create(ClubsTabModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider) {
    return new ClubsTabModule_ProvideClubsTabPresenterFactory(module, gsonProvider, navigationManagerProvider, appPreferencesProvider, talkSessionManagerProvider, getLocalProfileUseCaseProvider, getClubAirsDiscoveryUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider);
  }

  /**
   * This method builds a presenter from values that are already resolved, without touching any
   * provider. get calls it after resolving every provider.
   */
  public static ClubsTabContract.IClubsTabPresenter provideClubsTabPresenter(ClubsTabModule instance, Gson gson,
      INavigationManager navigationManager, AppPreferences appPreferences,
      TalkSessionManager talkSessionManager, GetLocalProfileUseCase getLocalProfileUseCase,
      GetClubAirsDiscoveryUseCase getClubAirsDiscoveryUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase) {
    // checkNotNullFromProvides returns the module's result unchanged when it is not null and
    // throws NullPointerException when it is null. As a result, a caller of this factory either
    // receives a non-null presenter or gets an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideClubsTabPresenter(gson, navigationManager, appPreferences, talkSessionManager, getLocalProfileUseCase, getClubAirsDiscoveryUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getProfileUpdatedEventsUseCase, getConnectionResetEventsUseCase));
  }
}
