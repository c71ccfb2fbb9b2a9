/*
 * Wires the incoming-call screen's presenter from two inputs: an IncomingCallModule and an
 * AppComponent that supplies app-wide objects. The Builder collects both, and build() creates the
 * private implementation. Its initialize() turns AppComponent getters into providers and combines
 * the executor, post-execution thread and talk repository into an UpdateTalkStageHttpUseCase
 * provider. It then passes that provider, with the vibrator, notification helper and AudioSwitch
 * providers, to the module's presenter factory. The presenter provider is wrapped in DoubleCheck,
 * so getPresenter() builds the presenter on the first call and returns that same object afterwards
 * for this component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.IncomingCallContract;
import android.os.Vibrator;

import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.IncomingCallModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerIncomingCallComponent {
  /**
   * Each call gives a fresh, empty Builder, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(), because neither input has a default value.
   */
  public static final class Builder {
    private IncomingCallModule incomingCallModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder incomingCallModule(IncomingCallModule incomingCallModule) {
      // A null module fails here with a NullPointerException, before build() is ever reached.
      this.incomingCallModule = Preconditions.checkNotNull(incomingCallModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new component that reuses the same module and AppComponent. Presenters
     * are therefore not shared between components made by separate build() calls.
     */
    public IncomingCallComponent build() {
      // Throws IllegalStateException if the module setter was never called. The next line does the
      // same for the AppComponent.
      Preconditions.checkBuilderRequirement(incomingCallModule, IncomingCallModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IncomingCallComponentImpl(incomingCallModule, appComponent);
    }
  }

  /**
   * Holds one provider per dependency. Every provider is assigned once in initialize(), and the
   * wiring does not change afterwards.
   */
  private static final class IncomingCallComponentImpl implements IncomingCallComponent {
    private final IncomingCallComponentImpl incomingCallComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

    private Provider<Vibrator> getVibratorProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    private Provider<AudioSwitch> getAudioSwitchProvider;

    private Provider<IncomingCallContract.IIncomingCallPresenter> provideWakeupCallPresenter$app_releaseProvider;

    private IncomingCallComponentImpl(IncomingCallModule incomingCallModuleParam,
        AppComponent appComponentParam) {

      // initialize() must finish before getPresenter() is usable, since every provider field stays
      // null until it does.
      initialize(incomingCallModuleParam, appComponentParam);
    }

    private void initialize(final IncomingCallModule incomingCallModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      // The three provider fields are read here as values, so they must be assigned on the lines
      // above. Moving this line earlier would hand the factory null providers.
      this.updateTalkStageHttpUseCaseProvider = UpdateTalkStageHttpUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getVibratorProvider = new GetVibratorProvider(appComponentParam);
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponentParam);
      this.getAudioSwitchProvider = new GetAudioSwitchProvider(appComponentParam);
      // DoubleCheck caches the first presenter the module factory returns. Later getPresenter()
      // calls return that cached object without running the factory again, so the vibrator,
      // notification helper and AudioSwitch providers are not consulted again through it.
      this.provideWakeupCallPresenter$app_releaseProvider = DoubleCheck.provider(IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory.create(incomingCallModuleParam, updateTalkStageHttpUseCaseProvider, getVibratorProvider, getNotificationHelperProvider, getAudioSwitchProvider));
    }

    @Override
    public IncomingCallContract.IIncomingCallPresenter getPresenter() {
      // Returns the same instance on every call for this component. The first call may come from
      // any thread, because DoubleCheck locks around creation.
      return provideWakeupCallPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts one AppComponent getter to a Provider. Each get() asks AppComponent again and caches
     * nothing itself, and the adapters below follow the same pattern for the other app-wide
     * objects.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // If AppComponent returns null, checkNotNullFromComponent throws a NullPointerException
        // instead of letting null reach the use case.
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

    private static final class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
      private final AppComponent appComponent;

      GetTalkRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITalkRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkRepository());
      }
    }

    private static final class GetVibratorProvider implements Provider<Vibrator> {
      private final AppComponent appComponent;

      GetVibratorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Vibrator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVibrator());
      }
    }

    private static final class GetNotificationHelperProvider implements Provider<NotificationHelper> {
      private final AppComponent appComponent;

      GetNotificationHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NotificationHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationHelper());
      }
    }

    private static final class GetAudioSwitchProvider implements Provider<AudioSwitch> {
      private final AppComponent appComponent;

      GetAudioSwitchProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioSwitch get() {
        // The null check here matches the other adapters, so a null AudioSwitch from AppComponent
        // fails as soon as this provider is asked for it.
        return Preconditions.checkNotNullFromComponent(appComponent.getAudioSwitch());
      }
    }
  }
}
