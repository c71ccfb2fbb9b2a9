/*
 * Builds the object graph behind the game screen presenter. A Builder gathers a BytesunGameModule
 * and an AppComponent, and build() hands them to BytesunGameComponentImpl. Its initialize method
 * turns AppComponent accessors into providers, builds five use-case providers from them, and
 * passes ten providers plus the module to the module's presenter factory. Each locally built use
 * case pairs the shared thread executor and post-execution thread with one repository: games, user
 * or talk. AppComponent is queried only when a provider's get() runs, and getPresenter() returns a
 * single presenter per component instance through DoubleCheck.
 */
package com.brirelor.wakiex.presentation.dagger.component.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.bytesun.FinishBytesunGameUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.FinishBytesunGameUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameFinishedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameFinishedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameModule;
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameModule_ProvideBytesunGamePresenterFactory;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBytesunGameComponent {
  /**
   * Each call returns a fresh Builder with neither input set, and build() refuses to run until
   * both setters have been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds every provider as a field, so the wiring done once in initialize is reused by each
   * getPresenter() call on this instance.
   */
  private static final class BytesunGameComponentImpl implements BytesunGameComponent {
    private final BytesunGameComponentImpl bytesunGameComponentImpl = this;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IBytesunGamesRepository> getBytesunGamesRepositoryProvider;

    private Provider<FinishBytesunGameUseCase> finishBytesunGameUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider;

    private Provider<GetBytesunGameFinishedEventsUseCase> getBytesunGameFinishedEventsUseCaseProvider;

    private Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<BytesunGameStatusManager> getBytesunGameStatusManagerProvider;

    private Provider<NetworkSettings> getNetworkSettingsProvider;

    private Provider<BytesunGameContract.IBytesunGamePresenter> provideBytesunGamePresenterProvider;

    private BytesunGameComponentImpl(BytesunGameModule bytesunGameModuleParam,
        AppComponent appComponent) {

      initialize(bytesunGameModuleParam, appComponent);
    }

    /**
     * The order of assignments is required. Each create call captures provider fields as they
     * currently stand, so a use-case factory placed above the executor, thread or repository
     * provider it needs would receive null. The presenter factory must come last, since it takes
     * ten of the fields set above it.
     */
    private void initialize(final BytesunGameModule bytesunGameModuleParam,
        final AppComponent appComponent) {
      // Unlike the other use cases, GetLocalProfileUseCase comes ready-made from AppComponent
      // instead of being assembled here from executor, thread and repository providers.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getBytesunGamesRepositoryProvider = new GetBytesunGamesRepositoryProvider(appComponent);
      // The finish use case and the finished-events use case both draw on the games repository
      // provider.
      this.finishBytesunGameUseCaseProvider = FinishBytesunGameUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      // Both direct-call status use cases, the one-off status query and the updated-events stream,
      // use the IUserRepository that AppComponent exposes through getProfileRepository.
      this.getDirectCallStatusUseCaseProvider = GetDirectCallStatusUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponent);
      // Starting a direct call is the only use case here backed by the talk repository.
      this.startDirectCallUseCaseProvider = StartDirectCallUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getBytesunGameFinishedEventsUseCaseProvider = GetBytesunGameFinishedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      this.getDirectCallStatusUpdatedEventsUseCaseProvider = GetDirectCallStatusUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Gson, the talk session manager, the game status manager and network settings reach the
      // presenter straight from AppComponent, with no use case in between.
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponent);
      this.getBytesunGameStatusManagerProvider = new GetBytesunGameStatusManagerProvider(appComponent);
      this.getNetworkSettingsProvider = new GetNetworkSettingsProvider(appComponent);
      // The presenter factory receives providers rather than instances, and nothing in this class
      // calls get() on them. Use cases and AppComponent objects are therefore produced only once
      // the presenter is first requested, and DoubleCheck then keeps that single presenter for the
      // life of this component.
      this.provideBytesunGamePresenterProvider = DoubleCheck.provider(BytesunGameModule_ProvideBytesunGamePresenterFactory.create(bytesunGameModuleParam, getGetLocalProfileUseCaseProvider, finishBytesunGameUseCaseProvider, getDirectCallStatusUseCaseProvider, startDirectCallUseCaseProvider, getBytesunGameFinishedEventsUseCaseProvider, getDirectCallStatusUpdatedEventsUseCaseProvider, getGsonProvider, getTalkSessionManagerProvider, getBytesunGameStatusManagerProvider, getNetworkSettingsProvider));
    }

    @Override
    public BytesunGameContract.IBytesunGamePresenter getPresenter() {
      return provideBytesunGamePresenterProvider.get();
    }

    /**
     * Like every nested provider below, keeps the AppComponent reference and forwards get() to one
     * accessor, so a lookup happens on every call. Whether each lookup yields a shared or a new
     * object depends on AppComponent.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // checkNotNullFromComponent throws NullPointerException when AppComponent returns null, so
        // no null dependency reaches a use case or the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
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

    private static final class GetBytesunGamesRepositoryProvider implements Provider<IBytesunGamesRepository> {
      private final AppComponent appComponent;

      GetBytesunGamesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IBytesunGamesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBytesunGamesRepository());
      }
    }

    /**
     * The field and class names say profile, but the type served is IUserRepository, fetched
     * through getProfileRepository.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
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

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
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

    private static final class GetBytesunGameStatusManagerProvider implements Provider<BytesunGameStatusManager> {
      private final AppComponent appComponent;

      GetBytesunGameStatusManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BytesunGameStatusManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBytesunGameStatusManager());
      }
    }

    private static final class GetNetworkSettingsProvider implements Provider<NetworkSettings> {
      private final AppComponent appComponent;

      GetNetworkSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkSettings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkSettings());
      }
    }
  }

  public static final class Builder {
    private BytesunGameModule bytesunGameModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument right away, so build() only has
     * to detect setters that were never called.
     */
    public Builder bytesunGameModule(BytesunGameModule bytesunGameModuleParam) {
      this.bytesunGameModule = Preconditions.checkNotNull(bytesunGameModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing input, checking the module before
     * AppComponent. For example, a builder with only the module set fails with a message naming
     * AppComponent.
     */
    public BytesunGameComponent build() {
      if (bytesunGameModule == null) {
        throw new IllegalStateException(BytesunGameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BytesunGameComponentImpl(bytesunGameModule, appComponent);
    }
  }
}
