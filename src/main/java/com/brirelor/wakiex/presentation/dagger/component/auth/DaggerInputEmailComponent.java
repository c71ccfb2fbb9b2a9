/*
 * Builds the objects behind the email input presenter. The presenter receives a
 * RequestCodeByEmailUseCase assembled here, plus a local-profile use case, an AccountManager and a
 * navigation manager taken straight from the AppComponent. A Builder collects the module and the
 * AppComponent, and build() verifies both before constructing the component. Its initialize step
 * wires adapters around AppComponent getters into the module's presenter factory. The presenter is
 * cached per component, so getPresenter returns one instance for the component's lifetime.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract;
import android.accounts.AccountManager;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputEmailModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point: call builder(), supply both the module and the AppComponent, then call build().
 */
public final class DaggerInputEmailComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * One instance per build(), each with its own cached presenter.
     */
    private static final class InputEmailComponentImpl implements InputEmailComponent {

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        /**
         * The only use case assembled in this component; each get() makes a new one from the
         * executor, post-execution thread and auth repository providers.
         */
        private Provider<RequestCodeByEmailUseCase> requestCodeByEmailUseCaseProvider;

        /**
         * Not built here, unlike the use case above: its adapter returns whatever
         * AppComponent.getGetLocalProfileUseCase gives on each call.
         */
        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        /**
         * The Android account service, reached through the AppComponent rather than created here.
         */
        private Provider<AccountManager> getAccountManagerProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<InputEmailContract.IInputEmailPresenter> provideInputEmailPresenter$app_releaseProvider;

        private final InputEmailComponentImpl inputEmailComponentImpl = this;

        private InputEmailComponentImpl(InputEmailModule inputEmailModuleParam, AppComponent appComponentParam) {
            initialize(inputEmailModuleParam, appComponentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(InputEmailModule inputEmailModuleParam, AppComponent appComponentParam) {
            // The first three providers must be assigned before the use case factory is created,
            // because create captures their current values; null fields here would reach the
            // factory.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
            this.requestCodeByEmailUseCaseProvider = RequestCodeByEmailUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getAuthRepositoryProvider);
            // These three adapters go to the presenter factory directly, with no use case factory
            // in between.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
            this.getAccountManagerProvider = new GetAccountManagerProvider(appComponentParam);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
            // The arguments follow the presenter factory's order: email code request, local
            // profile, account manager, navigation manager. DoubleCheck caches the result so every
            // later getPresenter call receives the same presenter.
            this.provideInputEmailPresenter$app_releaseProvider = DoubleCheck.provider(InputEmailModule_ProvideInputEmailPresenter$app_releaseFactory.create(inputEmailModuleParam, requestCodeByEmailUseCaseProvider, getGetLocalProfileUseCaseProvider, getAccountManagerProvider, getNavigationManagerProvider));
        }

        @Override
        public InputEmailContract.IInputEmailPresenter getPresenter() {
            // The first call triggers all the AppComponent lookups and builds the presenter; later
            // calls return the cached object.
            return provideInputEmailPresenter$app_releaseProvider.get();
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Throws NullPointerException if the AppComponent returns null; every adapter in
                // this component applies the same check.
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

        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                // The AppComponent's result is returned as-is after the null check, so this
                // component neither builds nor wraps the use case.
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        private static final class GetAccountManagerProvider implements Provider<AccountManager> {
            private final AppComponent appComponent;

            GetAccountManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountManager get() {
                // If the AppComponent returns no AccountManager, presenter creation fails here
                // with NullPointerException.
                return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
            }
        }

        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public INavigationManager get() {
                // Looked up only while the presenter is being built; the cached presenter keeps
                // whatever navigation manager it received then.
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }
    }

    public static final class Builder {

        private AppComponent appComponent;

        private InputEmailModule inputEmailModule;

        private Builder() {
        }

        public Builder inputEmailModule(InputEmailModule inputEmailModule) {
            // Rejects null at once; a repeat call replaces the module set earlier.
            this.inputEmailModule = Preconditions.checkNotNull(inputEmailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public InputEmailComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was never
            // called; the setters may be called in either order.
            Preconditions.checkBuilderRequirement(inputEmailModule, InputEmailModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new InputEmailComponentImpl(inputEmailModule, appComponent);
        }
    }
}
