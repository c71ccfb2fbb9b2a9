/*
 * Produces a faves presenter from UserFavesModule. It hands the module Gson, the local profile
 * reader, the faves list loader and an own-faves lookup. It also passes sources for fav-created
 * and fav-removed events, add and remove fav use cases, and author update events. The UserFaved
 * variant receives none of the event or add and remove use cases. Nothing is resolved at
 * construction: get reads all nine providers once per call and routes the values through the
 * static method, which calls the module and rejects a null presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavesUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFavesListUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavCreatedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavRemovedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Shares the Factory of IFavesPresenter type with the UserFaved factory, so a consumer that only
 * sees the interface cannot tell which of the two built its presenter.
 */
public final class UserFavesModule_ProvideFavesPresenterFactory implements Factory<FavesContract.IFavesPresenter> {
  private final UserFavesModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetFavesListUseCase> getFavesListUseCaseProvider;

  private final Provider<FindOwnFavesUseCase> findOwnFavesUseCaseProvider;

  /**
   * The created and removed event sources sit next to the add and remove use cases. The same
   * grouping is repeated in every parameter list of this class, and all four lists must keep the
   * same order.
   */
  private final Provider<GetUserFavCreatedUseCase> getUserFavCreatedUseCaseProvider;

  private final Provider<GetUserFavRemovedUseCase> getUserFavRemovedUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  private final Provider<RemoveFavUseCase> removeFavUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  public UserFavesModule_ProvideFavesPresenterFactory(UserFavesModule module,
      Provider<Gson> gsonProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetFavesListUseCase> getFavesListUseCaseProvider,
      Provider<FindOwnFavesUseCase> findOwnFavesUseCaseProvider,
      Provider<GetUserFavCreatedUseCase> getUserFavCreatedUseCaseProvider,
      Provider<GetUserFavRemovedUseCase> getUserFavRemovedUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<RemoveFavUseCase> removeFavUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    // Stores the providers only; none of the nine is resolved until get.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getFavesListUseCaseProvider = getFavesListUseCaseProvider;
    this.findOwnFavesUseCaseProvider = findOwnFavesUseCaseProvider;
    this.getUserFavCreatedUseCaseProvider = getUserFavCreatedUseCaseProvider;
    this.getUserFavRemovedUseCaseProvider = getUserFavRemovedUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    this.removeFavUseCaseProvider = removeFavUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
  }

  @Override
  public FavesContract.IFavesPresenter get() {
    // Nine providers are read left to right on every call. An exception from the add fav provider,
    // for example, leaves the remove fav and author update providers uncalled, and no presenter is
    // built.
    return provideFavesPresenter(module, gsonProvider.get(), getLocalProfileUseCaseProvider.get(), getFavesListUseCaseProvider.get(), findOwnFavesUseCaseProvider.get(), getUserFavCreatedUseCaseProvider.get(), getUserFavRemovedUseCaseProvider.get(), addFavUseCaseProvider.get(), removeFavUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no checks or caching of its own.
   */
  public static UserFavesModule_ProvideFavesPresenterFactory create(UserFavesModule module,
      Provider<Gson> gsonProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetFavesListUseCase> getFavesListUseCaseProvider,
      Provider<FindOwnFavesUseCase> findOwnFavesUseCaseProvider,
      Provider<GetUserFavCreatedUseCase> getUserFavCreatedUseCaseProvider,
      Provider<GetUserFavRemovedUseCase> getUserFavRemovedUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<RemoveFavUseCase> removeFavUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    return new UserFavesModule_ProvideFavesPresenterFactory(module, gsonProvider, getLocalProfileUseCaseProvider, getFavesListUseCaseProvider, findOwnFavesUseCaseProvider, getUserFavCreatedUseCaseProvider, getUserFavRemovedUseCaseProvider, addFavUseCaseProvider, removeFavUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider);
  }

  /**
   * Lets a caller holding all nine dependencies build the presenter directly, with the same null
   * check that get relies on.
   */
  public static FavesContract.IFavesPresenter provideFavesPresenter(UserFavesModule instance,
      Gson gson, GetLocalProfileUseCase getLocalProfileUseCase,
      GetFavesListUseCase getFavesListUseCase, FindOwnFavesUseCase findOwnFavesUseCase,
      GetUserFavCreatedUseCase getUserFavCreatedUseCase,
      GetUserFavRemovedUseCase getUserFavRemovedUseCase, AddFavUseCase addFavUseCase,
      RemoveFavUseCase removeFavUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFavesPresenter(gson, getLocalProfileUseCase, getFavesListUseCase, findOwnFavesUseCase, getUserFavCreatedUseCase, getUserFavRemovedUseCase, addFavUseCase, removeFavUseCase, getAuthorUpdatedEventsUseCase));
  }
}
