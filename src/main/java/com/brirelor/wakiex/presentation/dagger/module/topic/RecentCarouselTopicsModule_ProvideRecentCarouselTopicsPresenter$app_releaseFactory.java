/*
 * Supplies the recent-carousel-topics presenter to Dagger from a recent-topics use case and the
 * navigation manager. The constructor or create stores the module and both providers. Each get()
 * pulls fresh values from both providers, runs the module method on them and checks that the
 * result is not null. Nothing built here is cached.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see com.brirelor.wakiex.presentation.dagger.module.topic.RecentCarouselTopicsModule#provideRecentCarouselTopicsPresenter$app_release(GetRecentTopicsUseCase, INavigationManager)
 */
public final class RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory implements Factory<RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter> {
  private final RecentCarouselTopicsModule module;

  private final Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory(
      RecentCarouselTopicsModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // The providers are stored as given; a null one is only detected when get() calls it.
    this.module = module;
    this.getRecentTopicsUseCaseProvider = getRecentTopicsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * The recent-topics provider is queried before the navigation provider, and an exception from
   * either one stops the build before the module method runs. Every call goes through the module
   * again.
   */
  @Override
  public RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter get() {
    return provideRecentCarouselTopicsPresenter$app_release(module, getRecentTopicsUseCaseProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Does the same as the constructor; the two provider types differ, so putting them in swapped
   * places fails to compile.
   */
  public static RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory create(
      RecentCarouselTopicsModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory(module, getRecentTopicsUseCaseProvider, navigationManagerProvider);
  }

  public static RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter provideRecentCarouselTopicsPresenter$app_release(
      RecentCarouselTopicsModule instance, GetRecentTopicsUseCase getRecentTopicsUseCase,
      INavigationManager navigationManager) {
    // checkNotNullFromProvides makes sure the module method never hands back null; a null result
    // throws a NullPointerException here. Callers holding ready instances can call this method
    // directly.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentCarouselTopicsPresenter$app_release(getRecentTopicsUseCase, navigationManager));
  }
}
