/*
 * Supplies the club airs discovery presenter to Dagger's object graph by holding one Provider per
 * dependency and handing their current values to the module's provides method. The static create
 * method builds the factory from the module and nine providers. Each call to get resolves all nine
 * providers and then delegates to the static provideClubAirsDiscoveryPresenter helper, which calls
 * the module and rejects a null result. No state is shared beyond the final fields set once in the
 * constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can ask it for a presenter whenever one is needed;
 * nothing here caches the result, so each get call builds through the module again.
 */
public final class ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory implements Factory<ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter> {
  /**
   * Module instance whose provides method actually constructs the presenter; this class only
   * gathers its arguments.
   */
  private final ClubAirsDiscoveryModule module;

  /**
   * Providers are stored rather than resolved values, so dependencies are looked up lazily at each
   * get call instead of when the factory is built.
   */
  private final Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  /**
   * Stores the module and providers without checking them for null, so a null provider only fails
   * later, when get dereferences it.
   */
  public ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory(
      ClubAirsDiscoveryModule module,
      Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    this.module = module;
    this.getClubAirsDiscoveryUseCaseProvider = getClubAirsDiscoveryUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
  }

  @Override
  public ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in the declared order,
    // starting with the discovery use case and ending with the talk session manager. If any
    // provider throws, the module method is never called.
    return provideClubAirsDiscoveryPresenter(
        module,
        getClubAirsDiscoveryUseCaseProvider.get(),
        getClubItemUpdatedEventsUseCaseProvider.get(),
        getUserClubCreatedEventsUseCaseProvider.get(),
        getUserClubUpdatedEventsUseCaseProvider.get(),
        getUserClubRemovedEventsUseCaseProvider.get(),
        getConnectionResetEventsUseCaseProvider.get(),
        gsonProvider.get(),
        navigationManagerProvider.get(),
        talkSessionManagerProvider.get());
  }

  /**
   * Static entry point used to wire this factory into a component; it is equivalent to calling the
   * constructor with the same arguments in the same order.
   */
  public static ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory create(
      ClubAirsDiscoveryModule module,
      Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    return new ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory(
        module,
        getClubAirsDiscoveryUseCaseProvider,
        getClubItemUpdatedEventsUseCaseProvider,
        getUserClubCreatedEventsUseCaseProvider,
        getUserClubUpdatedEventsUseCaseProvider,
        getUserClubRemovedEventsUseCaseProvider,
        getConnectionResetEventsUseCaseProvider,
        gsonProvider,
        navigationManagerProvider,
        talkSessionManagerProvider);
  }

  /**
   * Kept static and separate from get so callers that already hold resolved dependencies can build
   * the presenter without going through providers.
   */
  public static ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter provideClubAirsDiscoveryPresenter(
      ClubAirsDiscoveryModule instance,
      GetClubAirsDiscoveryUseCase getClubAirsDiscoveryUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      Gson gson,
      INavigationManager navigationManager,
      TalkSessionManager talkSessionManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a presenter obtained from this factory is never null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideClubAirsDiscoveryPresenter(
            getClubAirsDiscoveryUseCase,
            getClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase,
            getConnectionResetEventsUseCase,
            gson,
            navigationManager,
            talkSessionManager));
  }
}
