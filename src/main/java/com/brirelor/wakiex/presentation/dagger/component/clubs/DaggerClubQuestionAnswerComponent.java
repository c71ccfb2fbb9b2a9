/*
 * Builds the club question-and-answer presenter from a ClubQuestionAnswerModule and a parent
 * AppComponent. The Builder supplies both to ClubQuestionAnswerComponentImpl. Its initialize
 * method creates three adapters over AppComponent for the thread executor, post-execution thread
 * and clubs repository. Those same three adapters feed two use case factories, GetClubUseCase and
 * SendClubRequestUseCase, and the module's presenter factory takes both use case providers. The
 * presenter provider is wrapped in DoubleCheck, so one component hands out a single presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubQuestionAnswerModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for construction; the Builder constructor and the implementation class are private,
 * so builder() is the only way to obtain an instance.
 */
public final class DaggerClubQuestionAnswerComponent {
    public static Builder builder() {
        return new Builder();
    }

    private static final class ClubQuestionAnswerComponentImpl implements ClubQuestionAnswerComponent {
        private final ClubQuestionAnswerComponentImpl clubQuestionAnswerComponentImpl = this;

        /**
         * The five provider fields below are assigned once, in initialize; the first presenter
         * request is what actually calls them.
         */
        private Provider<IClubsRepository> getClubsRepositoryProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<GetClubUseCase> getClubUseCaseProvider;

        private Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider;

        private Provider<ClubQuestionAnswerContract.IClubQuestionAnswerPresenter>
                provideClubQuestionPresenterProvider;

        /**
         * Reached only through Builder.build, which has already ensured that both parameters are
         * non-null.
         */
        private ClubQuestionAnswerComponentImpl(
                ClubQuestionAnswerModule clubQuestionAnswerModuleParam, AppComponent appComponentParam
        ) {
            initialize(clubQuestionAnswerModuleParam, appComponentParam);
        }

        private void initialize(final ClubQuestionAnswerModule clubQuestionAnswerModuleParam,
                final AppComponent appComponentParam) {
            // The adapters must be created first, because both use case factories capture these
            // fields when create is called; moving these lines below them would pass nulls.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
            // Both use case providers share the same three adapters, so GetClubUseCase and
            // SendClubRequestUseCase draw on the same AppComponent dependencies.
            this.getClubUseCaseProvider = GetClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
            this.sendClubRequestUseCaseProvider = SendClubRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
            // The presenter factory receives the two use case providers in the order fetch, then
            // send. DoubleCheck makes the first get() build the presenter and every later get()
            // return it.
            this.provideClubQuestionPresenterProvider = DoubleCheck.provider(ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory.create(clubQuestionAnswerModuleParam, getClubUseCaseProvider, sendClubRequestUseCaseProvider));
        }

        /**
         * For example, calling this twice on one component gives the same presenter both times;
         * building a second component gives a different presenter.
         */
        @Override
        public ClubQuestionAnswerContract.IClubQuestionAnswerPresenter getPresenter() {
            return provideClubQuestionPresenterProvider.get();
        }

        /**
         * Wraps AppComponent.getThreadExecutor as a Provider; nothing is cached, so each get()
         * calls AppComponent afresh.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // If AppComponent returns null, this throws NullPointerException before the value
                // can reach either use case.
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

        /**
         * Each get() supplies whatever clubs repository AppComponent returns at that moment, and
         * both use case factories receive this one adapter.
         */
        private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
            private final AppComponent appComponent;

            GetClubsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IClubsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
            }
        }
    }

    /**
     * Accumulates the two inputs that build requires; a repeated setter call overwrites the
     * earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private ClubQuestionAnswerModule clubQuestionAnswerModule;

        private Builder() {
        }

        public Builder clubQuestionAnswerModule(ClubQuestionAnswerModule clubQuestionAnswerModuleParam) {
            // A null argument fails here with NullPointerException, so build can only find this
            // field unset if the setter was skipped.
            this.clubQuestionAnswerModule = Preconditions.checkNotNull(clubQuestionAnswerModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException for an unset input, checking the module before
         * AppComponent; each successful call yields an independent component with its own
         * presenter.
         */
        public ClubQuestionAnswerComponent build() {
            Preconditions.checkBuilderRequirement(clubQuestionAnswerModule, ClubQuestionAnswerModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ClubQuestionAnswerComponentImpl(clubQuestionAnswerModule, appComponent);
        }
    }
}
