/*
 * Builds an IBrirelorServiceRepository for the dependency graph by passing a data store, taken
 * from its provider, into RepositoryModule's provide method and rejecting a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore;
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IBrirelorServiceRepository through the module. Each get() resolves the data store provider
 * and calls the module again, keeping nothing between calls.
 */
public final class RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory implements Factory<IBrirelorServiceRepository> {
	/**
	 * Module instance whose provide method does the actual construction; the factory only forwards
	 * to it.
	 */
	private final RepositoryModule module;

	private final Provider<IBrirelorServiceDataStore> brirelorServiceDataStoreProvider;

	public RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory(RepositoryModule module, Provider<IBrirelorServiceDataStore> brirelorServiceDataStoreProvider)  {
		this.module = module;
		this.brirelorServiceDataStoreProvider = brirelorServiceDataStoreProvider;
	}

	@Override
	public IBrirelorServiceRepository get() {
		// The data store is fetched from its provider on every call, so the factory never holds a
		// resolved instance itself.
		return provideBrirelorServiceRepository$app_release(module, brirelorServiceDataStoreProvider.get());
	}

	public static RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory create(RepositoryModule module, Provider<IBrirelorServiceDataStore> brirelorServiceDataStoreProvider)  {
		return new RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory(module, brirelorServiceDataStoreProvider);
	}

	public static IBrirelorServiceRepository provideBrirelorServiceRepository$app_release(RepositoryModule instance, IBrirelorServiceDataStore brirelorServiceDataStore)  {
		// checkNotNullFromProvides throws a NullPointerException if the module returns null, so
		// callers of this static path never receive null.
		return Preconditions.checkNotNullFromProvides(instance.provideBrirelorServiceRepository$app_release(brirelorServiceDataStore));
	}
}
