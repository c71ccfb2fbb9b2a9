/*
 * Assembles the dependencies for the topic-creation screen and hands out its presenter. A Builder
 * collects an optional TopicCreateModule and a required AppComponent, then constructs
 * TopicCreateComponentImpl. Its initialize method wires three kinds of Provider: small adapters
 * that read shared objects (executors, repositories, Gson, preferences, navigation, paid features)
 * from AppComponent, use-case factories built on those adapters, and one presenter provider fed by
 * all of them. getPresenter is the only way out, and DoubleCheck makes it return one presenter per
 * component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.PinPresetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.PinPresetTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnpinPresetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnpinPresetTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicCreateModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers reach this class only through builder(). The implementing class is private, so code
 * outside sees only the TopicCreateComponent interface.
 */
public final class DaggerTopicCreateComponent {
  /**
   * Each call returns a fresh Builder, so separate builders share no state and each one produces
   * its own independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one Provider field per dependency of the presenter. Every field is assigned exactly
   * once, inside initialize, which the constructor calls before the instance is reachable from
   * outside.
   */
  private static final class TopicCreateComponentImpl implements TopicCreateComponent {
    private final TopicCreateComponentImpl topicCreateComponentImpl = this;

    /**
     * The thread-executor and post-execution-thread providers go to every use-case factory built
     * here except two. The GetLocalUserMentionsUseCase and GetLocalTakeoffStatusUseCase factories
     * take only a repository.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Feeds six use cases: recent topics, preset topics, custom topic creation, creation from a
     * preset, pin and unpin.
     */
    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

    private Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider;

    private Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider;

    private Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider;

    /**
     * Shared by the three alarm use cases: get, update and updated-events.
     */
    private Provider<IAlarmsRepository> getAlarmsRepositoryProvider;

    private Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

    private Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

    private Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider;

    /**
     * The one use case taken ready-made from AppComponent instead of being built in this class
     * from a repository.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Comes from AppComponent.getProfileRepository and backs both mention use cases.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

    private Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<PinPresetTopicUseCase> pinPresetTopicUseCaseProvider;

    private Provider<UnpinPresetTopicUseCase> unpinPresetTopicUseCaseProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    /**
     * The only provider wrapped in DoubleCheck. No caching is added to the other providers in this
     * class.
     */
    private Provider<TopicCreateContract.ITopicCreatePresenter> provideTopicCreatePresenter$app_releaseProvider;

    /**
     * Arguments arriving from Builder.build are never null: appComponent is checked there and the
     * module is defaulted.
     */
    private TopicCreateComponentImpl(TopicCreateModule topicCreateModuleParam, AppComponent appComponentParam) {
      initialize(topicCreateModuleParam, appComponentParam);

    }

    /**
     * Order matters. Each create call receives the value a field holds at that moment, so a
     * provider must be assigned before any line that passes it on. If, for example, the use-case
     * factory lines ran before the thread-executor adapter was assigned, those factories would
     * capture null. The presenter line comes last because it consumes the module plus twenty
     * providers assigned above it.
     */
    private void initialize(final TopicCreateModule topicCreateModuleParam,
        final AppComponent appComponentParam) {
      // Each adapter keeps only the AppComponent reference. The real lookup is deferred until its
      // get method runs.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.getRecentTopicsUseCaseProvider = GetRecentTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getPresetTopicsUseCaseProvider = GetPresetTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.createCustomTopicUseCaseProvider = CreateCustomTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.createTopicFromPresetOneUseCaseProvider = CreateTopicFromPresetOneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getAlarmsRepositoryProvider = new GetAlarmsRepositoryProvider(appComponentParam);
      this.getAlarmUseCaseProvider = GetAlarmUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.updateAlarmUseCaseProvider = UpdateAlarmUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.getAlarmUpdatedEventsUseCaseProvider = GetAlarmUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAlarmsRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // Built from the profile repository alone, with no executor pair, unlike the
      // FindUserMentionsUseCase factory on the next line.
      this.getLocalUserMentionsUseCaseProvider = GetLocalUserMentionsUseCase_Factory.create(getProfileRepositoryProvider);
      this.findUserMentionsUseCaseProvider = FindUserMentionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.pinPresetTopicUseCaseProvider = PinPresetTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.unpinPresetTopicUseCaseProvider = UnpinPresetTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.createPollAttachmentUseCaseProvider = CreatePollAttachmentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Like the local mentions use case, this one is built from a single repository, here the
      // auth repository.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // These last four providers reach the presenter factory directly and are not used by any use
      // case in this class.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      // DoubleCheck makes the first get build the presenter, together with the use-case instances
      // the factory asks for. Every later get on this component returns that same presenter. The
      // wrapper uses locking, so concurrent first calls still yield a single instance.
      this.provideTopicCreatePresenter$app_releaseProvider = DoubleCheck.provider(TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory.create(topicCreateModuleParam, getRecentTopicsUseCaseProvider, getPresetTopicsUseCaseProvider, createCustomTopicUseCaseProvider, createTopicFromPresetOneUseCaseProvider, getAlarmUseCaseProvider, updateAlarmUseCaseProvider, getAlarmUpdatedEventsUseCaseProvider, getGetLocalProfileUseCaseProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, pinPresetTopicUseCaseProvider, unpinPresetTopicUseCaseProvider, startTalkByTopicUseCaseProvider, createPollAttachmentUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider));
    }

    /**
     * The first call triggers construction of the whole chain below the presenter. Two components
     * from two build calls give two distinct presenters.
     */
    @Override
    public TopicCreateContract.ITopicCreatePresenter getPresenter() {
      return provideTopicCreatePresenter$app_releaseProvider.get();
    }

    /**
     * Template for every adapter below. Each get calls the matching AppComponent getter anew, and
     * checkNotNullFromComponent throws NullPointerException if that getter returns null. A missing
     * binding therefore fails at the moment of use instead of passing null into a use case.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Because this runs on each get, a use-case factory that asks twice sees whatever
        // AppComponent returns on each call.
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

    /**
     * Unlike the other adapters, this one hands back a use case rather than a repository or
     * service.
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
     * The getter name and the provided type differ: getProfileRepository supplies the
     * IUserRepository that the two mention use cases need.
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

    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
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

    private static final class GetAttachmentRepositoryProvider implements Provider<IAttachmentRepository> {
      private final AppComponent appComponent;

      GetAttachmentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAttachmentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAttachmentRepository());
      }
    }

    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Gson, preferences, navigation and paid-features adapters follow the same pattern but serve
     * only the presenter factory.
     */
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
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    /**
     * Last adapter wired in initialize. Its object goes only to the presenter, as with the three
     * adapters before it.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }
  }

  /**
   * Gathers the two inputs for TopicCreateComponentImpl. The module is optional and the
   * AppComponent is mandatory.
   */
  public static final class Builder {
    /**
     * Stays null until set or until build assigns a default, after which it is kept for later
     * builds from this Builder.
     */
    private TopicCreateModule topicCreateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, at the setter, rather than later at build.
     */
    public Builder topicCreateModule(TopicCreateModule topicCreateModule) {
      this.topicCreateModule = Preconditions.checkNotNull(topicCreateModule);
      return this;
    }

    /**
     * Same early null rejection as the module setter, which means build can only ever see an unset
     * field, never an explicitly passed null.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing module: a new TopicCreateModule is made with its no-argument constructor. Missing
     * AppComponent: checkBuilderRequirement throws IllegalStateException naming AppComponent.
     * Calling build twice gives two components that share the same module and AppComponent
     * instances.
     */
    public TopicCreateComponent build() {
      // The default is stored back into the field, so a second build on this Builder reuses it
      // rather than creating another module.
      if (topicCreateModule == null) {
        this.topicCreateModule = new TopicCreateModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TopicCreateComponentImpl(topicCreateModule, appComponent);
    }
  }
}
