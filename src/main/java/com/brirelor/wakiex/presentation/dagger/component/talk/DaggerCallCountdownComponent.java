/*
 * Builds the object graph behind the call-countdown presenter from a CallCountdownModule and an
 * AppComponent, using Dagger's runtime helpers. The Builder collects both inputs, and build()
 * constructs the component. The component's initialize step wires a chain of providers: small
 * adapters pull the executors, talk repository, profile use case, session manager, Vibrator and
 * AudioManager out of the AppComponent, two use-case factories combine the executors with the
 * repository, and the module's presenter factory takes all of them. The presenter provider is
 * wrapped in DoubleCheck, so getPresenter() creates the presenter on the first call and returns
 * that same object for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract;
import android.media.AudioManager;
import android.os.Vibrator;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.ConfirmGiverCallUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ConfirmGiverCallUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.CallCountdownModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.CallCountdownModule_ProvideCallCountdownPresenterFactory;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCallCountdownComponent {
  /**
   * Every graph starts from a fresh Builder, and each built component holds its own presenter
   * cache, so two builds yield two distinct presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class CallCountdownComponentImpl implements CallCountdownComponent {
    private final CallCountdownComponentImpl callCountdownComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<ConfirmGiverCallUseCase> confirmGiverCallUseCaseProvider;

    private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<Vibrator> getVibratorProvider;

    private Provider<AudioManager> getAudioManagerProvider;

    private Provider<CallCountdownContract.ICallCountdownPresenter> provideCallCountdownPresenterProvider;

    /**
     * Only Builder.build() calls this constructor, after both arguments have passed its checks.
     */
    private CallCountdownComponentImpl(CallCountdownModule callCountdownModuleParam,
        AppComponent appComponentParam) {

      initialize(callCountdownModuleParam, appComponentParam);

    }

    /**
     * Order matters here because each field's current value is captured when it is passed to a
     * factory, so a provider must be assigned before any call that uses it. Moving the use-case
     * factory calls above the executor and repository assignments would hand them null providers.
     */
    private void initialize(final CallCountdownModule callCountdownModuleParam,
        final AppComponent appComponentParam) {
      // These adapters keep the AppComponent and ask it for a value only when get() is called, so
      // building the component triggers no lookups here.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      // Both use cases receive the same three providers, so the executors and repository from the
      // AppComponent feed each of them.
      this.confirmGiverCallUseCaseProvider = ConfirmGiverCallUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
      this.getVibratorProvider = new GetVibratorProvider(appComponentParam);
      this.getAudioManagerProvider = new GetAudioManagerProvider(appComponentParam);
      // DoubleCheck wraps the module factory so the presenter is built at most once per component.
      // The build happens lazily on the first get(), with locking that keeps concurrent first
      // calls from creating two instances.
      this.provideCallCountdownPresenterProvider = DoubleCheck.provider(CallCountdownModule_ProvideCallCountdownPresenterFactory.create(callCountdownModuleParam, confirmGiverCallUseCaseProvider, cancelGiverRequestUseCaseProvider, getGetLocalProfileUseCaseProvider, getTalkSessionManagerProvider, getVibratorProvider, getAudioManagerProvider));
    }

    /**
     * Returns the cached presenter, so repeated calls, including calls from different threads, see
     * the same instance.
     */
    @Override
    public CallCountdownContract.ICallCountdownPresenter getPresenter() {
      return provideCallCountdownPresenterProvider.get();
    }

    /**
     * Exposes the AppComponent's thread executor as a Provider; the same adapter pattern repeats
     * for each value pulled from the parent component below.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
        // null, so a missing value surfaces when it is first needed rather than as a null inside a
        // use case.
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

    private static final class GetTalkSessionManagerProvider implements Provider<TalkSessionManager> {
      private final AppComponent appComponent;

      GetTalkSessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TalkSessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkSessionManager());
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

    private static final class GetAudioManagerProvider implements Provider<AudioManager> {
      private final AppComponent appComponent;

      GetAudioManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAudioManager());
      }
    }
  }

  /**
   * Collects the two required inputs; setters may be called in any order, and calling one twice
   * keeps the latest value.
   */
  public static final class Builder {
    private CallCountdownModule callCountdownModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects a null module at once with a NullPointerException instead of deferring the failure
     * to build().
     */
    public Builder callCountdownModule(CallCountdownModule callCountdownModule) {
      this.callCountdownModule = Preconditions.checkNotNull(callCountdownModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called. The
     * module check runs first, so with both missing the error names CallCountdownModule.
     */
    public CallCountdownComponent build() {
      Preconditions.checkBuilderRequirement(callCountdownModule, CallCountdownModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CallCountdownComponentImpl(callCountdownModule, appComponent);
    }
  }
}
