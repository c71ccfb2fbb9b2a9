/*
 * Yields an IVisitorRepository by resolving a visitor data store from its Provider and passing it
 * to RepositoryModule, and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IVisitorDataStore;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideVisitorRepository$app_releaseFactory implements Factory<IVisitorRepository> {
	/**
	 * Shared module object; every get() call goes through this same instance.
	 */
	private final RepositoryModule module;

	private final Provider<IVisitorDataStore> visitorDataStoreProvider;

	public RepositoryModule_ProvideVisitorRepository$app_releaseFactory(RepositoryModule module, Provider<IVisitorDataStore> visitorDataStoreProvider)  {
		this.module = module;
		this.visitorDataStoreProvider = visitorDataStoreProvider;
	}

	@Override
	public IVisitorRepository get() {
		// The data store is resolved on each call, so whatever lifetime its provider gives that
		// object carries over to the repository's input.
		return provideVisitorRepository$app_release(module, visitorDataStoreProvider.get());
	}

	public static RepositoryModule_ProvideVisitorRepository$app_releaseFactory create(RepositoryModule module, Provider<IVisitorDataStore> visitorDataStoreProvider)  {
		return new RepositoryModule_ProvideVisitorRepository$app_releaseFactory(module, visitorDataStoreProvider);
	}

	public static IVisitorRepository provideVisitorRepository$app_release(RepositoryModule instance, IVisitorDataStore visitorDataStore)  {
		// If the module returns null, a NullPointerException is raised here instead of the null
		// reaching the injection site.
		return Preconditions.checkNotNullFromProvides(instance.provideVisitorRepository$app_release(visitorDataStore));
	}
}
