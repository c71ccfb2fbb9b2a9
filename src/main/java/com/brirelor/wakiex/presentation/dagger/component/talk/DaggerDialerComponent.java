/*
 * Builds the object graph behind the dialer presenter from a DialerModule and an AppComponent. The
 * Builder checks both inputs, and build() constructs the component, whose initialize step creates
 * adapters that fetch shared objects from the AppComponent on demand. It feeds those adapters into
 * use-case factories and passes thirteen resulting providers to the module's presenter factory.
 * The auth repository backs the takeoff-status use case alone, the talk repository backs four talk
 * use cases, and the Bytesun games repository backs two more, with the thread executor and
 * post-execution thread shared by those six. The presenter provider is wrapped in DoubleCheck, so
 * getDialerPresenter() returns one lazily created presenter per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.AcceptDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AcceptDirectCallUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.DialerModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.DialerModule_ProvideDialerPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialerComponent {
  /**
   * Each call starts an independent graph; presenters are cached per built component, not across
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one Provider field per dependency. The fields are filled once in initialize and never
   * reassigned, so the wiring stays fixed for the component's lifetime.
   */
  private static final class DialerComponentImpl implements DialerComponent {
    private final DialerComponentImpl dialerComponentImpl = this;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

    private Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<AcceptDirectCallUseCase> acceptDirectCallUseCaseProvider;

    private Provider<IBytesunGamesRepository> getBytesunGamesRepositoryProvider;

    private Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider;

    private Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<MinimizeStateSender> getMinimizeStateSenderProvider;

    private Provider<BytesunGameStatusManager> getBytesunGameStatusManagerProvider;

    private Provider<DialerContract.IDialerPresenter> provideDialerPresenterProvider;

    /**
     * Only Builder.build() calls this, after both arguments have passed its null checks.
     */
    private DialerComponentImpl(DialerModule dialerModuleParam, AppComponent appComponentParam) {

      initialize(dialerModuleParam, appComponentParam);

    }

    /**
     * Assignments run in dependency order because each field's current value is captured when it
     * is passed on. The executor, talk and Bytesun repository adapters must be in place before the
     * use-case factories that take them, and every provider before the presenter factory at the
     * end, or a null provider would be captured.
     */
    private void initialize(final DialerModule dialerModuleParam,
        final AppComponent appComponentParam) {
      // Auth repository adapter, used only by the takeoff-status use case just below.
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Unlike the talk and Bytesun use cases, this factory takes no executor providers, only the
      // auth repository.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // The local profile use case comes ready-made from the AppComponent rather than being
      // assembled from repositories here.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // The executor pair set up here is reused by all six executor-based use-case factories that
      // follow.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      // Four talk use cases are built from the same executor, post-execution thread and talk
      // repository providers.
      this.updateTalkStageHttpUseCaseProvider = UpdateTalkStageHttpUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getTalkRequestCancelledEventsUseCaseProvider = GetTalkRequestCancelledEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.acceptDirectCallUseCaseProvider = AcceptDirectCallUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      // The Bytesun games repository adapter must exist before the two Bytesun use-case factories
      // below capture it.
      this.getBytesunGamesRepositoryProvider = new GetBytesunGamesRepositoryProvider(appComponentParam);
      this.getBytesunGameListUseCaseProvider = GetBytesunGameListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      this.sendBytesunGameInvitationUseCaseProvider = SendBytesunGameInvitationUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      // The remaining adapters pass shared presentation-layer objects, such as the notification
      // helper, session manager and navigation manager, straight through from the AppComponent.
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponentParam);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getMinimizeStateSenderProvider = new GetMinimizeStateSenderProvider(appComponentParam);
      this.getBytesunGameStatusManagerProvider = new GetBytesunGameStatusManagerProvider(appComponentParam);
      // DoubleCheck makes the presenter a per-component singleton. The factory runs on the first
      // get(), under a lock so concurrent first calls agree, and later calls return the cached
      // object.
      this.provideDialerPresenterProvider = DoubleCheck.provider(DialerModule_ProvideDialerPresenterFactory.create(dialerModuleParam, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider, updateTalkStageHttpUseCaseProvider, getTalkRequestCancelledEventsUseCaseProvider, startTalkByTopicUseCaseProvider, acceptDirectCallUseCaseProvider, getBytesunGameListUseCaseProvider, sendBytesunGameInvitationUseCaseProvider, getNotificationHelperProvider, getTalkSessionManagerProvider, getNavigationManagerProvider, getMinimizeStateSenderProvider, getBytesunGameStatusManagerProvider));
    }

    /**
     * Returns the same presenter on every call for this component; a new component is needed for a
     * fresh presenter.
     */
    @Override
    public DialerContract.IDialerPresenter getDialerPresenter() {
      return provideDialerPresenterProvider.get();
    }

    /**
     * Calls the AppComponent's getter on each get() and caches nothing itself, so any reuse
     * depends on what the AppComponent returns.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        // Throws NullPointerException if the AppComponent yields null, failing at the point of use
        // instead of passing null into a use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Follows the same adapter pattern, but its value goes directly to the presenter factory
     * rather than to a use case.
     */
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

    /**
     * Executor adapter shared by six use-case factories; its get() runs each time one of them asks
     * for an executor.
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

    /**
     * Feeds only the Bytesun game-list and game-invitation use cases.
     */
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
     * From here on, each adapter's value goes straight to the presenter factory without passing
     * through a use case.
     */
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

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    private static final class GetMinimizeStateSenderProvider implements Provider<MinimizeStateSender> {
      private final AppComponent appComponent;

      GetMinimizeStateSenderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MinimizeStateSender get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMinimizeStateSender());
      }
    }

    /**
     * This is the last of the pass-through adapters; like the others, it throws if the
     * AppComponent returns null.
     */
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
  }

  /**
   * Holds the two required inputs until build(). Setters can be called in any order, and a
   * repeated call replaces the earlier value.
   */
  public static final class Builder {
    private DialerModule dialerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with a NullPointerException on a null module.
     */
    public Builder dialerModule(DialerModule dialerModule) {
      this.dialerModule = Preconditions.checkNotNull(dialerModule);
      return this;
    }

    /**
     * Applies the same null check to the parent component; the reference is kept and queried later
     * by every adapter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call constructs a new component from the current module and AppComponent, so one
     * Builder can produce several independent components.
     */
    public DialerComponent build() {
      // Throws IllegalStateException if a setter was skipped; the module is checked before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(dialerModule, DialerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DialerComponentImpl(dialerModule, appComponent);
    }
  }
}
