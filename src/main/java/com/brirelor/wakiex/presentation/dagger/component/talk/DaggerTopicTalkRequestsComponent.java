/*
 * Assembles the topic talk requests presenter together with everything it depends on. Most
 * dependencies come from the AppComponent through small adapter providers that refuse null. Each
 * use case is built by a factory from the shared thread executor and post-execution thread
 * providers plus one repository provider. All of these are then handed to the module's presenter
 * factory. Callers go through builder(), supply both the module and the AppComponent, and call
 * build(); the constructor runs initialize once. The presenter provider is wrapped in DoubleCheck,
 * so repeated getPresenter() calls on one component instance return the same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import android.media.AudioManager;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.TopicTalkRequestsModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DaggerTopicTalkRequestsComponent implements TopicTalkRequestsComponent {
  private Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;

  /**
   * Shared by eleven use case factories: the nine talk ones, connection reset and send log.
   */
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  /**
   * Backs all nine talk use case factories, from GetTalkRequestsUseCase through
   * StartTalkByTopicUseCase.
   */
  private Provider<ITalkRepository> getTalkRepositoryProvider;

  /**
   * Unlike the other use cases, this one is taken ready-made from the AppComponent instead of
   * being built from executor and repository providers here.
   */
  private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

  private Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

  private Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

  private Provider<IAuthRepository> getAuthRepositoryProvider;

  /**
   * Built from the auth repository alone, with no executor or post-execution thread arguments.
   */
  private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider;

  private Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;

  private Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider;

  private Provider<GetTalkRequestGiverUpdatedEventsUseCase>
      getTalkRequestGiverUpdatedEventsUseCaseProvider;

  private Provider<IEventsRepository> getEventsRepositoryProvider;

  /**
   * Uses the events repository rather than the talk repository, and still shares the two executor
   * providers.
   */
  private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  private Provider<ITalkRequestNotificationManager> getTalkRequestsManagerProvider;

  private Provider<Vibrator> getVibratorProvider;

  private Provider<AudioManager> getAudioManagerProvider;

  private Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider;

  private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private Provider<IToolsRepository> getToolsRepositoryProvider;

  /**
   * Built over the tools repository and the shared executor providers.
   */
  private Provider<SendLogUseCase> sendLogUseCaseProvider;

  private Provider<AppPreferences> getGlobalPreferencesProvider;

  private Provider<VoipApi> getVoipApiProvider;

  private Provider<File> getInternalFilesDirProvider;

  /**
   * Memoizing wrapper, and the only provider here that caches, so each component instance holds at
   * most one presenter.
   */
  private Provider<TopicTalkRequestsContract.ITopicTalkRequestsPresenter>
      provideTopicTalkRequestsPresenterProvider;

  /**
   * Private, so the only path is Builder.build(), which has already checked that both inputs are
   * set before initialize reads them.
   */
  private DaggerTopicTalkRequestsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, before any getPresenter() call. Statement order matters because every later factory
   * reads fields assigned earlier; moving a statement above the one that assigns a provider it
   * uses would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    // The three shared provider fields are assigned inline inside this first create call, which is
    // what makes them non-null for every factory call that follows.
    this.getTalkRequestsUseCaseProvider =
        GetTalkRequestsUseCase_Factory.create(
            getThreadExecutorProvider =
                new ThreadExecutorProvider(builder.appComponent),
            getPostExecutionThreadProvider =
                new PostExecutionThreadProvider(builder.appComponent),
            getTalkRepositoryProvider =
                new TalkRepositoryProvider(builder.appComponent));
    // Plain adapter with no factory around it; see GetLocalProfileUseCaseProvider below.
    this.getGetLocalProfileUseCaseProvider =
        new GetLocalProfileUseCaseProvider(builder.appComponent);
    this.declineTalkRequestUseCaseProvider =
        DeclineTalkRequestUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    this.approveTalkRequestUseCaseProvider =
        ApproveTalkRequestUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    // The auth repository field is assigned inline here, and no other factory in this method uses
    // it.
    this.getLocalTakeoffStatusUseCaseProvider =
        GetLocalTakeoffStatusUseCase_Factory.create(
            getAuthRepositoryProvider =
                new AuthRepositoryProvider(builder.appComponent));
    this.getTalkRequestCreatedEventsUseCaseProvider =
        GetTalkRequestCreatedEventsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    this.getTalkRequestUpdatedEventsUseCaseProvider =
        GetTalkRequestUpdatedEventsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    this.getTalkRequestRemovedEventsUseCaseProvider =
        GetTalkRequestRemovedEventsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    this.getTalkRequestGiverUpdatedEventsUseCaseProvider =
        GetTalkRequestGiverUpdatedEventsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    // Must be assigned before the connection reset factory on the next statement reads it.
    this.getEventsRepositoryProvider =
        new EventsRepositoryProvider(builder.appComponent);
    this.getConnectionResetEventsUseCaseProvider =
        GetConnectionResetEventsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getEventsRepositoryProvider);
    // Gson, navigation, notification, vibrator and audio providers are plain adapters over the
    // AppComponent and are only passed on to the presenter factory.
    this.getGsonProvider = new GsonProvider(builder.appComponent);
    this.getNavigationManagerProvider =
        new NavigationManagerProvider(builder.appComponent);
    this.getTalkRequestsManagerProvider =
        new TalkRequestsManagerProvider(builder.appComponent);
    this.getVibratorProvider = new VibratorProvider(builder.appComponent);
    this.getAudioManagerProvider = new AudioManagerProvider(builder.appComponent);
    this.updateTalkStageUseCaseProvider =
        UpdateTalkStageUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    this.startTalkByTopicUseCaseProvider =
        StartTalkByTopicUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getTalkRepositoryProvider);
    // Assigned before the send log factory that reads it.
    this.getToolsRepositoryProvider =
        new ToolsRepositoryProvider(builder.appComponent);
    this.sendLogUseCaseProvider =
        SendLogUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getToolsRepositoryProvider);
    this.getGlobalPreferencesProvider =
        new GlobalPreferencesProvider(builder.appComponent);
    this.getVoipApiProvider = new VoipApiProvider(builder.appComponent);
    this.getInternalFilesDirProvider = new InternalFilesDirProvider(builder.appComponent);
    // Comes last because it needs every provider above. The arguments are positional, so their
    // order has to match the presenter factory's parameters; a swap between two providers of the
    // same type would compile and still wire the wrong dependency. The module instance is passed
    // too, so the presenter factory can call into it.
    this.provideTopicTalkRequestsPresenterProvider =
        DoubleCheck.provider(
            TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory.create(
                builder.topicTalkRequestsModule,
                getTalkRequestsUseCaseProvider,
                getGetLocalProfileUseCaseProvider,
                declineTalkRequestUseCaseProvider,
                approveTalkRequestUseCaseProvider,
                getLocalTakeoffStatusUseCaseProvider,
                getTalkRequestCreatedEventsUseCaseProvider,
                getTalkRequestUpdatedEventsUseCaseProvider,
                getTalkRequestRemovedEventsUseCaseProvider,
                getTalkRequestGiverUpdatedEventsUseCaseProvider,
                getConnectionResetEventsUseCaseProvider,
                getGsonProvider,
                getNavigationManagerProvider,
                getTalkRequestsManagerProvider,
                getVibratorProvider,
                getAudioManagerProvider,
                updateTalkStageUseCaseProvider,
                startTalkByTopicUseCaseProvider,
                sendLogUseCaseProvider,
                getGlobalPreferencesProvider,
                getVoipApiProvider,
                getInternalFilesDirProvider));
  }

  /**
   * The first call runs the presenter factory through DoubleCheck and later calls return the
   * cached presenter. A null from any AppComponent getter shows up here as a NullPointerException
   * rather than at build(), because the adapters query the AppComponent only when a value is
   * requested.
   */
  @Override
  public TopicTalkRequestsContract.ITopicTalkRequestsPresenter getPresenter() {
    return provideTopicTalkRequestsPresenterProvider.get();
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and calling a setter twice
   * keeps the last value.
   */
  public static final class Builder {
    private TopicTalkRequestsModule topicTalkRequestsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkNotNull throws on null, so a null module fails here instead of inside build().
     */
    public Builder topicTalkRequestsModule(TopicTalkRequestsModule topicTalkRequestsModule) {
      this.topicTalkRequestsModule = Preconditions.checkNotNull(topicTalkRequestsModule);
      return this;
    }

    /**
     * The same null check as the module setter, for the AppComponent every adapter below reads
     * from.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was never called, so an instance never exists with a missing module
     * or AppComponent.
     */
    public TopicTalkRequestsComponent build() {
      Preconditions.checkBuilderRequirement(topicTalkRequestsModule, TopicTalkRequestsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTopicTalkRequestsComponent(this);
    }
  }

  /**
   * Every nested provider class below has this same shape: it keeps the AppComponent and forwards
   * get() to one of its getters.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls the AppComponent on every request without caching, so any scoping depends on what the
     * AppComponent returns.
     */
    @Override
    public ThreadExecutor get() {
      ThreadExecutor provided = appComponent.getThreadExecutor();
      // Turns a null from the AppComponent into an immediate NullPointerException, so a use case
      // never receives a null executor.
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the thread results are delivered on, used by the same eleven factories as the
   * executor.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = appComponent.getPostExecutionThread();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the talk repository, which the talk use case factories share.
   */
  private static class TalkRepositoryProvider implements Provider<ITalkRepository> {
    private final AppComponent appComponent;

    TalkRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITalkRepository get() {
      ITalkRepository provided = appComponent.getTalkRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Hands out the AppComponent's own GetLocalProfileUseCase instance instead of constructing one
   * here.
   */
  private static class GetLocalProfileUseCaseProvider
      implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    GetLocalProfileUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      GetLocalProfileUseCase provided = appComponent.getGetLocalProfileUseCase();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the auth repository that the takeoff status factory consumes.
   */
  private static class AuthRepositoryProvider implements Provider<IAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAuthRepository get() {
      IAuthRepository provided = appComponent.getAuthRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the events repository used by the connection reset factory.
   */
  private static class EventsRepositoryProvider implements Provider<IEventsRepository> {
    private final AppComponent appComponent;

    EventsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IEventsRepository get() {
      IEventsRepository provided = appComponent.getEventsRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies the AppComponent's Gson to the presenter factory unchanged.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.getGson();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the navigation manager handed to the presenter factory.
   */
  private static class NavigationManagerProvider implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    NavigationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      INavigationManager provided = appComponent.getNavigationManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Wraps getTalkRequestsManager(), and its value is typed as ITalkRequestNotificationManager.
   */
  private static class TalkRequestsManagerProvider implements Provider<ITalkRequestNotificationManager> {
    private final AppComponent appComponent;

    TalkRequestsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITalkRequestNotificationManager get() {
      ITalkRequestNotificationManager provided = appComponent.getTalkRequestsManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Both this and the next adapter pass Android system service objects from the AppComponent
   * through to the presenter factory.
   */
  private static class VibratorProvider implements Provider<Vibrator> {
    private final AppComponent appComponent;

    VibratorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Vibrator get() {
      Vibrator provided = appComponent.getVibrator();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class AudioManagerProvider implements Provider<AudioManager> {
    private final AppComponent appComponent;

    AudioManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManager get() {
      AudioManager provided = appComponent.getAudioManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the tools repository behind the send log use case.
   */
  private static class ToolsRepositoryProvider implements Provider<IToolsRepository> {
    private final AppComponent appComponent;

    ToolsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IToolsRepository get() {
      IToolsRepository provided = appComponent.getToolsRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Wraps getGlobalPreferences(), and its value is typed as AppPreferences.
   */
  private static class GlobalPreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    GlobalPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      AppPreferences provided = appComponent.getGlobalPreferences();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapter for the VoIP API handed to the presenter factory.
   */
  private static class VoipApiProvider implements Provider<VoipApi> {
    private final AppComponent appComponent;

    VoipApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VoipApi get() {
      VoipApi provided = appComponent.getVoipApi();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies a File directory from the AppComponent. Like the other adapters it fails with
   * NullPointerException when no directory is returned.
   */
  private static class InternalFilesDirProvider implements Provider<File> {
    private final AppComponent appComponent;

    InternalFilesDirProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public File get() {
      File provided = appComponent.getInternalFilesDir();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
