/*
 * Supplies an ITalkRepository. get resolves a talk data store provider and passes the store to
 * RepositoryModule through the static provide method, which throws if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ITalkDataStore;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTalkRepository$app_releaseFactory implements Factory<ITalkRepository> {
  private final RepositoryModule module;

  private final Provider<ITalkDataStore> talkDataStoreProvider;

  public RepositoryModule_ProvideTalkRepository$app_releaseFactory(RepositoryModule module,
      Provider<ITalkDataStore> talkDataStoreProvider) {
    this.module = module;
    // Only the provider is stored; the data store itself is obtained later, once per get call.
    this.talkDataStoreProvider = talkDataStoreProvider;
  }

  @Override
  public ITalkRepository get() {
    return provideTalkRepository$app_release(module, talkDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideTalkRepository$app_releaseFactory create(
      RepositoryModule module, Provider<ITalkDataStore> talkDataStoreProvider) {
    return new RepositoryModule_ProvideTalkRepository$app_releaseFactory(module, talkDataStoreProvider);
  }

  public static ITalkRepository provideTalkRepository$app_release(RepositoryModule instance,
      ITalkDataStore talkDataStore) {
    // Because of the null check, callers receive either a repository or a NullPointerException,
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTalkRepository$app_release(talkDataStore));
  }
}
