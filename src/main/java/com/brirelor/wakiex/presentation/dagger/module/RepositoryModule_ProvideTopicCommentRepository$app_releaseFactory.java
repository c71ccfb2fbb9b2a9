/*
 * Supplies an ITopicCommentRepository by passing a topic comment data store to RepositoryModule's
 * provider method. create builds the factory from the module and a store provider, and get
 * resolves that provider on each call. The static provide method makes the module call and throws
 * NullPointerException on a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ITopicCommentDataStore;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory implements Factory<ITopicCommentRepository> {
  private final RepositoryModule module;

  /**
   * Resolved lazily in get, so building this factory does not require the data store to exist yet.
   */
  private final Provider<ITopicCommentDataStore> topicCommentDataStoreProvider;

  public RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory(
      RepositoryModule module,
      Provider<ITopicCommentDataStore> topicCommentDataStoreProvider) {
    this.module = module;
    this.topicCommentDataStoreProvider = topicCommentDataStoreProvider;
  }

  @Override
  public ITopicCommentRepository get() {
    return provideTopicCommentRepository$app_release(module, topicCommentDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory create(
      RepositoryModule module,
      Provider<ITopicCommentDataStore> topicCommentDataStoreProvider) {
    return new RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory(module, topicCommentDataStoreProvider);
  }

  public static ITopicCommentRepository provideTopicCommentRepository$app_release(
      RepositoryModule instance, ITopicCommentDataStore topicCommentDataStore) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicCommentRepository$app_release(topicCommentDataStore));
  }
}
