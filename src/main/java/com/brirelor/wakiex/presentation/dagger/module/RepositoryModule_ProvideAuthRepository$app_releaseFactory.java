/*
 * Builds an IAuthRepository on demand by taking eleven dependencies from their Providers and
 * passing them, with the RepositoryModule, to the module's provideAuthRepository$app_release
 * method. The constructor and create only store the module and the providers, so no dependency is
 * resolved until get() runs. Each get() resolves all eleven again and calls the module method
 * again, and this factory keeps no instance of its own. The static provide method is where the
 * module's result is checked for null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.data.datastore.IAuthDataStore;
import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthRepository$app_releaseFactory implements Factory<IAuthRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthTokenProvider> authTokenProvider;

  /**
   * localUserDataStoreProvider and cloudUserDataStoreProvider have the same type,
   * Provider<IUserDataStore>, so only their position in the constructor and in get() tells them
   * apart; swapping them still compiles but hands the repository the wrong store.
   */
  private final Provider<IUserDataStore> localUserDataStoreProvider;

  private final Provider<IAuthDataStore> authDataStoreProvider;

  private final Provider<IUserDataStore> cloudUserDataStoreProvider;

  private final Provider<IDataProvider> dataProvider;

  private final Provider<WsSettings> wsSettingsProvider;

  /**
   * The auth repository depends on two other repositories, feed and paid features, which are
   * resolved through their own providers each time get() runs.
   */
  private final Provider<IFeedRepository> feedRepositoryProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  private final Provider<ISavedUserTokensProvider> savedUserTokensProvider;

  private final Provider<DeviceMeta> deviceMetaProvider;

  public RepositoryModule_ProvideAuthRepository$app_releaseFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<AuthTokenProvider> authTokenProvider,
      Provider<IUserDataStore> localUserDataStoreProvider,
      Provider<IAuthDataStore> authDataStoreProvider,
      Provider<IUserDataStore> cloudUserDataStoreProvider,
      Provider<IDataProvider> dataProvider, Provider<WsSettings> wsSettingsProvider,
      Provider<IFeedRepository> feedRepositoryProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider,
      Provider<DeviceMeta> deviceMetaProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authTokenProvider = authTokenProvider;
    this.localUserDataStoreProvider = localUserDataStoreProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.cloudUserDataStoreProvider = cloudUserDataStoreProvider;
    this.dataProvider = dataProvider;
    this.wsSettingsProvider = wsSettingsProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
    this.savedUserTokensProvider = savedUserTokensProvider;
    this.deviceMetaProvider = deviceMetaProvider;
  }

  @Override
  public IAuthRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order; if
    // one of them throws, the later ones are never called and no repository is built. The argument
    // order must match the module method's parameter order exactly.
    return provideAuthRepository$app_release(module, contextProvider.get(), authTokenProvider.get(), localUserDataStoreProvider.get(), authDataStoreProvider.get(), cloudUserDataStoreProvider.get(), dataProvider.get(), wsSettingsProvider.get(), feedRepositoryProvider.get(), paidFeaturesRepositoryProvider.get(), savedUserTokensProvider.get(), deviceMetaProvider.get());
  }

  /**
   * Only forwards to the constructor and checks nothing, so a null provider surfaces as a
   * NullPointerException only when get() runs.
   */
  public static RepositoryModule_ProvideAuthRepository$app_releaseFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<AuthTokenProvider> authTokenProvider,
      Provider<IUserDataStore> localUserDataStoreProvider,
      Provider<IAuthDataStore> authDataStoreProvider,
      Provider<IUserDataStore> cloudUserDataStoreProvider,
      Provider<IDataProvider> dataProvider, Provider<WsSettings> wsSettingsProvider,
      Provider<IFeedRepository> feedRepositoryProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider,
      Provider<DeviceMeta> deviceMetaProvider) {
    return new RepositoryModule_ProvideAuthRepository$app_releaseFactory(module, contextProvider, authTokenProvider, localUserDataStoreProvider, authDataStoreProvider, cloudUserDataStoreProvider, dataProvider, wsSettingsProvider, feedRepositoryProvider, paidFeaturesRepositoryProvider, savedUserTokensProvider, deviceMetaProvider);
  }

  public static IAuthRepository provideAuthRepository$app_release(RepositoryModule instance,
      Context context, AuthTokenProvider authTokenProvider, IUserDataStore localUserDataStore,
      IAuthDataStore authDataStore, IUserDataStore cloudUserDataStore, IDataProvider dataProvider,
      WsSettings wsSettings, IFeedRepository feedRepository,
      IPaidFeaturesRepository paidFeaturesRepository,
      ISavedUserTokensProvider savedUserTokensProvider, DeviceMeta deviceMeta) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws a
    // NullPointerException if the module method returned null, so get() never hands out a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository$app_release(context, authTokenProvider, localUserDataStore, authDataStore, cloudUserDataStore, dataProvider, wsSettings, feedRepository, paidFeaturesRepository, savedUserTokensProvider, deviceMeta));
  }
}
