/*
 * Supplies the maintenance presenter by calling the module's no-argument provide method on every
 * get call, with no dependencies to resolve and no caching of the result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;


import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceModule_ProvideMaintenancePresenter$app_releaseFactory implements Factory<MaintenanceContract.IMaintenancePresenter> {
  private final MaintenanceModule module;

  public MaintenanceModule_ProvideMaintenancePresenter$app_releaseFactory(MaintenanceModule module) {
    this.module = module;
  }

  @Override
  public MaintenanceContract.IMaintenancePresenter get() {
    return provideMaintenancePresenter$app_release(module);
  }

  public static MaintenanceModule_ProvideMaintenancePresenter$app_releaseFactory create(
      MaintenanceModule module) {
    return new MaintenanceModule_ProvideMaintenancePresenter$app_releaseFactory(module);
  }

  public static MaintenanceContract.IMaintenancePresenter provideMaintenancePresenter$app_release(
      MaintenanceModule instance) {
    // A null from the module's method becomes a NullPointerException here instead of being
    // returned to the caller of get.
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenancePresenter$app_release());
  }
}
