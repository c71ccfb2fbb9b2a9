/*
 * Supplies an IToolsRepository. The factory keeps the module and a tools data store provider, get
 * resolves the provider, and the static provide method calls RepositoryModule and rejects a null
 * result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IToolsDataStore;
import com.brirelor.wakiex.domain.repository.IToolsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideToolsRepository$app_releaseFactory implements Factory<IToolsRepository> {
  private final RepositoryModule module;

  private final Provider<IToolsDataStore> toolsDataStoreProvider;

  public RepositoryModule_ProvideToolsRepository$app_releaseFactory(RepositoryModule module,
      Provider<IToolsDataStore> toolsDataStoreProvider) {
    this.module = module;
    this.toolsDataStoreProvider = toolsDataStoreProvider;
  }

  @Override
  public IToolsRepository get() {
    // The module method runs on every get call, because this factory holds no cached repository.
    return provideToolsRepository$app_release(module, toolsDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideToolsRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IToolsDataStore> toolsDataStoreProvider) {
    return new RepositoryModule_ProvideToolsRepository$app_releaseFactory(module, toolsDataStoreProvider);
  }

  /**
   * Usable without a factory instance when an IToolsDataStore is already available; it applies the
   * same null check that get relies on.
   */
  public static IToolsRepository provideToolsRepository$app_release(RepositoryModule instance,
      IToolsDataStore toolsDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideToolsRepository$app_release(toolsDataStore));
  }
}
