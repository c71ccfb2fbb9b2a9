/*
 * Supplies an IFeedRepository that the RepositoryModule builds from six inputs: Gson, an
 * IMemoryCache, the feed and topic data stores, and the user and favourites repositories. The
 * factory stores the module and six providers. Every get() resolves all six in field order and
 * asks the module for a repository, keeping nothing between calls. Because two of the inputs are
 * themselves repositories, building the feed repository also runs whatever their providers do to
 * supply them.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IFeedDataStore;
import com.brirelor.wakiex.data.datastore.ITopicDataStore;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFeedRepository$app_releaseFactory implements Factory<IFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<IMemoryCache> memoryCacheProvider;

  private final Provider<IFeedDataStore> feedDataStoreProvider;

  /**
   * The user and favourites repositories are requested through providers, so they are built or
   * looked up only when get() runs, after Gson, the cache and the feed data store.
   */
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IFavRepository> favRepositoryProvider;

  private final Provider<ITopicDataStore> topicDataStoreProvider;

  public RepositoryModule_ProvideFeedRepository$app_releaseFactory(RepositoryModule module,
      Provider<Gson> gsonProvider, Provider<IMemoryCache> memoryCacheProvider,
      Provider<IFeedDataStore> feedDataStoreProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IFavRepository> favRepositoryProvider,
      Provider<ITopicDataStore> topicDataStoreProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.feedDataStoreProvider = feedDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.favRepositoryProvider = favRepositoryProvider;
    this.topicDataStoreProvider = topicDataStoreProvider;
  }

  @Override
  public IFeedRepository get() {
    // The argument list must keep the module method's parameter order: gson, memoryCache,
    // feedDataStore, userRepository, favRepository, topicDataStore. If any provider throws, the
    // providers after it are not called.
    return provideFeedRepository$app_release(module, gsonProvider.get(), memoryCacheProvider.get(), feedDataStoreProvider.get(), userRepositoryProvider.get(), favRepositoryProvider.get(), topicDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideFeedRepository$app_releaseFactory create(
      RepositoryModule module, Provider<Gson> gsonProvider,
      Provider<IMemoryCache> memoryCacheProvider, Provider<IFeedDataStore> feedDataStoreProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IFavRepository> favRepositoryProvider,
      Provider<ITopicDataStore> topicDataStoreProvider) {
    return new RepositoryModule_ProvideFeedRepository$app_releaseFactory(module, gsonProvider, memoryCacheProvider, feedDataStoreProvider, userRepositoryProvider, favRepositoryProvider, topicDataStoreProvider);
  }

  public static IFeedRepository provideFeedRepository$app_release(RepositoryModule instance,
      Gson gson, IMemoryCache memoryCache, IFeedDataStore feedDataStore,
      IUserRepository userRepository, IFavRepository favRepository,
      ITopicDataStore topicDataStore) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository$app_release(gson, memoryCache, feedDataStore, userRepository, favRepository, topicDataStore));
  }
}
