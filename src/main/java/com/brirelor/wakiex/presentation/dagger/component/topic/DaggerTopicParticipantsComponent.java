/*
 * Builds the topic-participants presenter from an AppComponent and a TopicParticipantsModule,
 * using the same Builder-then-initialize pattern as the topic-edit component. The Builder checks
 * both inputs. initialize wires adapters over AppComponent into a participants use case factory,
 * and a DoubleCheck-wrapped presenter factory combines that use case with the local profile use
 * case. AppComponent is first consulted when getPresenter() is first called, and the presenter is
 * then cached for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicParticipantsModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTopicParticipantsComponent {

    /**
     * Each call returns a new, independent Builder, so separate builds never share a presenter.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters must be called before build(), in any order; a repeated call keeps the last
     * value.
     */
    public static final class Builder {
        private TopicParticipantsModule topicParticipantsModule;

        private AppComponent appComponent;

        private Builder() {}

        public Builder topicParticipantsModule(TopicParticipantsModule topicParticipantsModule) {
            // A null argument is rejected at once with NullPointerException rather than at build
            // time.
            this.topicParticipantsModule = Preconditions.checkNotNull(topicParticipantsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public TopicParticipantsComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was skipped,
            // so an incomplete component is never created.
            Preconditions.checkBuilderRequirement(topicParticipantsModule, TopicParticipantsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TopicParticipantsComponentImpl(topicParticipantsModule, appComponent);
        }
    }

    /**
     * The provider fields are assigned once in initialize, which the constructor calls, and are
     * not changed afterwards.
     */
    private static final class TopicParticipantsComponentImpl implements TopicParticipantsComponent {
        private final TopicParticipantsComponentImpl topicParticipantsComponentImpl = this;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<ITopicRepository> getTopicRepositoryProvider;

        private Provider<GetTopicParticipantsUseCase> getTopicParticipantsUseCaseProvider;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<TopicParticipantsContract.ITopicParticipantsPresenter> provideTopicParticipantsPresenterProvider;

        private TopicParticipantsComponentImpl(TopicParticipantsModule topicParticipantsModuleParam,
                              AppComponent appComponentParam) {

            initialize(topicParticipantsModuleParam, appComponentParam);
        }

        /**
         * The three adapters must be assigned before GetTopicParticipantsUseCase_Factory.create
         * receives them, because create takes the provider references as they are at that moment.
         * Nothing here calls AppComponent.
         */
        private void initialize(final TopicParticipantsModule topicParticipantsModuleParam,
                               final AppComponent appComponentParam) {

            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);

            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);

            this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
            // This factory is unscoped, so it produces a use case only when the presenter factory
            // asks for one.
            this.getTopicParticipantsUseCaseProvider = GetTopicParticipantsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);

            // Taken ready-made from AppComponent instead of being built here from a repository.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);

            // DoubleCheck stores the first presenter produced, so a component yields one presenter
            // however often getPresenter() is called.
            this.provideTopicParticipantsPresenterProvider = DoubleCheck.provider(TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory.create(
                                topicParticipantsModuleParam,
                                getTopicParticipantsUseCaseProvider,
                                getGetLocalProfileUseCaseProvider));
        }

        @Override
        public TopicParticipantsContract.ITopicParticipantsPresenter getPresenter() {
            // The first call runs the factory chain and stores the result; every later call
            // returns that stored presenter.
            return provideTopicParticipantsPresenterProvider.get();
        }
        /**
         * Each get() forwards to AppComponent.getThreadExecutor() and keeps nothing, so every call
         * reaches AppComponent again.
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
                // checkNotNullFromComponent turns a null from AppComponent into a
                // NullPointerException at this point, not later inside the use case.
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
                // Read only through GetTopicParticipantsUseCase_Factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
            }
        }

        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                // Passed straight to the presenter factory; this is the only dependency of the
                // presenter that does not go through a local use case factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }
    }
}
