/*
 * Supplies the change-profile-background presenter on demand. It holds the module and five
 * dependency providers, resolves each provider on every get() call, and passes the results to the
 * module's provide method. The static create method builds the factory and get() does the lookup.
 * The static provide method is the one path to the module, and it turns a null result into an
 * exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftListUseCase;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory implements Factory<ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter> {
  /**
   * Module whose provide method builds the presenter; every get() call goes through this same
   * instance.
   */
  private final ChangeProfileBackgroundModule module;

  /**
   * Providers are stored rather than resolved, so each dependency is fetched on every get() call
   * instead of once at construction.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider;

  private final Provider<GetUserGiftListUseCase> getUserGiftListUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores the arguments as given without null checks, so a null provider fails only later, when
   * get() calls it.
   */
  public ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory(ChangeProfileBackgroundModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider, Provider<GetUserGiftListUseCase> getUserGiftListUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.changeProfileBackgroundUseCaseProvider = changeProfileBackgroundUseCaseProvider;
    this.getUserGiftListUseCaseProvider = getUserGiftListUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter get() {
    // Java evaluates arguments left to right, so the five providers are resolved in declared order
    // before the module runs, and every call asks the module for a presenter again.
    return provideChangeProfileBackgroundPresenter$app_release(module, getLocalProfileUseCaseProvider.get(), changeProfileBackgroundUseCaseProvider.get(), getUserGiftListUseCaseProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static entry point that does the same work as the constructor.
   */
  public static ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory create(
      ChangeProfileBackgroundModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider, Provider<GetUserGiftListUseCase> getUserGiftListUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<INavigationManager> navigationManagerProvider) {
    return new ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory(module, getLocalProfileUseCaseProvider, changeProfileBackgroundUseCaseProvider, getUserGiftListUseCaseProvider, paidFeaturesManagerProvider, navigationManagerProvider);
  }

  /**
   * Static so code that already holds resolved dependencies can reach the module without a factory
   * instance.
   */
  public static ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter provideChangeProfileBackgroundPresenter$app_release(
      ChangeProfileBackgroundModule instance, GetLocalProfileUseCase getLocalProfileUseCase, ChangeProfileBackgroundUseCase changeProfileBackgroundUseCase, GetUserGiftListUseCase getUserGiftListUseCase, IPaidFeaturesManager paidFeaturesManager, INavigationManager navigationManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideChangeProfileBackgroundPresenter$app_release(getLocalProfileUseCase, changeProfileBackgroundUseCase, getUserGiftListUseCase, paidFeaturesManager, navigationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
