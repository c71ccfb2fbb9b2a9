/*
 * Supplies an IEventsRepository by resolving an IEventsDataStore and passing it to the
 * RepositoryModule's provide method on every call to get().
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IEventsDataStore;
import com.brirelor.wakiex.domain.repository.IEventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEventsRepository$app_releaseFactory implements Factory<IEventsRepository> {
  private final RepositoryModule module;

  private final Provider<IEventsDataStore> eventsDataStoreProvider;

  public RepositoryModule_ProvideEventsRepository$app_releaseFactory(RepositoryModule module,
      Provider<IEventsDataStore> eventsDataStoreProvider) {
    this.module = module;
    this.eventsDataStoreProvider = eventsDataStoreProvider;
  }

  @Override
  public IEventsRepository get() {
    // Each call asks the provider and the module again; this factory keeps no instance between
    // calls.
    return provideEventsRepository$app_release(module, eventsDataStoreProvider.get());
  }

  /**
   * Forwards to the constructor without checking its arguments.
   */
  public static RepositoryModule_ProvideEventsRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IEventsDataStore> eventsDataStoreProvider) {
    return new RepositoryModule_ProvideEventsRepository$app_releaseFactory(module, eventsDataStoreProvider);
  }

  public static IEventsRepository provideEventsRepository$app_release(RepositoryModule instance,
      IEventsDataStore eventsDataStore) {
    // A null result from the module becomes a NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRepository$app_release(eventsDataStore));
  }
}
