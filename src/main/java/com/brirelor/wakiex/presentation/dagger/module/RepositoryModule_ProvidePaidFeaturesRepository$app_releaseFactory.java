/*
 * Supplies an IPaidFeaturesRepository that RepositoryModule assembles from five dependencies: an
 * IDataProvider, a paid-features data store, an HTML templates provider, a chat repository and a
 * Gson instance. Each is kept as a Provider and resolved only inside get, one after another in
 * declared order, before the module method runs. The static provide method makes the module call
 * and throws if it returns null. Because get resolves an IChatRepository, this repository can be
 * produced only once a chat repository can be.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IPaidFeaturesDataStore;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory implements Factory<IPaidFeaturesRepository> {
  private final RepositoryModule module;

  private final Provider<IDataProvider> dataProvider;

  private final Provider<IPaidFeaturesDataStore> paidFeaturesDataStoreProvider;

  private final Provider<IHtmlTemplatesProvider> htmlTemplatesProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor and create take the same parameter order. All five dependency types differ, so
   * a misordered call fails to compile instead of wiring the wrong value.
   */
  public RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory(RepositoryModule module,
      Provider<IDataProvider> dataProvider,
      Provider<IPaidFeaturesDataStore> paidFeaturesDataStoreProvider,
      Provider<IHtmlTemplatesProvider> htmlTemplatesProvider,
      Provider<IChatRepository> chatRepositoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.paidFeaturesDataStoreProvider = paidFeaturesDataStoreProvider;
    this.htmlTemplatesProvider = htmlTemplatesProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IPaidFeaturesRepository get() {
    // Java evaluates arguments left to right. If resolving the chat repository throws, for
    // example, the data provider, data store and templates provider have already been resolved,
    // and the module is never called.
    return providePaidFeaturesRepository$app_release(module, dataProvider.get(), paidFeaturesDataStoreProvider.get(), htmlTemplatesProvider.get(), chatRepositoryProvider.get(), gsonProvider.get());
  }

  public static RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IDataProvider> dataProvider,
      Provider<IPaidFeaturesDataStore> paidFeaturesDataStoreProvider,
      Provider<IHtmlTemplatesProvider> htmlTemplatesProvider,
      Provider<IChatRepository> chatRepositoryProvider, Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory(module, dataProvider, paidFeaturesDataStoreProvider, htmlTemplatesProvider, chatRepositoryProvider, gsonProvider);
  }

  public static IPaidFeaturesRepository providePaidFeaturesRepository$app_release(
      RepositoryModule instance, IDataProvider dataProvider,
      IPaidFeaturesDataStore paidFeaturesDataStore, IHtmlTemplatesProvider htmlTemplatesProvider,
      IChatRepository chatRepository, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePaidFeaturesRepository$app_release(dataProvider, paidFeaturesDataStore, htmlTemplatesProvider, chatRepository, gson));
  }
}
