/*
 * Supplies an IClubChatRepository by passing the IClubChatDataStore from its provider to the
 * RepositoryModule's provide method, once per call to get().
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IClubChatDataStore;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideClubChatRepository$app_releaseFactory implements Factory<IClubChatRepository> {
  private final RepositoryModule module;

  private final Provider<IClubChatDataStore> clubChatDataStoreProvider;

  public RepositoryModule_ProvideClubChatRepository$app_releaseFactory(RepositoryModule module,
      Provider<IClubChatDataStore> clubChatDataStoreProvider) {
    this.module = module;
    this.clubChatDataStoreProvider = clubChatDataStoreProvider;
  }

  @Override
  public IClubChatRepository get() {
    // No result is cached in this factory; each call resolves the data store again and asks the
    // module for a new repository.
    return provideClubChatRepository$app_release(module, clubChatDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideClubChatRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IClubChatDataStore> clubChatDataStoreProvider) {
    return new RepositoryModule_ProvideClubChatRepository$app_releaseFactory(module, clubChatDataStoreProvider);
  }

  public static IClubChatRepository provideClubChatRepository$app_release(
      RepositoryModule instance, IClubChatDataStore clubChatDataStore) {
    // Fails with a NullPointerException if the module returns null, so a null repository is never
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideClubChatRepository$app_release(clubChatDataStore));
  }
}
