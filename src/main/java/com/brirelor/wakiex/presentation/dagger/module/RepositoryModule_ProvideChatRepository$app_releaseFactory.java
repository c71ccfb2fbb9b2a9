/*
 * Supplies an IChatRepository that the RepositoryModule builds from an IChatDataStore and an
 * IUserRepository, both taken from their providers at the moment get() is called. The constructor
 * and create only store references, so the chat repository is not created until the user
 * repository can be resolved.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IChatDataStore;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideChatRepository$app_releaseFactory implements Factory<IChatRepository> {
  private final RepositoryModule module;

  private final Provider<IChatDataStore> chatDataStoreProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public RepositoryModule_ProvideChatRepository$app_releaseFactory(RepositoryModule module,
      Provider<IChatDataStore> chatDataStoreProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.module = module;
    this.chatDataStoreProvider = chatDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IChatRepository get() {
    // The data store is resolved before the user repository; if the data store provider throws,
    // the user repository is never requested.
    return provideChatRepository$app_release(module, chatDataStoreProvider.get(), userRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideChatRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IChatDataStore> chatDataStoreProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new RepositoryModule_ProvideChatRepository$app_releaseFactory(module, chatDataStoreProvider, userRepositoryProvider);
  }

  public static IChatRepository provideChatRepository$app_release(RepositoryModule instance,
      IChatDataStore chatDataStore, IUserRepository userRepository) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository$app_release(chatDataStore, userRepository));
  }
}
