/*
 * Builds the presenter for the talk-requests screen by combining an AllTalkRequestsModule with
 * dependencies exported by an AppComponent. Callers go through Builder, which needs both inputs
 * before build() runs the private constructor. The constructor calls initialize once, which links
 * a graph of providers: adapter classes at the bottom pull services from AppComponent, use-case
 * factories sit on top of them, and one cached factory produces the presenter. Nothing is resolved
 * until getPresenter() is first called. The first call creates the presenter and every later call
 * on the same component returns that instance.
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
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.AllTalkRequestsModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllTalkRequestsComponent implements AllTalkRequestsComponent {
  /**
   * Shared by eight of the use-case factories wired in initialize, along with
   * getPostExecutionThreadProvider, so every use case here gets its executor from the same
   * AppComponent.
   */
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  /**
   * Feeds all seven talk use-case factories; only the connection-reset use case uses the events
   * repository instead, and the takeoff-status use case uses only the auth repository.
   */
  private Provider<ITalkRepository> getTalkRepositoryProvider;

  private Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;

  private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

  private Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

  private Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

  private Provider<IAuthRepository> getAuthRepositoryProvider;

  private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private Provider<GetTalkRequestCreatedEventsUseCase>
      getTalkRequestCreatedEventsUseCaseProvider;

  private Provider<GetTalkRequestUpdatedEventsUseCase>
      getTalkRequestUpdatedEventsUseCaseProvider;

  private Provider<GetTalkRequestRemovedEventsUseCase>
      getTalkRequestRemovedEventsUseCaseProvider;

  private Provider<GetTalkRequestGiverUpdatedEventsUseCase>
      getTalkRequestGiverUpdatedEventsUseCaseProvider;

  private Provider<IEventsRepository> getEventsRepositoryProvider;

  private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  private Provider<ITalkRequestNotificationManager> getTalkRequestsManagerProvider;

  private Provider<Vibrator> getVibratorProvider;

  private Provider<AudioManager> getAudioManagerProvider;

  private Provider<VoipApi> getVoipApiProvider;

  /**
   * The only field wrapped in DoubleCheck, so this is the one binding in this component that hands
   * back the same instance on each get(). Fields are not final because they are assigned in
   * initialize rather than directly in the constructor.
   */
  private Provider<AllTalkRequestsContract.IAllTalkRequestsPresenter>
      provideAllTalkRequestsPresenterProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected missing
   * inputs.
   */
  private DaggerAllTalkRequestsComponent(AllTalkRequestsModule allTalkRequestsModuleParam,
      AppComponent appComponentParam) {

    initialize(allTalkRequestsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a factory, because
   * the factory keeps the reference it is given at that moment; moving a create call above the
   * assignment it uses would hand it null. No dependency is fetched here, only linked, so a null
   * from AppComponent appears later, on the first getPresenter() call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AllTalkRequestsModule allTalkRequestsModuleParam,
      final AppComponent appComponentParam) {
    this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
    this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
    this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
    // The talk use-case factories below are not wrapped in DoubleCheck in this component, so
    // whether their instances are reused depends on the factory, not on this class.
    this.getTalkRequestsUseCaseProvider = GetTalkRequestsUseCase_Factory.create(
        getThreadExecutorProvider,
        getPostExecutionThreadProvider,
        getTalkRepositoryProvider);
    this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(
        appComponentParam);
    this.declineTalkRequestUseCaseProvider = DeclineTalkRequestUseCase_Factory.create(
        getThreadExecutorProvider,
        getPostExecutionThreadProvider,
        getTalkRepositoryProvider);
    this.approveTalkRequestUseCaseProvider = ApproveTalkRequestUseCase_Factory.create(
        getThreadExecutorProvider,
        getPostExecutionThreadProvider,
        getTalkRepositoryProvider);
    this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
    // Depends only on the auth repository, unlike its neighbours, which also need the executor and
    // post-execution thread.
    this.getLocalTakeoffStatusUseCaseProvider =
        GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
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
    this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
    // Same executor pair as the talk use cases, but backed by the events repository from
    // AppComponent.
    this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(
        getThreadExecutorProvider,
        getPostExecutionThreadProvider,
        getEventsRepositoryProvider);
    this.getGsonProvider = new GetGsonProvider(appComponentParam);
    this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
    this.getTalkRequestsManagerProvider = new GetTalkRequestsManagerProvider(appComponentParam);
    this.getVibratorProvider = new GetVibratorProvider(appComponentParam);
    this.getAudioManagerProvider = new GetAudioManagerProvider(appComponentParam);
    this.getVoipApiProvider = new GetVoipApiProvider(appComponentParam);
    // The module instance is passed as the first argument, so its provide method builds the
    // presenter from the 16 providers that follow. Example: the first getPresenter() makes
    // DoubleCheck call this factory once, which pulls each of those 16 providers. A second call
    // returns the stored presenter without touching the factory or AppComponent again.
    this.provideAllTalkRequestsPresenterProvider = DoubleCheck.provider(
        AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory.create(
            allTalkRequestsModuleParam,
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
            getVoipApiProvider));
  }

  /**
   * Resolves the whole graph on the first call; a null from any AppComponent getter surfaces here
   * as a NullPointerException from the matching adapter's get().
   */
  @Override
  public AllTalkRequestsContract.IAllTalkRequestsPresenter getPresenter() {
    return provideAllTalkRequestsPresenterProvider.get();
  }

  /**
   * Collects both required inputs. Calling a setter twice keeps the last value, and each build()
   * call makes a separate component with its own cached presenter.
   */
  public static final class Builder {
    private AllTalkRequestsModule allTalkRequestsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException right away for null, so a null module never
     * reaches build().
     */
    public Builder allTalkRequestsModule(AllTalkRequestsModule allTalkRequestsModule) {
      this.allTalkRequestsModule = Preconditions.checkNotNull(allTalkRequestsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AllTalkRequestsComponent build() {
      // If a setter was never called, the field is still null and checkBuilderRequirement throws
      // an IllegalStateException naming the missing class, before any wiring happens.
      Preconditions.checkBuilderRequirement(allTalkRequestsModule, AllTalkRequestsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAllTalkRequestsComponent(allTalkRequestsModule, appComponent);
    }
  }

  /**
   * Adapts an AppComponent getter to a Provider so a factory can take it. The adapters from here
   * to the end follow one pattern: they keep the AppComponent and ask it again on every get(),
   * with no caching of their own.
   */
  private static class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    GetThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor provided = appComponent.getThreadExecutor();
      // AppComponent's getter is treated as non-null; a null result is turned into an immediate
      // NullPointerException rather than being injected into a use case.
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    GetPostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = appComponent.getPostExecutionThread();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared by the seven talk use-case factories. Because each of those factories calls get() when
   * it builds an instance, whether they share one repository depends on what AppComponent returns.
   */
  private static class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
    private final AppComponent appComponent;

    GetTalkRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITalkRepository get() {
      ITalkRepository provided = appComponent.getTalkRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Hands an already built use case from AppComponent straight to the presenter factory, unlike
   * the other use cases, which are assembled in initialize from executor, thread and repository
   * providers.
   */
  private static class GetGetLocalProfileUseCaseProvider
      implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      GetLocalProfileUseCase provided = appComponent.getGetLocalProfileUseCase();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only through getLocalTakeoffStatusUseCaseProvider; the presenter never receives the auth
   * repository directly.
   */
  private static class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
    private final AppComponent appComponent;

    GetAuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAuthRepository get() {
      IAuthRepository provided = appComponent.getAuthRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by the connection-reset use-case factory.
   */
  private static class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
    private final AppComponent appComponent;

    GetEventsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IEventsRepository get() {
      IEventsRepository provided = appComponent.getEventsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Passed straight to the presenter factory and not to any use case in this component.
   */
  private static class GetGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GetGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson provided = appComponent.getGson();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class GetNavigationManagerProvider implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    GetNavigationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      INavigationManager provided = appComponent.getNavigationManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The field name in initialize is getTalkRequestsManagerProvider, but the type supplied is the
   * notification manager interface returned by AppComponent.getTalkRequestsManager().
   */
  private static class GetTalkRequestsManagerProvider implements Provider<ITalkRequestNotificationManager> {
    private final AppComponent appComponent;

    GetTalkRequestsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITalkRequestNotificationManager get() {
      ITalkRequestNotificationManager provided = appComponent.getTalkRequestsManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Android's Vibrator comes from AppComponent, so this component never needs a Context to reach
   * system services.
   */
  private static class GetVibratorProvider implements Provider<Vibrator> {
    private final AppComponent appComponent;

    GetVibratorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Vibrator get() {
      Vibrator provided = appComponent.getVibrator();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Like the Vibrator adapter, this forwards AppComponent's AudioManager to the presenter factory
   * unchanged.
   */
  private static class GetAudioManagerProvider implements Provider<AudioManager> {
    private final AppComponent appComponent;

    GetAudioManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManager get() {
      AudioManager provided = appComponent.getAudioManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Last of the 16 providers passed to the presenter factory. Like every adapter above, its get()
   * runs only when that factory is first invoked through getPresenter().
   */
  private static class GetVoipApiProvider implements Provider<VoipApi> {
    private final AppComponent appComponent;

    GetVoipApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VoipApi get() {
      VoipApi provided = appComponent.getVoipApi();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
