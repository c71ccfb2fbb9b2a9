/*
 * Builds the object graph that supplies the app-rate presenter. A Builder collects an
 * AppRateModule and an AppComponent, and build() passes both to AppRateComponentImpl. Its
 * initialize() turns the AppComponent's thread executor, post-execution thread and two
 * repositories into providers, feeds them to the Zendesk-update and rate-reaction use case
 * factories, and feeds those to the module's presenter factory. The presenter provider is wrapped
 * in DoubleCheck, so each component instance hands out a single presenter, created on the first
 * getPresenter() call.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateReactionUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateReactionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRateModule;
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRateModule_ProvideAppRatePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppRateComponent {
  /**
   * Each call returns a new Builder with neither input set; both setters must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppRateModule appRateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws a NullPointerException here, so the mistake shows at the call site
     * rather than in build(); calling the setter again replaces the stored module.
     */
    public Builder appRateModule(AppRateModule appRateModule) {
      this.appRateModule = Preconditions.checkNotNull(appRateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory: checkBuilderRequirement throws an IllegalStateException naming
     * the missing class if either setter was skipped. Each build() makes a separate component, and
     * so a separate cached presenter, over the same module and AppComponent.
     */
    public AppRateComponent build() {
      Preconditions.checkBuilderRequirement(appRateModule, AppRateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppRateComponentImpl(appRateModule, appComponent);
    }
  }

  private static final class AppRateComponentImpl implements AppRateComponent {
    private final AppRateComponentImpl appRateComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IToolsRepository> getToolsRepositoryProvider;

    private Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

    private Provider<IAppRateRepository> getAppRateRepositoryProvider;

    private Provider<SendAppRateReactionUseCase> sendAppRateReactionUseCaseProvider;

    private Provider<AppRateContract.IAppRatePresenter> provideAppRatePresenter$app_releaseProvider;

    private AppRateComponentImpl(AppRateModule appRateModule, AppComponent appComponent) {

      initialize(appRateModule, appComponent);
    }

    /**
     * Field order matters: each use case factory takes the provider objects as arguments, so the
     * executor, post-execution and repository providers must be assigned before the factory that
     * uses them, or null would be passed in. Both use cases share the same executor and
     * post-execution providers.
     */
    private void initialize(final AppRateModule appRateModule, final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponent);
      this.updateZendeskDataUseCaseProvider = UpdateZendeskDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
      this.getAppRateRepositoryProvider = new GetAppRateRepositoryProvider(appComponent);
      this.sendAppRateReactionUseCaseProvider = SendAppRateReactionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAppRateRepositoryProvider);
      // The module factory takes the Zendesk-update provider first and the rate-reaction provider
      // second. DoubleCheck calls it once, on the first get(), and returns that same presenter on
      // every later getPresenter() call for this component.
      this.provideAppRatePresenter$app_releaseProvider = DoubleCheck.provider(AppRateModule_ProvideAppRatePresenter$app_releaseFactory.create(appRateModule, updateZendeskDataUseCaseProvider, sendAppRateReactionUseCaseProvider));
    }

    @Override
    public AppRateContract.IAppRatePresenter getPresenter() {
      return provideAppRatePresenter$app_releaseProvider.get();
    }

    /**
     * Wraps an AppComponent getter as a Provider so it can be handed to a use case factory; the
     * three adapters below follow the same pattern.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // The getter runs on every get() with no caching in this adapter; a null result throws a
        // NullPointerException here instead of reaching a use case.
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

    private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
      private final AppComponent appComponent;

      GetToolsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IToolsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
      }
    }

    private static final class GetAppRateRepositoryProvider implements Provider<IAppRateRepository> {
      private final AppComponent appComponent;

      GetAppRateRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAppRateRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppRateRepository());
      }
    }
  }
}
