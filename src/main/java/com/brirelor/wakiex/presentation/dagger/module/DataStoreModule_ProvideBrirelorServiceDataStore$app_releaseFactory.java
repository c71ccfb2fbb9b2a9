/*
 * Supplies an IBrirelorServiceDataStore on demand by fetching a MaintenanceService and a
 * DomainsService from their providers and passing both to the DataStoreModule method of the same
 * name. The factory keeps no instance of its own, so every get() runs the module method again, and
 * any reuse has to come from whatever holds this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore;
import com.brirelor.wakiex.data.service.DomainsService;
import com.brirelor.wakiex.data.service.MaintenanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory implements Factory<IBrirelorServiceDataStore> {
  /**
   * Module whose provide method actually builds the store; the same reference is used for every
   * call.
   */
  private final DataStoreModule module;

  private final Provider<MaintenanceService> maintenanceServiceProvider;

  private final Provider<DomainsService> domainsServiceProvider;

  public DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory(DataStoreModule module,
      Provider<MaintenanceService> maintenanceServiceProvider,
      Provider<DomainsService> domainsServiceProvider) {
    this.module = module;
    this.maintenanceServiceProvider = maintenanceServiceProvider;
    this.domainsServiceProvider = domainsServiceProvider;
  }

  @Override
  public IBrirelorServiceDataStore get() {
    // Both providers are asked on every call, maintenance first and then domains, before the
    // module runs.
    return provideBrirelorServiceDataStore$app_release(module, maintenanceServiceProvider.get(), domainsServiceProvider.get());
  }

  public static DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<MaintenanceService> maintenanceServiceProvider,
      Provider<DomainsService> domainsServiceProvider) {
    return new DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory(module, maintenanceServiceProvider, domainsServiceProvider);
  }

  public static IBrirelorServiceDataStore provideBrirelorServiceDataStore$app_release(
      DataStoreModule module, MaintenanceService maintenanceService,
      DomainsService domainsService) {
    // A null returned by the module is rejected here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideBrirelorServiceDataStore$app_release(maintenanceService, domainsService));
  }
}
