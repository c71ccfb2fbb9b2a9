/*
 * Supplies an ILikeRepository by passing one like data store to RepositoryModule's provider method
 * each time get is called. create builds the factory. The static provide method makes the module
 * call and the null check, so it can also be used without a factory instance.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ILikeDataStore;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLikeRepository$app_releaseFactory implements Factory<ILikeRepository> {
  private final RepositoryModule module;

  private final Provider<ILikeDataStore> likeDataStoreProvider;

  public RepositoryModule_ProvideLikeRepository$app_releaseFactory(RepositoryModule module,
      Provider<ILikeDataStore> likeDataStoreProvider) {
    this.module = module;
    this.likeDataStoreProvider = likeDataStoreProvider;
  }

  @Override
  public ILikeRepository get() {
    // Nothing is stored between calls: each get reads the provider and invokes the module anew.
    return provideLikeRepository$app_release(module, likeDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideLikeRepository$app_releaseFactory create(
      RepositoryModule module, Provider<ILikeDataStore> likeDataStoreProvider) {
    return new RepositoryModule_ProvideLikeRepository$app_releaseFactory(module, likeDataStoreProvider);
  }

  public static ILikeRepository provideLikeRepository$app_release(RepositoryModule instance,
      ILikeDataStore likeDataStore) {
    // A null from the module becomes a NullPointerException here rather than a null repository
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeRepository$app_release(likeDataStore));
  }
}
