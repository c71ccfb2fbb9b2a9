/*
 * Builds the topic-editing presenter from objects supplied by an AppComponent and a
 * TopicEditModule. The Builder collects both inputs, and build() passes them to
 * TopicEditComponentImpl, whose initialize method wires a chain of providers. Small adapters each
 * read one object from AppComponent, factories for three use cases take those adapters, and a
 * DoubleCheck-wrapped presenter factory consumes everything. No AppComponent accessor runs during
 * wiring. The chain is first pulled by getPresenter(), and later calls on the same component
 * return the cached presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicEditModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicEditModule_ProvideTopicEditPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTopicEditComponent {

    /**
     * Each call returns a new Builder with no shared state, so two builds give two independent
     * components, each with its own presenter.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The setters may be called in any order, and calling one twice keeps the last value; build()
     * needs both to have been set.
     */
    public static final class Builder {
        private TopicEditModule topicEditModule;

        private AppComponent appComponent;

        private Builder() {}

        public Builder topicEditModule(TopicEditModule topicEditModule) {
            // A null argument fails here at once with NullPointerException, so a null field seen
            // in build() can only mean this setter was never called.
            this.topicEditModule = Preconditions.checkNotNull(topicEditModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public TopicEditComponent build() {
            // If either setter was skipped, this throws IllegalStateException naming the missing
            // class, before any wiring is done.
            Preconditions.checkBuilderRequirement(topicEditModule, TopicEditModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TopicEditComponentImpl(topicEditModule, appComponent);
        }
    }

    /**
     * Holds one provider per dependency. The fields are assigned only in initialize, which the
     * constructor runs once, so they do not change after construction.
     */
    private static final class TopicEditComponentImpl implements TopicEditComponent {
        private final TopicEditComponentImpl topicEditComponentImpl = this;

        private Provider<Gson> getGsonProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<IUserRepository> getProfileRepositoryProvider;

        private Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<ITopicRepository> getTopicRepositoryProvider;

        private Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

        private Provider<IFeedRepository> getFeedRepositoryProvider;

        private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

        private Provider<TopicEditContract.ITopicEditPresenter> provideTopicEditPresenterProvider;

        private TopicEditComponentImpl(TopicEditModule topicEditModuleParam,
                              AppComponent appComponentParam) {

            initialize(topicEditModuleParam, appComponentParam);
        }

        /**
         * Order matters here: each create call receives the provider objects as they are at that
         * moment, so every adapter a factory needs must be assigned first. A factory moved above
         * its inputs would be handed null and fail when the presenter is first built. Only wrapper
         * objects are made here; no AppComponent accessor is invoked.
         */
        private void initialize(final TopicEditModule topicEditModuleParam,
                               final AppComponent appComponentParam) {

            this.getGsonProvider = new GetGsonProvider(appComponentParam);

            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);

            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            // The same profile repository adapter feeds both mention use cases, and each get() on
            // it calls AppComponent again rather than holding a stored value.
            this.getLocalUserMentionsUseCaseProvider = GetLocalUserMentionsUseCase_Factory.create(getProfileRepositoryProvider);

            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.findUserMentionsUseCaseProvider = FindUserMentionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);

            // Unlike the other use cases, which are built here from repositories, this one is
            // taken ready-made from AppComponent.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);

            this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
            this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);

            this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
            this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);

            // DoubleCheck keeps the first object the wrapped factory returns, so the presenter is
            // built once per component. The use case factories are not wrapped this way.
            this.provideTopicEditPresenterProvider = DoubleCheck.provider(TopicEditModule_ProvideTopicEditPresenterFactory.create(
                                topicEditModuleParam,
                                getGsonProvider,
                                getNavigationManagerProvider,
                                getLocalUserMentionsUseCaseProvider,
                                findUserMentionsUseCaseProvider,
                                getGetLocalProfileUseCaseProvider,
                                updateTopicUseCaseProvider,
                                getAuthorUpdatedEventsUseCaseProvider));
        }

        @Override
        public TopicEditContract.ITopicEditPresenter getPresenter() {
            // The first call builds the presenter through the provider chain, so AppComponent is
            // consulted from this point on rather than at build time. A second call returns that
            // same instance without touching the factory.
            return provideTopicEditPresenterProvider.get();
        }
        /**
         * Adapter that forwards every get() to AppComponent.getGson() and keeps no result. The
         * adapters below follow the same pattern, each with its own accessor.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GetGsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                // checkNotNullFromComponent throws NullPointerException when the accessor returns
                // null, so a null is never passed on down the chain.
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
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

        private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
            private final AppComponent appComponent;

            GetProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IUserRepository get() {
                // Consumed by both GetLocalUserMentionsUseCase_Factory and
                // FindUserMentionsUseCase_Factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Each get() asks AppComponent afresh, so whether the three use cases share one
                // executor instance depends on what AppComponent returns.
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

        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                // The result goes straight to the presenter factory, with no local factory in
                // between.
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
            private final AppComponent appComponent;

            GetTopicRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ITopicRepository get() {
                // Only UpdateTopicUseCase_Factory consumes this repository.
                return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
            }
        }

        private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
            private final AppComponent appComponent;

            GetFeedRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFeedRepository get() {
                // Only GetAuthorUpdatedEventsUseCase_Factory consumes this repository.
                return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
            }
        }
    }
}
