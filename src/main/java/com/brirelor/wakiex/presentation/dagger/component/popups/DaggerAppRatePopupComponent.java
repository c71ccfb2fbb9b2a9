/*
 * Builds the object graph that supplies the app-rate popup presenter. A Builder takes an optional
 * AppRatePopupModule and a required AppComponent, and build() passes them to
 * AppRatePopupComponentImpl. There, initialize() wraps the AppComponent's thread executor,
 * post-execution thread and two repositories as providers and combines them into the step-reaction
 * and Zendesk-update use case factories. Those go into the module's presenter factory, whose
 * result DoubleCheck caches, so getPresenter() returns the same presenter for the life of one
 * component.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRatePopupModule;
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppRatePopupComponent {
  /**
   * Returns a new, empty Builder; only the AppComponent has to be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppRatePopupModule appRatePopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws a NullPointerException immediately; to get the default module, skip
     * this call instead of passing null.
     */
    public Builder appRatePopupModule(AppRatePopupModule appRatePopupModule) {
      this.appRatePopupModule = Preconditions.checkNotNull(appRatePopupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppRatePopupComponent build() {
      // With no module set, a default AppRatePopupModule is made with its no-argument constructor
      // and stored back in the builder, so a second build() on the same builder reuses that module
      // instance.
      if (appRatePopupModule == null) {
        this.appRatePopupModule = new AppRatePopupModule();
      }
      // Throws an IllegalStateException naming AppComponent if appComponent() was never called,
      // because every dependency below is read from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppRatePopupComponentImpl(appRatePopupModule, appComponent);
    }
  }

  /**
   * Each build() creates a new instance, so each has its own cached presenter even when the module
   * and AppComponent are shared.
   */
  private static final class AppRatePopupComponentImpl implements AppRatePopupComponent {
    private final AppRatePopupComponentImpl appRatePopupComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAppRateRepository> getAppRateRepositoryProvider;

    private Provider<SendAppRateStepReactionUseCase> sendAppRateStepReactionUseCaseProvider;

    private Provider<AppRatePopupContract.IAppRatePopupPresenter> provideAppRatePopupPresenter$app_releaseProvider;

    private Provider<IToolsRepository> getToolsRepositoryProvider;

    private Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

    private AppRatePopupComponentImpl(AppRatePopupModule appRatePopupModule,
        AppComponent appComponent) {

      initialize(appRatePopupModule, appComponent);
    }

    /**
     * Each use case factory receives provider objects, so its executor, post-execution and
     * repository providers are assigned on the lines before it; moving a factory line above its
     * inputs would hand it a null provider. The tools repository is wired after the step-reaction
     * use case, which is allowed because that use case does not take it.
     */
    private void initialize(final AppRatePopupModule appRatePopupModule,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getAppRateRepositoryProvider = new GetAppRateRepositoryProvider(appComponent);
      this.sendAppRateStepReactionUseCaseProvider = SendAppRateStepReactionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAppRateRepositoryProvider);
      this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponent);
      this.updateZendeskDataUseCaseProvider = UpdateZendeskDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
      // The module factory takes the step-reaction provider first and the Zendesk-update provider
      // second. DoubleCheck defers the call until the first getPresenter() and then keeps
      // returning that one presenter.
      this.provideAppRatePopupPresenter$app_releaseProvider = DoubleCheck.provider(AppRatePopupModule_ProvideAppRatePopupPresenter$app_releaseFactory.create(appRatePopupModule, sendAppRateStepReactionUseCaseProvider, updateZendeskDataUseCaseProvider));
    }

    @Override
    public AppRatePopupContract.IAppRatePopupPresenter getPresenter() {
      return provideAppRatePopupPresenter$app_releaseProvider.get();
    }

    /**
     * Presents an AppComponent getter as a Provider for the use case factories; the repository
     * adapters below repeat this pattern.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // The AppComponent is asked again on each get(), as this adapter keeps no copy; if it
        // returns null, a NullPointerException is thrown here rather than inside a use case.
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
  }
}
