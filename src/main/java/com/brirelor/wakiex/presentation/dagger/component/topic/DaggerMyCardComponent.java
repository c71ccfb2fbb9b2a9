/*
 * Builds the presenter for the user's own card screen from services that an AppComponent exposes.
 * The Builder takes an optional MyCardModule, which is created by default when unset, and a
 * required AppComponent. initialize creates adapters that read navigation, executors, the topic
 * repository, preferences and the local-profile use case from the AppComponent. It then feeds the
 * executors and repository into the start-boost and stop-boost use-case factories. The module's
 * presenter factory is wrapped in DoubleCheck, so getPresenter yields one shared presenter per
 * component.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.StopBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.StopBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.MyCardModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.MyCardModule_ProvideMyCardPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wiring entry point for the my-card screen; obtain it through builder().
 */
public final class DaggerMyCardComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MyCardModule myCardModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder myCardModule(MyCardModule myCardModule) {
      // A null module is rejected at once with NullPointerException; omitting the call is how the
      // default module is chosen.
      this.myCardModule = Preconditions.checkNotNull(myCardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyCardComponent build() {
      // When no module was supplied, build() makes one with MyCardModule's no-argument
      // constructor.
      if (myCardModule == null) {
        this.myCardModule = new MyCardModule();
      }
      // The AppComponent has no fallback; build() throws IllegalStateException if
      // appComponent(...) was not called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyCardComponentImpl(myCardModule, appComponent);
    }
  }

  /**
   * All presenter dependencies are held as providers that are filled in once by initialize.
   */
  private static final class MyCardComponentImpl implements MyCardComponent {
    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider;

    private Provider<StopBoostTopicUseCase> stopBoostTopicUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<MyCardContract.IMyCardPresenter> provideMyCardPresenter$app_releaseProvider;

    private final MyCardComponentImpl myCardComponentImpl = this;

    private MyCardComponentImpl(MyCardModule myCardModuleParam, AppComponent appComponentParam) {
      initialize(myCardModuleParam, appComponentParam);
    }

    /**
     * Providers are assigned before the factories that consume them, because each factory keeps
     * the field values it is given; moving a factory line above its inputs would pass null.
     */
    private void initialize(final MyCardModule myCardModuleParam, final AppComponent appComponentParam) {
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      // Start-boost and stop-boost use cases are built from the same executor, post-execution
      // thread and topic repository providers.
      this.startBoostTopicUseCaseProvider = StartBoostTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.stopBoostTopicUseCaseProvider = StopBoostTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Arguments after the module follow the factory's parameter order (profile use case, start
      // boost, stop boost, navigation, preferences); DoubleCheck keeps the first presenter created
      // and returns it on later get() calls.
      this.provideMyCardPresenter$app_releaseProvider = DoubleCheck.provider(MyCardModule_ProvideMyCardPresenter$app_releaseFactory.create(myCardModuleParam, getGetLocalProfileUseCaseProvider, startBoostTopicUseCaseProvider, stopBoostTopicUseCaseProvider, getNavigationManagerProvider, getGlobalPreferencesProvider));
    }

    @Override
    public MyCardContract.IMyCardPresenter getPresenter() {
      // Every call on the same component returns the cached presenter from initialize.
      return provideMyCardPresenter$app_releaseProvider.get();
    }

    /**
     * These adapters hold the AppComponent and query it on each get() call without caching the
     * result themselves.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // A null from the AppComponent becomes a NullPointerException here instead of reaching the
        // presenter.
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
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // The local-profile use case is taken ready-made from the AppComponent, unlike the boost
        // use cases built in initialize.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Preferences reach the presenter directly through this adapter rather than through a use
        // case.
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }
  }
}
