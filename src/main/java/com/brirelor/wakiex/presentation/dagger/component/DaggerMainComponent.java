/*
 * Wires the main screen's presenter from services owned by a parent AppComponent, using the Dagger
 * runtime. Builder collects a MainModule and an AppComponent, and build() hands both to
 * MainComponentImpl. MainComponentImpl's initialize method turns each parent getter into a
 * Provider adapter, feeds those adapters into use-case factories, and passes everything to the
 * module's presenter factory. That factory is wrapped in DoubleCheck, so getPresenter() builds the
 * presenter on its first call and returns the same instance afterwards. No dependency is fetched
 * while the component is being built; all lookups happen lazily when the presenter is first
 * requested.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetActivityCounterUpdatedUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetActivityCounterUpdatedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedLoadedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedLoadedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.dagger.module.MainModule;
import com.brirelor.wakiex.presentation.dagger.module.MainModule_ProvideMainPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

/**
 * Entry point for obtaining a MainComponent; the class itself holds no state and is only reached
 * through builder().
 */
public final class DaggerMainComponent {
    /**
     * Returns a fresh Builder on every call, so separate callers never share half-configured
     * builder state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one provider per dependency of the main presenter; all fields are assigned once in
     * initialize and never reassigned. The field declaration order does not matter, but the
     * assignment order inside initialize does.
     */
    private static final class MainComponentImpl implements MainComponent {
        private final MainComponentImpl mainComponentImpl = this;

        private Provider<IEventsRepository> getEventsRepositoryProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<Gson> getGsonProvider;

        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

        private Provider<NewFeedCardBrakes> getNewFeedCardBrakesProvider;

        private Provider<Carousel> getCarouselProvider;

        private Provider<TalkRequestManager> getTalkRequestManagerProvider;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IFavRepository> getFavRepositoryProvider;

        private Provider<AddFavUseCase> addFavUseCaseProvider;

        private Provider<IUserRepository> getProfileRepositoryProvider;

        private Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        private Provider<IFeedRepository> getFeedRepositoryProvider;

        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

        private Provider<GetFeedLoadedEventsUseCase> getFeedLoadedEventsUseCaseProvider;

        private Provider<IVisitorRepository> getVisitorRepositoryProvider;

        private Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider;

        private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

        private Provider<GetActivityCounterUpdatedUseCase> getActivityCounterUpdatedUseCaseProvider;

        private Provider<IChatRepository> getChatRepositoryProvider;

        private Provider<GetChatCounterUpdatedEventsUseCase> getChatCounterUpdatedEventsUseCaseProvider;

        private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

        private Provider<ITalkRepository> getTalkRepositoryProvider;

        private Provider<GetTalkRequestCounterUpdatedEventsUseCase> getTalkRequestCounterUpdatedEventsUseCaseProvider;

        private Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

        private Provider<MainContract.IMainPresenter> provideMainPresenter$app_releaseProvider;

        /**
         * Delegates straight to initialize; no provider is invoked here, so constructing the
         * component cannot fail because of a missing parent service. Such a failure only shows up
         * later, in getPresenter().
         */
        private MainComponentImpl(MainModule mainModuleParam, AppComponent appComponentParam) {

            initialize(mainModuleParam, appComponentParam);
        }

        /**
         * Assignment order is a requirement: each factory.create call captures the current value
         * of the provider fields passed to it. If a line such as the addFav factory ran before
         * getThreadExecutorProvider was set, it would capture null and fail only when the
         * presenter is built. For example, getEventsRepositoryProvider is declared first among the
         * fields but assigned only just before the activity-counter factory that reads it.
         */
        private void initialize(final MainModule mainModuleParam,
                                final AppComponent appComponentParam) {
            // These adapters forward to AppComponent getters without caching, so whether Gson,
            // preferences and the other services are shared depends entirely on the parent
            // component.
            this.getGsonProvider = new GetGsonProvider(appComponentParam);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
            this.getNewFeedCardBrakesProvider = new GetNewFeedCardBrakesProvider(appComponentParam);
            this.getCarouselProvider = new GetCarouselProvider(appComponentParam);
            this.getTalkRequestManagerProvider = new GetTalkRequestManagerProvider(appComponentParam);
            // GetLocalProfileUseCase is taken ready-made from the parent component rather than
            // assembled here from executor and repository providers like the other use cases.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
            // The thread executor and post-execution thread providers are shared by eleven
            // use-case factories below; every use case except GetLocalTakeoffStatusUseCase
            // receives this same pair.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponentParam);
            // getFavRepositoryProvider is reused by GetFaveSuggestedEventsUseCase further down, so
            // both favourite-related use cases draw their repository from the same parent getter.
            this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            // getProfileRepositoryProvider, typed as IUserRepository, also feeds
            // GetProfileUpdatedEventsUseCase, so push-token updates and profile-update events go
            // through one repository source.
            this.updatePushTokenUseCaseProvider = UpdatePushTokenUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
            // Unlike its neighbours, this factory takes only the auth repository provider, with no
            // executor or post-execution thread.
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
            this.getFeedLoadedEventsUseCaseProvider = GetFeedLoadedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            this.getVisitorRepositoryProvider = new GetVisitorRepositoryProvider(appComponentParam);
            // getVisitorRepositoryProvider is shared with the visitor-counter use case assigned at
            // the end of this method.
            this.getVisitorsUseCaseProvider = GetVisitorsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
            this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
            // Must stay above the activity-counter factory on the next line, which captures this
            // field's value at create time.
            this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
            this.getActivityCounterUpdatedUseCaseProvider = GetActivityCounterUpdatedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
            this.getChatRepositoryProvider = new GetChatRepositoryProvider(appComponentParam);
            this.getChatCounterUpdatedEventsUseCaseProvider = GetChatCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
            this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
            this.getTalkRequestCounterUpdatedEventsUseCaseProvider = GetTalkRequestCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
            this.getVisitorCounterUpdatedEventsUseCaseProvider = GetVisitorCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
            // The presenter factory receives the module plus twenty providers, not instances. None
            // of them runs until the presenter is first built. DoubleCheck memoizes the result
            // with locking, so concurrent first calls still produce a single presenter for this
            // component instance. The use-case providers handed in are not wrapped in DoubleCheck,
            // so whether a use case is reused depends on its factory, not on this component.
            this.provideMainPresenter$app_releaseProvider = DoubleCheck.provider(MainModule_ProvideMainPresenter$app_releaseFactory.create(mainModuleParam, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getNewFeedCardBrakesProvider, getCarouselProvider, getTalkRequestManagerProvider, getGetLocalProfileUseCaseProvider, addFavUseCaseProvider, sendAnalyticsUseCaseProvider, updatePushTokenUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getFeedLoadedEventsUseCaseProvider, getVisitorsUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getActivityCounterUpdatedUseCaseProvider, getChatCounterUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTalkRequestCounterUpdatedEventsUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider));
        }

        /**
         * The first call resolves the whole graph: parent getters, use-case factories and the
         * module's provide method. Any null from a parent getter surfaces here as a
         * NullPointerException. Later calls on the same component return the cached presenter.
         */
        @Override
        public MainContract.IMainPresenter getPresenter() {
            return provideMainPresenter$app_releaseProvider.get();
        }

        /**
         * Adapts AppComponent.getGson to the Provider interface; the shape of this class is
         * repeated below for every parent-supplied dependency.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GetGsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * checkNotNullFromComponent throws NullPointerException if the parent returns null, so
             * a null never reaches the presenter factory. Each call re-queries the parent, with no
             * caching at this level.
             */
            @Override
            public Gson get() {
                return checkNotNullFromComponent(appComponent.getGson());
            }
        }

        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                return checkNotNullFromComponent(appComponent.getGlobalPreferences());
            }
        }

        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public INavigationManager get() {
                return checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }

        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                return checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }

        /**
         * Like the other adapters, this one keeps only the parent component reference, so the
         * NewFeedCardBrakes instance it returns is whatever the parent hands out at the moment
         * get() is called.
         */
        private static final class GetNewFeedCardBrakesProvider implements Provider<NewFeedCardBrakes> {
            private final AppComponent appComponent;

            GetNewFeedCardBrakesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NewFeedCardBrakes get() {
                return checkNotNullFromComponent(appComponent.getNewFeedCardBrakes());
            }
        }

        private static final class GetCarouselProvider implements Provider<Carousel> {
            private final AppComponent appComponent;

            GetCarouselProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Carousel get() {
                return checkNotNullFromComponent(appComponent.getCarousel());
            }
        }

        private static final class GetTalkRequestManagerProvider implements Provider<TalkRequestManager> {
            private final AppComponent appComponent;

            GetTalkRequestManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TalkRequestManager get() {
                return checkNotNullFromComponent(appComponent.getTalkRequestManager());
            }
        }

        /**
         * Supplies the already-built GetLocalProfileUseCase straight to the presenter factory; it
         * is the only use case that reaches the presenter this way.
         */
        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                return checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        /**
         * Queried once per use-case construction by each of the eleven executor-based factories
         * whenever they build an instance.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                return checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Paired with the thread executor adapter in every executor-based use-case factory; the
         * two are always passed together in that order.
         */
        private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
            private final AppComponent appComponent;

            GetPostExecutionThreadProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PostExecutionThread get() {
                return checkNotNullFromComponent(appComponent.getPostExecutionThread());
            }
        }

        private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
            private final AppComponent appComponent;

            GetFavRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFavRepository get() {
                return checkNotNullFromComponent(appComponent.getFavRepository());
            }
        }

        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAnalyticsRepository get() {
                return checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }

        /**
         * The field and class name say profile repository, but the type it yields is
         * IUserRepository, read from the parent's getProfileRepository.
         */
        private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
            private final AppComponent appComponent;

            GetProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IUserRepository get() {
                return checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        /**
         * Used only by the takeoff-status use case factory.
         */
        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                return checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
            private final AppComponent appComponent;

            GetFeedRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFeedRepository get() {
                return checkNotNullFromComponent(appComponent.getFeedRepository());
            }
        }

        /**
         * One adapter instance serves both visitor use cases, but because it re-queries the parent
         * each time, each use case may receive a different repository object if the parent does
         * not scope it.
         */
        private static final class GetVisitorRepositoryProvider implements Provider<IVisitorRepository> {
            private final AppComponent appComponent;

            GetVisitorRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IVisitorRepository get() {
                return checkNotNullFromComponent(appComponent.getVisitorRepository());
            }
        }

        /**
         * Read only by the activity-counter use case factory.
         */
        private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
            private final AppComponent appComponent;

            GetEventsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IEventsRepository get() {
                return checkNotNullFromComponent(appComponent.getEventsRepository());
            }
        }

        private static final class GetChatRepositoryProvider implements Provider<IChatRepository> {
            private final AppComponent appComponent;

            GetChatRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IChatRepository get() {
                return checkNotNullFromComponent(appComponent.getChatRepository());
            }
        }

        /**
         * Read only by the talk-request-counter use case factory; it is the last adapter
         * initialize creates.
         */
        private static final class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
            private final AppComponent appComponent;

            GetTalkRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ITalkRepository get() {
                return checkNotNullFromComponent(appComponent.getTalkRepository());
            }
        }
    }

    /**
     * Collects the two required inputs; setters may be called in any order, and calling one again
     * replaces the earlier value.
     */
    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull rejects a null module immediately with NullPointerException, instead of
         * failing later in build().
         */
        public Builder mainModule(MainModule mainModule) {
            this.mainModule = checkNotNull(mainModule);
            return this;
        }

        /**
         * The parent component is kept and handed to every adapter, so it must stay usable for as
         * long as this component is used.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Each call creates a new MainComponentImpl with its own DoubleCheck, so two build() calls
         * on one builder yield two independent presenters.
         */
        public MainComponent build() {
            // Throws IllegalStateException if mainModule(...) was never called; the next line does
            // the same for appComponent(...).
            checkBuilderRequirement(mainModule, MainModule.class);
            checkBuilderRequirement(appComponent, AppComponent.class);
            // Both inputs are known to be non-null here, since the setters refused null and the
            // checks above refused unset values.
            return new MainComponentImpl(mainModule, appComponent);
        }
    }
}
