/*
 * Supplies an IFeaturedFriendRepository by taking an IFeaturedFriendDataStore from its provider
 * and passing it to the RepositoryModule's provideFeatureFriendRepository$app_release method.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory implements Factory<IFeaturedFriendRepository> {
  private final RepositoryModule module;

  /**
   * The data store provider is the only dependency, and it is not consulted until get() is called.
   */
  private final Provider<IFeaturedFriendDataStore> featuredFriendDataStoreProvider;

  public RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory(
      RepositoryModule module,
      Provider<IFeaturedFriendDataStore> featuredFriendDataStoreProvider) {
    this.module = module;
    this.featuredFriendDataStoreProvider = featuredFriendDataStoreProvider;
  }

  @Override
  public IFeaturedFriendRepository get() {
    // No repository is cached here, so each call resolves the data store and invokes the module
    // again.
    return provideFeatureFriendRepository$app_release(module, featuredFriendDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory create(
      RepositoryModule module,
      Provider<IFeaturedFriendDataStore> featuredFriendDataStoreProvider) {
    return new RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory(module, featuredFriendDataStoreProvider);
  }

  public static IFeaturedFriendRepository provideFeatureFriendRepository$app_release(
      RepositoryModule instance, IFeaturedFriendDataStore featuredFriendDataStore) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFriendRepository$app_release(featuredFriendDataStore));
  }
}
