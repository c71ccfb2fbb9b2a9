/*
 * Supplies an IClubFeedRepository by resolving an IClubFeedDataStore and handing it to the
 * RepositoryModule each time get() runs.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IClubFeedDataStore;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideClubFeedRepository$app_releaseFactory implements Factory<IClubFeedRepository> {
  private final RepositoryModule module;

  /**
   * Holds the Provider<IClubFeedDataStore> whose value is the only input the module needs to build
   * the club feed repository.
   */
  private final Provider<IClubFeedDataStore> clubChatFeedStoreProvider;

  public RepositoryModule_ProvideClubFeedRepository$app_releaseFactory(RepositoryModule module,
      Provider<IClubFeedDataStore> clubChatFeedStoreProvider) {
    this.module = module;
    this.clubChatFeedStoreProvider = clubChatFeedStoreProvider;
  }

  @Override
  public IClubFeedRepository get() {
    return provideClubFeedRepository$app_release(module, clubChatFeedStoreProvider.get());
  }

  public static RepositoryModule_ProvideClubFeedRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IClubFeedDataStore> clubChatFeedStoreProvider) {
    // Only forwards to the constructor, so nothing is checked or resolved until get() is called.
    return new RepositoryModule_ProvideClubFeedRepository$app_releaseFactory(module, clubChatFeedStoreProvider);
  }

  public static IClubFeedRepository provideClubFeedRepository$app_release(RepositoryModule instance,
      IClubFeedDataStore clubChatFeedStore) {
    // A null from the module causes a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideClubFeedRepository$app_release(clubChatFeedStore));
  }
}
