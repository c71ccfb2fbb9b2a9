/*
 * Supplies an IUserDataStore backed by an IDataProvider instead of the socket handler used by the
 * neighbouring factories. get() takes the IDataProvider from its provider and passes it to
 * DataStoreModule.provideLocalUserDataStore$app_release. The static helper rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.storage.IDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory implements Factory<IUserDataStore> {
  private final DataStoreModule module;

  /**
   * Despite its name, this field holds a Provider of the IDataProvider, not the IDataProvider
   * itself. get() must call get() on it to reach the actual object.
   */
  private final Provider<IDataProvider> dataProvider;

  public DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory(DataStoreModule module,
      Provider<IDataProvider> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public IUserDataStore get() {
    return provideLocalUserDataStore$app_release(module, dataProvider.get());
  }

  public static DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<IDataProvider> dataProvider) {
    return new DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory(module, dataProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module yields null.
   */
  public static IUserDataStore provideLocalUserDataStore$app_release(DataStoreModule instance,
      IDataProvider dataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalUserDataStore$app_release(dataProvider));
  }
}
