/*
 * Supplies an ILanguagesRepository by handing a languages data store and WsSettings to
 * RepositoryModule's provider method. The component builds the factory through create. Each get
 * then pulls one value from each held provider and passes them to the static provide method, which
 * calls the module and rejects a null result. Nothing is cached here, so every get reaches the
 * module again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ILanguagesDataStore;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLanguagesRepository$app_releaseFactory implements Factory<ILanguagesRepository> {
  private final RepositoryModule module;

  private final Provider<ILanguagesDataStore> languagesDataStoreProvider;

  private final Provider<WsSettings> wsSettingsProvider;

  public RepositoryModule_ProvideLanguagesRepository$app_releaseFactory(RepositoryModule module,
      Provider<ILanguagesDataStore> languagesDataStoreProvider,
      Provider<WsSettings> wsSettingsProvider) {
    this.module = module;
    this.languagesDataStoreProvider = languagesDataStoreProvider;
    this.wsSettingsProvider = wsSettingsProvider;
  }

  @Override
  public ILanguagesRepository get() {
    // Providers are read left to right, data store first and settings second, which matches the
    // parameter order of the module method.
    return provideLanguagesRepository$app_release(module, languagesDataStoreProvider.get(), wsSettingsProvider.get());
  }

  public static RepositoryModule_ProvideLanguagesRepository$app_releaseFactory create(
      RepositoryModule module, Provider<ILanguagesDataStore> languagesDataStoreProvider,
      Provider<WsSettings> wsSettingsProvider) {
    return new RepositoryModule_ProvideLanguagesRepository$app_releaseFactory(module, languagesDataStoreProvider, wsSettingsProvider);
  }

  public static ILanguagesRepository provideLanguagesRepository$app_release(RepositoryModule instance,
      ILanguagesDataStore languagesDataStore, WsSettings wsSettings) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // get either a repository or an exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguagesRepository$app_release(languagesDataStore, wsSettings));
  }
}
