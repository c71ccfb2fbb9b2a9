/*
 * Builds a club-privacy presenter from a ClubPrivacyModule and a parent AppComponent. The Builder
 * gathers both inputs and constructs ClubPrivacyComponentImpl. In that class, initialize wires
 * adapters for the thread executor, post-execution thread and clubs repository into an
 * UpdateClubUseCase provider, then feeds that provider to the module's presenter factory. Because
 * the presenter provider is wrapped in DoubleCheck, every getPresenter call on one component
 * returns the same instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubPrivacyModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubPrivacyModule_ProvideClubPrivacyPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This is the only public way in; the implementation class and the Builder constructor are both
 * private.
 */
public final class DaggerClubPrivacyComponent {
    public static Builder builder() {
        return new Builder();
    }

    private static final class ClubPrivacyComponentImpl implements ClubPrivacyComponent {
        private final ClubPrivacyComponentImpl clubPrivacyComponentImpl = this;

        /**
         * Each provider field is set once by initialize during construction; nothing is fetched
         * from AppComponent until the presenter is first requested.
         */
        private Provider<IClubsRepository> getClubsRepositoryProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<UpdateClubUseCase> updateClubUseCaseProvider;

        private Provider<ClubPrivacyContract.IClubPrivacyPresenter>
                provideClubPrivacyPresenterProvider;

        /**
         * The arguments are already null-checked by Builder.build before this constructor runs.
         */
        private ClubPrivacyComponentImpl(ClubPrivacyModule clubPrivacyModuleParam,
                AppComponent appComponentParam) {
            initialize(clubPrivacyModuleParam, appComponentParam);
        }

        private void initialize(final ClubPrivacyModule clubPrivacyModuleParam,
                final AppComponent appComponentParam) {
            // These adapters have to exist before UpdateClubUseCase_Factory.create is called,
            // since create captures the field values as they are at that moment.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
            // Left unwrapped, so this component keeps no cached UpdateClubUseCase of its own.
            this.updateClubUseCaseProvider = UpdateClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
            // The DoubleCheck wrapper runs the module's presenter factory on the first get() only
            // and hands back the stored presenter on every later call.
            this.provideClubPrivacyPresenterProvider = DoubleCheck.provider(ClubPrivacyModule_ProvideClubPrivacyPresenterFactory.create(clubPrivacyModuleParam, updateClubUseCaseProvider));
        }

        /**
         * On the first call this triggers the whole chain, from the presenter factory down to the
         * AppComponent accessors; later calls skip it and return the stored presenter.
         */
        @Override
        public ClubPrivacyContract.IClubPrivacyPresenter getPresenter() {
            return provideClubPrivacyPresenterProvider.get();
        }

        /**
         * Forwards to AppComponent on each get() without keeping the result.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // A null from AppComponent becomes a NullPointerException at this point instead of
                // being passed on.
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
     * Holds the module and the AppComponent until build; setting either one twice keeps only the
     * latest value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private ClubPrivacyModule clubPrivacyModule;

        private Builder() {
        }

        public Builder clubPrivacyModule(ClubPrivacyModule clubPrivacyModuleParam) {
            // Passing null throws NullPointerException immediately, rather than waiting for build.
            this.clubPrivacyModule = Preconditions.checkNotNull(clubPrivacyModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException when the module or AppComponent was never set, with the
         * module checked first; each call returns a fresh component.
         */
        public ClubPrivacyComponent build() {
            Preconditions.checkBuilderRequirement(clubPrivacyModule, ClubPrivacyModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ClubPrivacyComponentImpl(clubPrivacyModule, appComponent);
        }
    }
}
