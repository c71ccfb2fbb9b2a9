/*
 * Assembles the objects behind the rocket-ignition popup and hands out its presenter, taking
 * shared services from an AppComponent and the presenter recipe from IgniteRocketPopupModule. A
 * caller gets a Builder, supplies both the module and the app component, then calls build. The
 * component's initialize step wraps each AppComponent getter in a small forwarding provider,
 * builds four use-case factories from the executor, post-execution thread and repository
 * providers, and passes them with Gson and preferences into the module's presenter factory. Within
 * initialize, the executor and repository providers are assigned before the use-case factories
 * that read them.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.IgniteRocketUseCase;
import com.brirelor.wakiex.domain.interactor.topic.IgniteRocketUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.IgniteRocketPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.pay.IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerIgniteRocketPopupComponent {
  // Each call returns a fresh Builder with both inputs unset, so separate builders never share
  // configuration.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until its setter runs; build refuses to proceed while it is null.
     */
    private IgniteRocketPopupModule igniteRocketPopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder igniteRocketPopupModule(IgniteRocketPopupModule igniteRocketPopupModule) {
      // checkNotNull throws a NullPointerException right here on a null argument, so a missing
      // module fails at the call site rather than later. Calling the setter again replaces the
      // earlier value.
      this.igniteRocketPopupModule = Preconditions.checkNotNull(igniteRocketPopupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call makes an independent component, so two builds yield two separate presenter
     * instances.
     */
    public IgniteRocketPopupComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class when a
      // setter was never called, so both setters are mandatory before build.
      Preconditions.checkBuilderRequirement(igniteRocketPopupModule, IgniteRocketPopupModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IgniteRocketPopupComponentImpl(igniteRocketPopupModule, appComponent);
    }
  }

  private static final class IgniteRocketPopupComponentImpl implements IgniteRocketPopupComponent {
    private final IgniteRocketPopupComponentImpl igniteRocketPopupComponentImpl = this;

    /**
     * Each provider field is assigned exactly once in initialize and read only there or in
     * getPresenter.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<IgniteRocketUseCase> igniteRocketUseCaseProvider;

    private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

    private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<IgniteRocketPopupContract.IIgniteRocketPopupPresenter> provideIgniteRocketPopupPresenterProvider;

    private IgniteRocketPopupComponentImpl(IgniteRocketPopupModule igniteRocketPopupModuleParam,
        AppComponent appComponentParam) {
      initialize(igniteRocketPopupModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IgniteRocketPopupModule igniteRocketPopupModuleParam,
        final AppComponent appComponentParam) {
      // These forwarding providers hold no cached value; each get call goes back to the
      // AppComponent getter at that moment.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      // All three topic use cases are built from the same executor, post-execution thread and
      // topic repository providers, so these must already be assigned when these lines run.
      this.igniteRocketUseCaseProvider = IgniteRocketUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getRocketBackgroundListUseCaseProvider = GetRocketBackgroundListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // Unlike the topic use cases, the analytics use case takes the analytics repository provider
      // as its third input.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      // DoubleCheck.provider memoizes: the first get runs the module factory with all eight
      // dependency providers, and every later get returns that same presenter using double-checked
      // locking, making it a per-component singleton.
      this.provideIgniteRocketPopupPresenterProvider = DoubleCheck.provider(IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory.create(igniteRocketPopupModuleParam, igniteRocketUseCaseProvider, getRocketBackgroundListUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getPaidFeaturesManagerProvider, getGetLocalProfileUseCaseProvider, sendAnalyticsUseCaseProvider, getGsonProvider, getGlobalPreferencesProvider));
    }

    @Override
    public IgniteRocketPopupContract.IIgniteRocketPopupPresenter getPresenter() {
      // Repeated calls on one component return the identical presenter; for example, two dialogs
      // sharing this component would share one presenter.
      return provideIgniteRocketPopupPresenterProvider.get();
    }

    /**
     * Forwards thread-executor requests to the app component; the per-type classes that follow all
     * have this same shape.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws a NullPointerException if the app component returns
        // null, so consumers never receive a null executor.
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
        // A null post-execution thread from the app component fails here with a
        // NullPointerException instead of reaching a use case.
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
        // The same topic repository lookup feeds the ignite, background-list and update-event use
        // cases.
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        // The paid-features manager goes straight to the presenter factory without passing through
        // any use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // The local-profile use case is taken ready-made from the app component rather than built
        // by a factory in this component.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        // This feeds only the analytics use case factory, not the presenter directly.
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Gson is passed to the presenter factory unchanged and is null-checked on each request.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Global preferences are fetched from the app component on every get, with the same null
        // check as the other forwarders.
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }
  }
}
