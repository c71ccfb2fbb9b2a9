/*
 * Builds the objects behind the presenter that confirms a phone contact change. That presenter
 * takes three use cases: one updates the profile phone contact through the user repository, and
 * two request a code or a call through the auth repository. A Builder collects the module and an
 * AppComponent. The component adapts AppComponent getters into providers, passes them to the use
 * case factories, and hands those factories to the module's presenter factory. The presenter is
 * cached per component instance, and the use cases and AppComponent lookups happen only when it is
 * first built.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfilePhoneContactUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfilePhoneContactUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactPhoneConfirmationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point: call builder(), supply both the module and the AppComponent, then call build().
 */
public final class DaggerEditContactPhoneConfirmationComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * One instance per build(); its cached presenter is not shared with other builds.
     */
    private static final class EditContactPhoneConfirmationComponentImpl implements EditContactPhoneConfirmationComponent {

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IUserRepository> getProfileRepositoryProvider;

        /**
         * Built from the thread executor, post-execution thread and user repository providers,
         * with a new use case on each get().
         */
        private Provider<UpdateProfilePhoneContactUseCase> updateProfilePhoneContactUseCaseProvider;

        /**
         * Shared by both request use cases below, so code requests and call requests go through
         * the same AppComponent getter.
         */
        private Provider<IAuthRepository> getAuthRepositoryProvider;

        /**
         * Like the call request factory below it, this factory creates a new use case on each
         * get() from the shared executor, post-execution thread and auth repository providers.
         */
        private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

        private Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

        private Provider<EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter> provideEditContactPhoneConfirmationPresenter$app_releaseProvider;

        private final EditContactPhoneConfirmationComponentImpl editContactPhoneConfirmationComponentImpl = this;

        private EditContactPhoneConfirmationComponentImpl(EditContactPhoneConfirmationModule editContactPhoneConfirmationModuleParam, AppComponent appComponentParam) {
            initialize(editContactPhoneConfirmationModuleParam, appComponentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(EditContactPhoneConfirmationModule editContactPhoneConfirmationModuleParam, AppComponent appComponentParam) {
            // The thread executor and post-execution thread providers are created once here and
            // reused by all three use case factories that follow.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            this.updateProfilePhoneContactUseCaseProvider = UpdateProfilePhoneContactUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // Assigned after the profile use case factory but before the two request factories
            // that need it; each create call captures the field's current value, so this line
            // cannot move below them.
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
            this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getAuthRepositoryProvider);
            this.requestCallByPhoneUseCaseProvider = RequestCallByPhoneUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getAuthRepositoryProvider);
            // The arguments follow the presenter factory's order: profile update, code request,
            // call request. DoubleCheck caches the first presenter, so every later getPresenter
            // call, from any thread, gets that same object.
            this.provideEditContactPhoneConfirmationPresenter$app_releaseProvider = DoubleCheck.provider(EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory.create(editContactPhoneConfirmationModuleParam, updateProfilePhoneContactUseCaseProvider, requestCodeByPhoneUseCaseProvider, requestCallByPhoneUseCaseProvider));
        }

        @Override
        public EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter getPresenter() {
            // The first call builds all three use cases and the presenter; later calls return the
            // cached presenter.
            return provideEditContactPhoneConfirmationPresenter$app_releaseProvider.get();
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Throws NullPointerException if the AppComponent yields null; the same check
                // guards each adapter in this component.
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

        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                // Read once for each request use case that is built, so the code and call use
                // cases each trigger their own AppComponent lookup.
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }
    }

    public static final class Builder {

        private AppComponent appComponent;

        private EditContactPhoneConfirmationModule editContactPhoneConfirmationModule;

        private Builder() {
        }

        public Builder editContactPhoneConfirmationModule(EditContactPhoneConfirmationModule editContactPhoneConfirmationModule) {
            // Rejects null at once; a repeat call overwrites the module set earlier.
            this.editContactPhoneConfirmationModule = Preconditions.checkNotNull(editContactPhoneConfirmationModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EditContactPhoneConfirmationComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was skipped;
            // the setters may be called in either order.
            Preconditions.checkBuilderRequirement(editContactPhoneConfirmationModule, EditContactPhoneConfirmationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EditContactPhoneConfirmationComponentImpl(editContactPhoneConfirmationModule, appComponent);
        }
    }
}
