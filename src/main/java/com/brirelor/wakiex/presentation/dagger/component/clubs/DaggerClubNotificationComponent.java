/*
 * Builds a club-notification presenter from a ClubNotificationsModule and a parent AppComponent.
 * The Builder collects both inputs and passes them to ClubNotificationComponentImpl. Its
 * initialize method chains providers: three adapters pull the thread executor, post-execution
 * thread and clubs repository from AppComponent, a factory combines them into an
 * UpdateUserClubUseCase provider, and the module's presenter factory consumes that provider. The
 * presenter provider is wrapped in DoubleCheck, so getPresenter yields one shared presenter for
 * the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateUserClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateUserClubUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubNotificationsModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubNotificationsModule_ProvideClubNotificationPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers must start from builder(), because both the Builder constructor and the implementation
 * class are private.
 */
public final class DaggerClubNotificationComponent {
    public static Builder builder() {
        return new Builder();
    }

    private static final class ClubNotificationComponentImpl implements ClubNotificationComponent {
        private final ClubNotificationComponentImpl clubNotificationComponentImpl = this;

        /**
         * These provider fields are assigned only in initialize, which runs once from the
         * constructor; none of them is called until getPresenter runs.
         */
        private Provider<IClubsRepository> getClubsRepositoryProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<UpdateUserClubUseCase> updateUserClubUseCaseProvider;

        private Provider<ClubNotificationsContract.IClubNotificationsPresenter>
                provideClubNotificationPresenterProvider;

        /**
         * Only Builder.build calls this, and it does so after confirming that neither argument is
         * null.
         */
        private ClubNotificationComponentImpl(ClubNotificationsModule clubNotificationsModuleParam,
                AppComponent appComponentParam) {
            initialize(clubNotificationsModuleParam, appComponentParam);
        }

        private void initialize(final ClubNotificationsModule clubNotificationsModuleParam,
                final AppComponent appComponentParam) {
            // The three adapters must be assigned before the use case factory is created, because
            // create receives the current field values; reversing the order would hand it null
            // providers.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
            // This provider is not wrapped in DoubleCheck, so this component does not cache use
            // case instances itself.
            this.updateUserClubUseCaseProvider = UpdateUserClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
            // DoubleCheck memoizes the first result: the first get() runs the module factory with
            // the use case provider, and later calls return that same presenter.
            this.provideClubNotificationPresenterProvider = DoubleCheck.provider(ClubNotificationsModule_ProvideClubNotificationPresenterFactory.create(clubNotificationsModuleParam, updateUserClubUseCaseProvider));
        }

        /**
         * For example, two calls on one component return the same presenter object, while two
         * components built separately each hold their own presenter.
         */
        @Override
        public ClubNotificationsContract.IClubNotificationsPresenter getPresenter() {
            return provideClubNotificationPresenterProvider.get();
        }

        /**
         * Adapts AppComponent's accessor to the Provider interface; it stores no value, so each
         * get() asks AppComponent again.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Throws NullPointerException if AppComponent returns null, so null never reaches
                // the use case factory.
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
     * Collects the two required inputs; calling a setter a second time replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private ClubNotificationsModule clubNotificationsModule;

        private Builder() {
        }

        public Builder clubNotificationsModule(ClubNotificationsModule clubNotificationsModuleParam) {
            // Null is rejected here with NullPointerException, so a missing module at build time
            // can only mean this setter was never called.
            this.clubNotificationsModule = Preconditions.checkNotNull(clubNotificationsModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Fails with IllegalStateException if an input is unset, checking the module before
         * AppComponent; each successful call creates a new component with its own presenter.
         */
        public ClubNotificationComponent build() {
            Preconditions.checkBuilderRequirement(clubNotificationsModule, ClubNotificationsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ClubNotificationComponentImpl(clubNotificationsModule, appComponent);
        }
    }
}
