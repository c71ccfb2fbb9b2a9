/*
 * Builds the objects behind the presenter that confirms an email contact change. A Builder
 * collects a module and an AppComponent, and build() checks that both were supplied. The component
 * then wraps three AppComponent getters (thread executor, post-execution thread, user repository)
 * as providers and feeds them to an UpdateProfileEmailContactUseCase factory. The module's
 * presenter factory consumes that use case factory. Nothing is read from the AppComponent until
 * the presenter is first requested, and each component instance creates its presenter once.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileEmailContactUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileEmailContactUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactEmailConfirmationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point: call builder(), supply both the module and the AppComponent, then call build().
 */
public final class DaggerEditContactEmailConfirmationComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the provider chain for one built component; each instance keeps its own cached
     * presenter, so two separate builds yield two separate presenters.
     */
    private static final class EditContactEmailConfirmationComponentImpl implements EditContactEmailConfirmationComponent {

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IUserRepository> getProfileRepositoryProvider;

        /**
         * Unscoped factory that builds a fresh use case from the three providers above on every
         * get(); it is passed only to the presenter factory below.
         */
        private Provider<UpdateProfileEmailContactUseCase> updateProfileEmailContactUseCaseProvider;

        private Provider<EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter> provideConfirmEmailPresenter$app_releaseProvider;

        private final EditContactEmailConfirmationComponentImpl editContactEmailConfirmationComponentImpl = this;

        private EditContactEmailConfirmationComponentImpl(EditContactEmailConfirmationModule editContactEmailConfirmationModuleParam, AppComponent appComponentParam) {
            initialize(editContactEmailConfirmationModuleParam, appComponentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(EditContactEmailConfirmationModule editContactEmailConfirmationModuleParam, AppComponent appComponentParam) {
            // The adapters created here only store the AppComponent; its getters run later, each
            // time a use case is built.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            // The three provider fields must already be assigned, because create receives their
            // current values; moving this line above them would hand the factory null providers.
            this.updateProfileEmailContactUseCaseProvider = UpdateProfileEmailContactUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // DoubleCheck caches the module's presenter factory under a lock, so even concurrent
            // first calls to getPresenter end up with a single presenter.
            this.provideConfirmEmailPresenter$app_releaseProvider = DoubleCheck.provider(EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory.create(editContactEmailConfirmationModuleParam, updateProfileEmailContactUseCaseProvider));
        }

        @Override
        public EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter getPresenter() {
            // The first call runs the whole chain set up in initialize, building the use case and
            // then the presenter; later calls return the cached presenter.
            return provideConfirmEmailPresenter$app_releaseProvider.get();
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Throws NullPointerException if the AppComponent returns null, instead of passing
                // null into the use case.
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
    }

    public static final class Builder {

        private AppComponent appComponent;

        private EditContactEmailConfirmationModule editContactEmailConfirmationModule;

        private Builder() {
        }

        public Builder editContactEmailConfirmationModule(EditContactEmailConfirmationModule editContactEmailConfirmationModule) {
            // Rejects null at once; calling this again replaces the module set earlier.
            this.editContactEmailConfirmationModule = Preconditions.checkNotNull(editContactEmailConfirmationModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EditContactEmailConfirmationComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was never
            // called; the setters may be called in either order.
            Preconditions.checkBuilderRequirement(editContactEmailConfirmationModule, EditContactEmailConfirmationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EditContactEmailConfirmationComponentImpl(editContactEmailConfirmationModule, appComponent);
        }
    }
}
