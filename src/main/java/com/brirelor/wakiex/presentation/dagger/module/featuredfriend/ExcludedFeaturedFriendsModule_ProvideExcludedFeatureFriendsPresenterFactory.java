/*
 * Supplies the presenter for the excluded featured friends contract to a Dagger graph. It holds an
 * ExcludedFeaturedFriendsModule and six use case providers. Each get resolves every provider once,
 * in a fixed order, and passes the values to a static method that asks the module to build the
 * presenter and throws if the module returns null. The static method also serves callers that
 * already hold the six use cases. It skips the providers and keeps no state between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.featuredfriend;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.AddExcludedFeaturedFriendsUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.GetExcludedFeaturedFriendListUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.RemoveExcludedFeaturedFriendsUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.SearchFeaturedFriendsForExcludeUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All fields are final and assigned once, so an instance can be shared. What each get produces
 * depends only on the module and providers given at construction.
 */
public final class ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory implements Factory<ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter> {
  private final ExcludedFeaturedFriendsModule module;

  private final Provider<GetExcludedFeaturedFriendListUseCase> getExcludedFeaturedFriendListUseCaseProvider;

  private final Provider<AddExcludedFeaturedFriendsUseCase> addExcludedFeaturedFriendsUseCaseProvider;

  private final Provider<RemoveExcludedFeaturedFriendsUseCase> removeExcludedFeaturedFriendsUseCaseProvider;

  private final Provider<SearchFeaturedFriendsForExcludeUseCase> searchFeaturedFriendsForExcludeUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * The constructor does not check its arguments or call any of them. A null provider or module
   * goes unnoticed until get dereferences it and throws NullPointerException.
   */
  public ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory(
      ExcludedFeaturedFriendsModule module,
      Provider<GetExcludedFeaturedFriendListUseCase> getExcludedFeaturedFriendListUseCaseProvider,
      Provider<AddExcludedFeaturedFriendsUseCase> addExcludedFeaturedFriendsUseCaseProvider,
      Provider<RemoveExcludedFeaturedFriendsUseCase> removeExcludedFeaturedFriendsUseCaseProvider,
      Provider<SearchFeaturedFriendsForExcludeUseCase> searchFeaturedFriendsForExcludeUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    this.module = module;
    this.getExcludedFeaturedFriendListUseCaseProvider = getExcludedFeaturedFriendListUseCaseProvider;
    this.addExcludedFeaturedFriendsUseCaseProvider = addExcludedFeaturedFriendsUseCaseProvider;
    this.removeExcludedFeaturedFriendsUseCaseProvider = removeExcludedFeaturedFriendsUseCaseProvider;
    this.searchFeaturedFriendsForExcludeUseCaseProvider = searchFeaturedFriendsForExcludeUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
  }

  @Override
  public ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter get() {
    // The argument order here must match the parameter order of
    // provideExcludedFeatureFriendsPresenter. Since every use case type is distinct, a mismatch is
    // a compile error and not a silent swap. The providers are queried from left to right, and if
    // one throws, the providers after it are never asked.
    return provideExcludedFeatureFriendsPresenter(module, getExcludedFeaturedFriendListUseCaseProvider.get(), addExcludedFeaturedFriendsUseCaseProvider.get(), removeExcludedFeaturedFriendsUseCaseProvider.get(), searchFeaturedFriendsForExcludeUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get());
  }

  /**
   * Wiring code uses this instead of the constructor. It builds a new factory with the same
   * arguments and adds nothing else.
   */
  public static ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory create(
      ExcludedFeaturedFriendsModule module,
      Provider<GetExcludedFeaturedFriendListUseCase> getExcludedFeaturedFriendListUseCaseProvider,
      Provider<AddExcludedFeaturedFriendsUseCase> addExcludedFeaturedFriendsUseCaseProvider,
      Provider<RemoveExcludedFeaturedFriendsUseCase> removeExcludedFeaturedFriendsUseCaseProvider,
      Provider<SearchFeaturedFriendsForExcludeUseCase> searchFeaturedFriendsForExcludeUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    return new ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory(module, getExcludedFeaturedFriendListUseCaseProvider, addExcludedFeaturedFriendsUseCaseProvider, removeExcludedFeaturedFriendsUseCaseProvider, searchFeaturedFriendsForExcludeUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider);
  }

  /**
   * This lets code that already has the six use cases get a presenter without going through
   * providers. It is also the last step of get.
   */
  public static ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter provideExcludedFeatureFriendsPresenter(
      ExcludedFeaturedFriendsModule instance,
      GetExcludedFeaturedFriendListUseCase getExcludedFeaturedFriendListUseCase,
      AddExcludedFeaturedFriendsUseCase addExcludedFeaturedFriendsUseCase,
      RemoveExcludedFeaturedFriendsUseCase removeExcludedFeaturedFriendsUseCase,
      SearchFeaturedFriendsForExcludeUseCase searchFeaturedFriendsForExcludeUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase) {
    // The module builds the presenter, and checkNotNullFromProvides returns it unchanged when it
    // is not null. A null result throws NullPointerException, so a caller receives either a
    // presenter or an exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.provideExcludedFeatureFriendsPresenter(getExcludedFeaturedFriendListUseCase, addExcludedFeaturedFriendsUseCase, removeExcludedFeaturedFriendsUseCase, searchFeaturedFriendsForExcludeUseCase, getLocalTakeoffStatusUseCase, getLocalProfileUseCase));
  }
}
