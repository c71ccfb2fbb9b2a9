/*
 * Builds and holds the dependencies for the edit-poll presenter. A caller gets a Builder, supplies
 * an EditPollModule and an AppComponent, and calls build, whose initialize wires all providers
 * once. Adapters forward each request to an AppComponent getter. Two use cases are made by
 * factories: the takeoff-status one from the auth repository alone, and the analytics one from the
 * executor pair plus the analytics repository. These join preferences, navigation and the
 * paid-features manager in the module's presenter factory, whose result is cached per component.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.module.attachments.EditPollModule;
import com.brirelor.wakiex.presentation.dagger.module.attachments.EditPollModule_ProvideEditPollPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers create the component only through builder(); the implementation class is private and
 * exposed as EditPollComponent.
 */
public final class DaggerEditPollComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters must be called before build; order between them does not matter, and a repeated
     * call keeps the last value.
     */
    public static final class Builder {
        private EditPollModule editPollModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder editPollModule(EditPollModule editPollModule) {
            // A null module is rejected here with NullPointerException instead of being stored.
            this.editPollModule = Preconditions.checkNotNull(editPollModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called, before any provider is
         * created.
         */
        public EditPollComponent build() {
            Preconditions.checkBuilderRequirement(editPollModule, EditPollModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // A new component, and so a new cached presenter, results from every build call.
            return new EditPollComponentImpl(editPollModule, appComponent);
        }
    }

    /**
     * Provider fields are set once in initialize and then only read.
     */
    private static final class EditPollComponentImpl implements EditPollComponent {
        private final EditPollComponentImpl editPollComponentImpl = this;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

        /**
         * The only DoubleCheck-wrapped field, so it is the only one that keeps its first result.
         */
        private Provider<EditPollContract.IEditPollPresenter> provideEditPollPresenterProvider;

        private EditPollComponentImpl(EditPollModule editPollModuleParam,
                AppComponent appComponentParam) {

            initialize(editPollModuleParam, appComponentParam);
        }

        /**
         * Order matters: each factory captures the provider fields as they stand when create runs.
         * For example, GetLocalTakeoffStatusUseCase_Factory.create reads
         * getAuthRepositoryProvider, so that adapter must be assigned first; otherwise the factory
         * would hold null.
         */
        private void initialize(final EditPollModule editPollModuleParam,
                final AppComponent appComponentParam) {
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
            // This use case gets only the auth repository provider, with no thread executor or
            // post-execution thread, unlike the analytics use case below.
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
            // Uses the executor and post-execution providers assigned just above together with the
            // analytics adapter.
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
            // DoubleCheck.provider calls the factory on the first get only and caches the
            // presenter with locking, so concurrent getPresenter calls on one component share one
            // instance.
            this.provideEditPollPresenterProvider = DoubleCheck.provider(EditPollModule_ProvideEditPollPresenterFactory.create(editPollModuleParam, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider));
        }

        @Override
        public EditPollContract.IEditPollPresenter getPresenter() {
            // The first call builds the presenter and asks the AppComponent getters behind its
            // inputs; later calls return the cached presenter.
            return provideEditPollPresenterProvider.get();
        }

        /**
         * Stores the AppComponent and asks it again on every get, with no caching of its own.
         */
        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                // checkNotNullFromComponent turns a null from getAuthRepository into a
                // NullPointerException at the point of use.
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // Shared only by the analytics use-case factory in this component.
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

        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAnalyticsRepository get() {
                // A null repository here fails when the analytics use case is first built.
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }

        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                // Preferences go straight to the presenter factory without a use case in between.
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
                // Navigation is also passed straight to the presenter factory; a null from the
                // AppComponent is rejected here.
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }

        /**
         * Supplies the paid-features manager, which this presenter receives; the edit-languages
         * component has no such dependency.
         */
        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                // Like the other adapters, it throws NullPointerException if
                // getPaidFeaturesManager returns null.
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }
    }
}
