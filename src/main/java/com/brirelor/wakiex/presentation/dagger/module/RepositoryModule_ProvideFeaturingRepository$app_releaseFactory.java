/*
 * Supplies an IFeaturingRepository by resolving an IFeaturingDataStore and handing it to the
 * RepositoryModule each time get() is called.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeaturingDataStore;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFeaturingRepository$app_releaseFactory implements Factory<IFeaturingRepository> {
  private final RepositoryModule module;

  private final Provider<IFeaturingDataStore> featuringDataStoreProvider;

  public RepositoryModule_ProvideFeaturingRepository$app_releaseFactory(RepositoryModule module,
      Provider<IFeaturingDataStore> featuringDataStoreProvider) {
    this.module = module;
    this.featuringDataStoreProvider = featuringDataStoreProvider;
  }

  @Override
  public IFeaturingRepository get() {
    // Resolution is lazy and repeated: the provider is first asked here, and asked again on every
    // later call.
    return provideFeaturingRepository$app_release(module, featuringDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideFeaturingRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IFeaturingDataStore> featuringDataStoreProvider) {
    // Only wraps the constructor; a null module or provider is not rejected here and fails later,
    // inside get().
    return new RepositoryModule_ProvideFeaturingRepository$app_releaseFactory(module, featuringDataStoreProvider);
  }

  public static IFeaturingRepository provideFeaturingRepository$app_release(
      RepositoryModule instance, IFeaturingDataStore featuringDataStore) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturingRepository$app_release(featuringDataStore));
  }
}
