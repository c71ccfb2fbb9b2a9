/*
 * Supplies the recent-topics presenter to Dagger from a recent-topics use case and the navigation
 * manager. The module and both providers are stored once. Each get() resolves the two providers,
 * runs the module's provide method and checks the result for null. No presenter is cached.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see com.brirelor.wakiex.presentation.dagger.module.topic.RecentTopicsModule#provideRecentTopicsPresenter$app_release(GetRecentTopicsUseCase, INavigationManager)
 */
public final class RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory implements Factory<RecentTopicsContract.IRecentTopicsPresenter> {
  private final RecentTopicsModule module;

  private final Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory(
      RecentTopicsModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // No null checks are done here, so a missing provider fails only later, inside get().
    this.module = module;
    this.getRecentTopicsUseCaseProvider = getRecentTopicsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * The use case is resolved before the navigation manager. A failure in either one means the
   * module method is never called. Each call builds a fresh presenter.
   */
  @Override
  public RecentTopicsContract.IRecentTopicsPresenter get() {
    return provideRecentTopicsPresenter$app_release(module, getRecentTopicsUseCaseProvider.get(), navigationManagerProvider.get());
  }

  public static RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory create(
      RecentTopicsModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory(module, getRecentTopicsUseCaseProvider, navigationManagerProvider);
  }

  /**
   * Callers with both dependencies in hand can build the presenter here without providers. The
   * module's result must not be null, or checkNotNullFromProvides throws a NullPointerException.
   */
  public static RecentTopicsContract.IRecentTopicsPresenter provideRecentTopicsPresenter$app_release(
      RecentTopicsModule instance, GetRecentTopicsUseCase getRecentTopicsUseCase,
      INavigationManager navigationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecentTopicsPresenter$app_release(getRecentTopicsUseCase, navigationManager));
  }
}
