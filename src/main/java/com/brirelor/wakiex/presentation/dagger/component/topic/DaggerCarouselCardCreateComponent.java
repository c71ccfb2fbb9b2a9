/*
 * Builds the presenter for the carousel-card creation screen out of services that an AppComponent
 * exposes. The Builder collects an optional CarouselCardCreateModule and a required AppComponent.
 * The implementation's initialize then chains three kinds of providers: small adapters that read
 * shared services from the AppComponent, use-case factories fed by those adapters, and the
 * module's presenter factory, which takes the use cases plus preferences and navigation.
 * getPresenter goes through a DoubleCheck wrapper, so one component instance hands out a single
 * presenter however often it is asked.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.CarouselCardCreateModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for wiring the carousel-card creation screen; callers start with builder() and never
 * construct the implementation directly.
 */
public final class DaggerCarouselCardCreateComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CarouselCardCreateModule carouselCardCreateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder carouselCardCreateModule(CarouselCardCreateModule carouselCardCreateModule) {
      // Passing null throws NullPointerException right away, so a module can only be left out by
      // not calling this setter, which triggers the default in build().
      this.carouselCardCreateModule = Preconditions.checkNotNull(carouselCardCreateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CarouselCardCreateComponent build() {
      // The module is optional: when the setter was not called, a module made with its no-argument
      // constructor is used instead.
      if (carouselCardCreateModule == null) {
        this.carouselCardCreateModule = new CarouselCardCreateModule();
      }
      // The AppComponent has no default; build() throws IllegalStateException if appComponent(...)
      // was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CarouselCardCreateComponentImpl(carouselCardCreateModule, appComponent);
    }
  }

  /**
   * Holds one provider per dependency of the presenter; all of them are assigned once in
   * initialize and never reassigned.
   */
  private static final class CarouselCardCreateComponentImpl implements CarouselCardCreateComponent {
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

    private Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IAlarmsRepository> getAlarmsRepositoryProvider;

    private Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

    private Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

    private Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<CarouselCardCreateContract.ICarouselCardCreatePresenter> provideCarouselCardCreatePresenter$app_releaseProvider;

    private final CarouselCardCreateComponentImpl carouselCardCreateComponentImpl = this;

    private CarouselCardCreateComponentImpl(CarouselCardCreateModule carouselCardCreateModuleParam, AppComponent appComponentParam) {
      initialize(carouselCardCreateModuleParam, appComponentParam);
    }

    /**
     * Assignment order matters: each factory receives the provider fields as they stand at that
     * moment, so a provider must be set before any factory that takes it, or the factory would
     * hold null.
     */
    private void initialize(final CarouselCardCreateModule carouselCardCreateModuleParam, final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      // The recent-topics and preset-topics use cases share the same executor, post-execution
      // thread and topic repository providers.
      this.getRecentTopicsUseCaseProvider = GetRecentTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getPresetTopicsUseCaseProvider = GetPresetTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // The local-profile use case is taken ready-made from the AppComponent rather than built
      // here from executors and a repository.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getAlarmsRepositoryProvider = new GetAlarmsRepositoryProvider(appComponentParam);
      // The three alarm use cases reuse the executor providers but draw on the alarms repository
      // instead of the topic repository.
      this.getAlarmUseCaseProvider = GetAlarmUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.updateAlarmUseCaseProvider = UpdateAlarmUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.getAlarmUpdatedEventsUseCaseProvider = GetAlarmUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // The arguments after the module must stay in the order the factory expects; DoubleCheck
      // caches the first presenter created, so later get() calls return that same instance.
      this.provideCarouselCardCreatePresenter$app_releaseProvider = DoubleCheck.provider(CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory.create(carouselCardCreateModuleParam, getRecentTopicsUseCaseProvider, getPresetTopicsUseCaseProvider, getGetLocalProfileUseCaseProvider, getAlarmUseCaseProvider, updateAlarmUseCaseProvider, getAlarmUpdatedEventsUseCaseProvider, getGlobalPreferencesProvider, getNavigationManagerProvider));
    }

    @Override
    public CarouselCardCreateContract.ICarouselCardCreatePresenter getPresenter() {
      // Repeated calls on the same component return the same presenter because of the DoubleCheck
      // wrapper set up in initialize.
      return provideCarouselCardCreatePresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter below keeps the AppComponent and asks it for the service on every get() call,
     * without storing the result itself.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null,
        // so a missing service fails here rather than inside a use case.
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
        // The local-profile use case comes straight from the AppComponent and skips the factory
        // step used for the topic and alarm use cases.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetAlarmsRepositoryProvider implements Provider<IAlarmsRepository> {
      private final AppComponent appComponent;

      GetAlarmsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAlarmsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAlarmsRepository());
      }
    }

    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Navigation is passed to the presenter factory directly, not through a use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }
}
