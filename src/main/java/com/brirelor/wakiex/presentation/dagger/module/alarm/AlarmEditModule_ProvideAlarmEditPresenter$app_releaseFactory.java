/*
 * Supplies the alarm edit presenter to the dependency graph by asking the stored AlarmEditModule
 * to build it from a local-profile use case and an update-alarm use case. The two use cases are
 * pulled from their providers only when get() runs, in that order, and a null result from the
 * module stops with an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.alarm;

import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory implements Factory<AlarmEditContract.IAlarmEditPresenter> {
  /**
   * The module whose provider method builds the presenter; every get() call asks this same module
   * instance.
   */
  private final AlarmEditModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

  /**
   * Only stores the module and providers, so nothing is built until get() is called.
   */
  public AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory(
      AlarmEditModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
  }

  @Override
  public AlarmEditContract.IAlarmEditPresenter get() {
    // Each call fetches values from both providers again and passes them on; this class keeps no
    // presenter of its own, so any reuse depends on the providers and the module.
    return provideAlarmEditPresenter$app_release(
        module, getLocalProfileUseCaseProvider.get(), updateAlarmUseCaseProvider.get());
  }

  public static AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory
      create(
          AlarmEditModule module,
          Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
          Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider) {
    return new AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory(
        module, getLocalProfileUseCaseProvider, updateAlarmUseCaseProvider);
  }

  public static AlarmEditContract.IAlarmEditPresenter
      provideAlarmEditPresenter$app_release(
          AlarmEditModule instance,
          GetLocalProfileUseCase getLocalProfileUseCase,
          UpdateAlarmUseCase updateAlarmUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmEditPresenter$app_release(
        getLocalProfileUseCase, updateAlarmUseCase));
  }
}
