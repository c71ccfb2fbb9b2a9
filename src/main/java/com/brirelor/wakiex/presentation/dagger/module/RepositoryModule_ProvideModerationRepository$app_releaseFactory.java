/*
 * Supplies an IModerationRepository that RepositoryModule builds from a moderation data store and
 * an IDataProvider. Both dependencies are held as providers and are resolved only when get runs,
 * data store first and data provider second. The static provide method forwards them to the module
 * and refuses a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IModerationDataStore;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.domain.repository.IModerationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideModerationRepository$app_releaseFactory implements Factory<IModerationRepository> {
  private final RepositoryModule module;

  private final Provider<IModerationDataStore> moderationDataStoreProvider;

  /**
   * A Provider of IDataProvider; the IDataProvider value itself is obtained from it only inside
   * get.
   */
  private final Provider<IDataProvider> dataProvider;

  public RepositoryModule_ProvideModerationRepository$app_releaseFactory(RepositoryModule module,
      Provider<IModerationDataStore> moderationDataStoreProvider,
      Provider<IDataProvider> dataProvider) {
    this.module = module;
    this.moderationDataStoreProvider = moderationDataStoreProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public IModerationRepository get() {
    // Both providers are resolved before the module method runs, so a failure in either one
    // surfaces here and the module is never called.
    return provideModerationRepository$app_release(module, moderationDataStoreProvider.get(), dataProvider.get());
  }

  public static RepositoryModule_ProvideModerationRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IModerationDataStore> moderationDataStoreProvider,
      Provider<IDataProvider> dataProvider) {
    return new RepositoryModule_ProvideModerationRepository$app_releaseFactory(module, moderationDataStoreProvider, dataProvider);
  }

  public static IModerationRepository provideModerationRepository$app_release(
      RepositoryModule instance, IModerationDataStore moderationDataStore,
      IDataProvider dataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideModerationRepository$app_release(moderationDataStore, dataProvider));
  }
}
