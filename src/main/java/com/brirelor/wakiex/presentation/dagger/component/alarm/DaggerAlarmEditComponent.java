/*
 * Assembles the alarm-edit presenter from an AlarmEditModule and getters on an AppComponent. The
 * Builder collects both inputs, and build passes them to AlarmEditComponentImpl. Its initialize
 * method wraps the thread executor, post-execution thread, alarms repository and local-profile use
 * case getters in adapter providers. It feeds the first three into an UpdateAlarmUseCase factory
 * and then hands everything to the module's presenter factory. Construction only creates provider
 * objects, so AppComponent is not queried until getPresenter first runs. From then on DoubleCheck
 * keeps returning that one presenter for this component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.alarm;

import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.alarm.AlarmEditModule;
import com.brirelor.wakiex.presentation.dagger.module.alarm.AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmEditComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a
   * NullPointerException, and calling a setter twice keeps only the last value.
   */
  public static final class Builder {
    private AlarmEditModule alarmEditModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder alarmEditModule(AlarmEditModule alarmEditModule) {
      this.alarmEditModule = Preconditions.checkNotNull(alarmEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * a half-wired component is never created. Each successful call yields a fresh component with
     * its own presenter cache.
     */
    public AlarmEditComponent build() {
      Preconditions.checkBuilderRequirement(alarmEditModule, AlarmEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AlarmEditComponentImpl(alarmEditModule, appComponent);
    }
  }

  private static final class AlarmEditComponentImpl implements AlarmEditComponent {
    private final AlarmEditComponentImpl alarmEditComponentImpl = this;

    private Provider<AlarmEditContract.IAlarmEditPresenter> provideAlarmEditPresenter$app_releaseProvider;

    private Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAlarmsRepository> getAlarmsRepositoryProvider;

    private AlarmEditComponentImpl(AlarmEditModule alarmEditModuleParam,
        AppComponent appComponent) {

      initialize(alarmEditModuleParam, appComponent);

    }

    /**
     * Order matters: the three AppComponent adapters must be assigned before
     * UpdateAlarmUseCase_Factory.create reads these fields. The use-case provider must in turn
     * exist before the presenter factory, otherwise null providers would be captured.
     */
    private void initialize(final AlarmEditModule alarmEditModuleParam,
        final AppComponent appComponent) {
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getAlarmsRepositoryProvider = new GetAlarmsRepositoryProvider(appComponent);
      this.updateAlarmUseCaseProvider = UpdateAlarmUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      // DoubleCheck memoises the first presenter returned, using double-checked locking, so
      // concurrent first calls still get one instance. The use-case provider beneath it is not
      // wrapped here, so any caching there rests on that factory alone.
      this.provideAlarmEditPresenter$app_releaseProvider = DoubleCheck.provider(AlarmEditModule_ProvideAlarmEditPresenter$app_releaseFactory.create(alarmEditModuleParam, getGetLocalProfileUseCaseProvider, updateAlarmUseCaseProvider));
    }

    @Override
    public AlarmEditContract.IAlarmEditPresenter getPresenter() {
      // Example: two calls on the same component return the same presenter object, while a
      // component from a second Builder creates its own.
      return provideAlarmEditPresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter below keeps the AppComponent and asks it again on every get, caching nothing
     * itself. A null from the AppComponent getter makes checkNotNullFromComponent throw
     * NullPointerException rather than letting null reach the use case.
     */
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

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }
  }
}
