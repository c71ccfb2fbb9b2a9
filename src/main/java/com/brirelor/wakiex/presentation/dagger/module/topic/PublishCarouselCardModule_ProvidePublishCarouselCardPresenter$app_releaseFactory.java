/*
 * Supplies the publish-carousel-card presenter to Dagger from a navigation manager and a
 * start-boost use case. The module and the two providers are stored once. Each get() resolves both
 * providers, calls the module's provide method and checks the result for null. No instance is kept
 * between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see com.brirelor.wakiex.presentation.dagger.module.topic.PublishCarouselCardModule#providePublishCarouselCardPresenter$app_release(INavigationManager, StartBoostTopicUseCase)
 */
public final class PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory implements Factory<PublishCarouselCardContract.IPublishCarouselCardPresenter> {
  /**
   * The same module object handles every get() call.
   */
  private final PublishCarouselCardModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider;

  public PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory(
      PublishCarouselCardModule module, Provider<INavigationManager> navigationManagerProvider,
      Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.startBoostTopicUseCaseProvider = startBoostTopicUseCaseProvider;
  }

  /**
   * The navigation manager is resolved before the boost use case. If either provider throws, the
   * module method is not reached. Each call builds a fresh presenter through the module.
   */
  @Override
  public PublishCarouselCardContract.IPublishCarouselCardPresenter get() {
    return providePublishCarouselCardPresenter$app_release(module, navigationManagerProvider.get(), startBoostTopicUseCaseProvider.get());
  }

  public static PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory create(
      PublishCarouselCardModule module, Provider<INavigationManager> navigationManagerProvider,
      Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider) {
    // Does the same as the constructor, with the navigation provider first and the boost provider
    // second.
    return new PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory(module, navigationManagerProvider, startBoostTopicUseCaseProvider);
  }

  public static PublishCarouselCardContract.IPublishCarouselCardPresenter providePublishCarouselCardPresenter$app_release(
      PublishCarouselCardModule instance, INavigationManager navigationManager,
      StartBoostTopicUseCase startBoostTopicUseCase) {
    // Callers that already hold both dependencies can call this method directly. A null return
    // from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePublishCarouselCardPresenter$app_release(navigationManager, startBoostTopicUseCase));
  }
}
