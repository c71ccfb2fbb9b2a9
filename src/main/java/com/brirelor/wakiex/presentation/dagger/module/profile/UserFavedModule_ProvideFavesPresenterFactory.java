/*
 * Produces a faves presenter from UserFavedModule. It feeds the module a Gson instance, the local
 * profile reader, the faved list loader, an own-faved lookup and an author update event source. It
 * implements the same Factory of IFavesPresenter type as the UserFaves factory but draws on a
 * different module and dependency set. Which of the two a consumer receives depends on which
 * module its graph installs. Dependencies are pulled from providers only when get runs, then
 * passed through the static method that calls the module and rejects null.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFavedListUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFavedModule_ProvideFavesPresenterFactory implements Factory<FavesContract.IFavesPresenter> {
  private final UserFavedModule module;

  /**
   * Gson is supplied through the graph like the use cases, so the presenter gets whatever instance
   * this provider hands out.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetFavedListUseCase> getFavedListUseCaseProvider;

  private final Provider<FindOwnFavedUseCase> findOwnFavedUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  public UserFavedModule_ProvideFavesPresenterFactory(UserFavedModule module,
      Provider<Gson> gsonProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetFavedListUseCase> getFavedListUseCaseProvider,
      Provider<FindOwnFavedUseCase> findOwnFavedUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getFavedListUseCaseProvider = getFavedListUseCaseProvider;
    this.findOwnFavedUseCaseProvider = findOwnFavedUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
  }

  @Override
  public FavesContract.IFavesPresenter get() {
    // Each get reads all five providers in argument order and asks the module again, and nothing
    // is cached between calls. An exception from an earlier provider leaves the later ones
    // uncalled.
    return provideFavesPresenter(module, gsonProvider.get(), getLocalProfileUseCaseProvider.get(), getFavedListUseCaseProvider.get(), findOwnFavedUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get());
  }

  public static UserFavedModule_ProvideFavesPresenterFactory create(UserFavedModule module,
      Provider<Gson> gsonProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetFavedListUseCase> getFavedListUseCaseProvider,
      Provider<FindOwnFavedUseCase> findOwnFavedUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    // Static equivalent of the constructor; it only forwards the module and providers.
    return new UserFavedModule_ProvideFavesPresenterFactory(module, gsonProvider, getLocalProfileUseCaseProvider, getFavedListUseCaseProvider, findOwnFavedUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider);
  }

  public static FavesContract.IFavesPresenter provideFavesPresenter(UserFavedModule instance,
      Gson gson, GetLocalProfileUseCase getLocalProfileUseCase,
      GetFavedListUseCase getFavedListUseCase, FindOwnFavedUseCase findOwnFavedUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase) {
    // A null from the module throws a NullPointerException here, both on the get path and for
    // direct static calls.
    return Preconditions.checkNotNullFromProvides(instance.provideFavesPresenter(gson, getLocalProfileUseCase, getFavedListUseCase, findOwnFavedUseCase, getAuthorUpdatedEventsUseCase));
  }
}
