/*
 * Builds the presenter for the publish-carousel-card screen from an AppComponent and a
 * PublishCarouselCardModule. The module and the AppComponent are both mandatory. initialize
 * creates adapters for navigation, executors and the topic repository, builds the start-boost use
 * case from the last three, and passes navigation and that use case to the module's presenter
 * factory. DoubleCheck caches the result, so getPresenter returns one presenter per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.PublishCarouselCardModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wiring entry point for the publish screen; obtain it through builder().
 */
public final class DaggerPublishCarouselCardComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PublishCarouselCardModule publishCarouselCardModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder publishCarouselCardModule(PublishCarouselCardModule publishCarouselCardModule) {
      // Null is rejected here with NullPointerException; unlike the other topic components, this
      // module has no default.
      this.publishCarouselCardModule = Preconditions.checkNotNull(publishCarouselCardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PublishCarouselCardComponent build() {
      // build() throws IllegalStateException when publishCarouselCardModule(...) was never called,
      // so callers must always supply the module.
      Preconditions.checkBuilderRequirement(publishCarouselCardModule, PublishCarouselCardModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PublishCarouselCardComponentImpl(publishCarouselCardModule, appComponent);
    }
  }

  /**
   * Needs only navigation and the start-boost use case; the executor and repository providers
   * exist solely to build that use case.
   */
  private static final class PublishCarouselCardComponentImpl implements PublishCarouselCardComponent {
    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider;

    private Provider<PublishCarouselCardContract.IPublishCarouselCardPresenter> providePublishCarouselCardPresenter$app_releaseProvider;

    private final PublishCarouselCardComponentImpl publishCarouselCardComponentImpl = this;

    private PublishCarouselCardComponentImpl(PublishCarouselCardModule publishCarouselCardModuleParam, AppComponent appComponentParam) {
      initialize(publishCarouselCardModuleParam, appComponentParam);
    }

    /**
     * The three providers the start-boost factory consumes must be assigned before it is created,
     * since the factory keeps the field values it receives.
     */
    private void initialize(final PublishCarouselCardModule publishCarouselCardModuleParam, final AppComponent appComponentParam) {
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.startBoostTopicUseCaseProvider = StartBoostTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Only navigation and the start-boost use case go to the presenter factory, in that order;
      // DoubleCheck returns the first created presenter on every later get().
      this.providePublishCarouselCardPresenter$app_releaseProvider = DoubleCheck.provider(PublishCarouselCardModule_ProvidePublishCarouselCardPresenter$app_releaseFactory.create(publishCarouselCardModuleParam, getNavigationManagerProvider, startBoostTopicUseCaseProvider));
    }

    @Override
    public PublishCarouselCardContract.IPublishCarouselCardPresenter getPresenter() {
      // Repeated calls on the same component return the single cached presenter.
      return providePublishCarouselCardPresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter asks the AppComponent for its service on every get() call.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // checkNotNullFromComponent throws NullPointerException if the AppComponent yields null,
        // so the failure shows up at this boundary.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
      private final AppComponent appComponent;

      GetTopicRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITopicRepository get() {
        // The repository is fetched only when the start-boost use case asks for it, not while the
        // component is built.
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }
  }
}
