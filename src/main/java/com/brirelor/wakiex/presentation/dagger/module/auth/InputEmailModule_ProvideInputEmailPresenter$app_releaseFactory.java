/*
 * Supplies an InputEmailContract.IInputEmailPresenter on request. The constructor and create only
 * store an InputEmailModule and four Providers. Each get() then pulls one value from every
 * Provider and passes them to the module's provideInputEmailPresenter$app_release. The static
 * provideInputEmailPresenter$app_release makes the same module call for callers that already hold
 * the four objects, and it refuses a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract;
import android.accounts.AccountManager;

import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory implements Factory<InputEmailContract.IInputEmailPresenter> {
  /**
   * Module whose method builds the presenter. Every get() goes through this same instance.
   */
  private final InputEmailModule module;

  private final Provider<RequestCodeByEmailUseCase> requestCodeByEmailUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores references only. No Provider is queried here, so no dependency is created until get()
   * runs.
   */
  public InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory(InputEmailModule module,
      Provider<RequestCodeByEmailUseCase> requestCodeByEmailUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.requestCodeByEmailUseCaseProvider = requestCodeByEmailUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public InputEmailContract.IInputEmailPresenter get() {
    // Java evaluates the arguments left to right, so the Providers are asked in declaration order.
    // If one throws, the later ones are not asked and the module is never reached. Nothing is
    // cached here, so two get() calls make two module calls.
    return provideInputEmailPresenter$app_release(module, requestCodeByEmailUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), accountManagerProvider.get(), navigationManagerProvider.get());
  }

  public static InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory create(
      InputEmailModule module,
      Provider<RequestCodeByEmailUseCase> requestCodeByEmailUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory(module, requestCodeByEmailUseCaseProvider, getLocalProfileUseCaseProvider, accountManagerProvider, navigationManagerProvider);
  }

  public static InputEmailContract.IInputEmailPresenter provideInputEmailPresenter$app_release(
      InputEmailModule instance, RequestCodeByEmailUseCase requestCodeByEmailUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, AccountManager accountManager,
      INavigationManager navigationManager) {
    // checkNotNullFromProvides passes a non-null presenter through unchanged and throws
    // NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideInputEmailPresenter$app_release(requestCodeByEmailUseCase, getLocalProfileUseCase, accountManager, navigationManager));
  }
}
