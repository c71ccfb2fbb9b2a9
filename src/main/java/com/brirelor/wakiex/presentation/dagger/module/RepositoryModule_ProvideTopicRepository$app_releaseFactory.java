/*
 * Assembles an ITopicRepository from five dependencies: a Gson instance, topic and notification
 * data stores, a memory cache and a data provider. Each is resolved from its Provider and handed
 * to RepositoryModule. The constructor only stores the providers, so nothing is resolved until
 * get() runs. The static provide method rejects a null result from the module.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.INotificationDataStore;
import com.brirelor.wakiex.data.datastore.ITopicDataStore;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.repository.ITopicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Dagger Factory that can be built through its constructor or through create(), and both give
 * the same wiring.
 */
public final class RepositoryModule_ProvideTopicRepository$app_releaseFactory implements Factory<ITopicRepository> {
	private final RepositoryModule module;

	private final Provider<Gson> gsonProvider;

	private final Provider<ITopicDataStore> topicDataStoreProvider;

	private final Provider<INotificationDataStore> notificationDataStoreProvider;

	private final Provider<IMemoryCache> memoryCacheProvider;

	private final Provider<IDataProvider> dataProvider;

	public RepositoryModule_ProvideTopicRepository$app_releaseFactory(RepositoryModule module, Provider<Gson> gsonProvider, Provider<ITopicDataStore> topicDataStoreProvider, Provider<INotificationDataStore> notificationDataStoreProvider, Provider<IMemoryCache> memoryCacheProvider, Provider<IDataProvider> dataProvider)  {
		this.module = module;
		this.gsonProvider = gsonProvider;
		this.topicDataStoreProvider = topicDataStoreProvider;
		this.notificationDataStoreProvider = notificationDataStoreProvider;
		this.memoryCacheProvider = memoryCacheProvider;
		this.dataProvider = dataProvider;
	}

	@Override
	public ITopicRepository get() {
		// Java evaluates arguments left to right, so the providers are resolved in parameter
		// order, Gson first and the data provider last. If one provider throws, the providers
		// after it are never asked and no repository is built.
		return provideTopicRepository$app_release(module, gsonProvider.get(), topicDataStoreProvider.get(), notificationDataStoreProvider.get(), memoryCacheProvider.get(), dataProvider.get());
	}

	public static RepositoryModule_ProvideTopicRepository$app_releaseFactory create(RepositoryModule module, Provider<Gson> gsonProvider, Provider<ITopicDataStore> topicDataStoreProvider, Provider<INotificationDataStore> notificationDataStoreProvider, Provider<IMemoryCache> memoryCacheProvider, Provider<IDataProvider> dataProvider)  {
		return new RepositoryModule_ProvideTopicRepository$app_releaseFactory(module, gsonProvider, topicDataStoreProvider, notificationDataStoreProvider, memoryCacheProvider, dataProvider);
	}

	public static ITopicRepository provideTopicRepository$app_release(RepositoryModule instance, Gson gson, ITopicDataStore topicDataStore, INotificationDataStore notificationDataStore, IMemoryCache memoryCache, IDataProvider dataProvider)  {
		// Static entry point that skips the providers entirely, so code that already holds the
		// five values can build the repository with the same null check.
		return Preconditions.checkNotNullFromProvides(instance.provideTopicRepository$app_release(gson, topicDataStore, notificationDataStore, memoryCache, dataProvider));
	}
}
