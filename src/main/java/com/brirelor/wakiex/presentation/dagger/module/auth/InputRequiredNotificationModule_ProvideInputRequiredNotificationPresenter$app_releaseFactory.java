/*
 * Supplies an InputRequiredNotificationContract.IInputRequiredNotificationPresenter from an
 * InputRequiredNotificationModule and a single SendDevicePermissionsUseCase Provider. get()
 * resolves that Provider and delegates to the static
 * provideInputRequiredNotificationPresenter$app_release. The static method calls the module and
 * throws NullPointerException if it returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory implements Factory<InputRequiredNotificationContract.IInputRequiredNotificationPresenter> {
  /**
   * The module used for every presenter this factory returns.
   */
  private final InputRequiredNotificationModule module;

  private final Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

  /**
   * Stores both references. The use case is not fetched until get() runs.
   */
  public InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory(
      InputRequiredNotificationModule module,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider) {
    this.module = module;
    this.sendDevicePermissionsUseCaseProvider = sendDevicePermissionsUseCaseProvider;
  }

  @Override
  public InputRequiredNotificationContract.IInputRequiredNotificationPresenter get() {
    // One Provider lookup and one module call per invocation. Nothing is reused between calls, so
    // each get() yields whatever the module returns at that moment.
    return provideInputRequiredNotificationPresenter$app_release(module, sendDevicePermissionsUseCaseProvider.get());
  }

  public static InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory create(
      InputRequiredNotificationModule module,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider) {
    // Equivalent to the constructor; each call allocates a new factory.
    return new InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory(module, sendDevicePermissionsUseCaseProvider);
  }

  public static InputRequiredNotificationContract.IInputRequiredNotificationPresenter provideInputRequiredNotificationPresenter$app_release(
      InputRequiredNotificationModule instance,
      SendDevicePermissionsUseCase sendDevicePermissionsUseCase) {
    // Callers holding a SendDevicePermissionsUseCase can use this directly. The null check turns a
    // null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredNotificationPresenter$app_release(sendDevicePermissionsUseCase));
  }
}
