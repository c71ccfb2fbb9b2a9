/*
 * Builds and holds the dependencies for the edit-languages presenter. A caller gets a Builder,
 * supplies both an EditLanguagesModule and an AppComponent, then calls build. build creates a
 * component whose initialize wires every provider once. Most providers are adapters that ask the
 * AppComponent on each request. Three use cases are made by their factories from the shared thread
 * executor, the post-execution thread and one repository each. All of these feed the module's
 * presenter factory, which is wrapped so that one component hands out a single presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase;
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.module.EditLanguagesModule;
import com.brirelor.wakiex.presentation.dagger.module.EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only builder() is public here; the component implementation is private, so callers reach it only
 * through the EditLanguagesComponent interface.
 */
public final class DaggerEditLanguagesComponent {
    /**
     * Each call returns a new, independent Builder, so components built from separate builders do
     * not share a presenter.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two required inputs; the setters may be called in any order, and calling one
     * twice keeps the last value.
     */
    public static final class Builder {
        private EditLanguagesModule editLanguagesModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder editLanguagesModule(EditLanguagesModule editLanguagesModule) {
            // checkNotNull throws NullPointerException at once on null, so a null module fails
            // here rather than later inside the graph.
            this.editLanguagesModule = Preconditions.checkNotNull(editLanguagesModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both checkBuilderRequirement calls throw IllegalStateException naming the class whose
         * setter was never called, so build cannot produce a half-wired component.
         */
        public EditLanguagesComponent build() {
            Preconditions.checkBuilderRequirement(editLanguagesModule, EditLanguagesModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every build makes a fresh component with its own providers; nothing is cached across
            // builds.
            return new EditLanguagesComponentImpl(editLanguagesModule, appComponent);
        }
    }

    /**
     * Each provider field is assigned once in initialize and never reassigned, so the wiring is
     * fixed for the life of the component.
     */
    private static final class EditLanguagesComponentImpl implements EditLanguagesComponent {
        private final EditLanguagesComponentImpl editLanguagesComponentImpl = this;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<ILanguagesRepository> getLanguagesRepositoryProvider;

        private Provider<GetPriorityLanguagesUseCase> getPriorityLanguagesUseCaseProvider;

        private Provider<IUserRepository> getProfileRepositoryProvider;

        private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        /**
         * Unlike the other fields, this provider holds a DoubleCheck wrapper, which makes it the
         * only one that remembers what it returned.
         */
        private Provider<EditLanguagesContract.IEditLanguagesPresenter> provideEditLanguagesPresenter$app_releaseProvider;

        private EditLanguagesComponentImpl(EditLanguagesModule editLanguagesModuleParam,
                AppComponent appComponentParam) {

            initialize(editLanguagesModuleParam, appComponentParam);
        }

        /**
         * Order matters: each create call takes the provider fields as they are at that moment.
         * The AppComponent adapters must therefore be assigned before the factories that use them.
         * For example, the factory call on the getPriorityLanguagesUseCaseProvider line reads
         * getThreadExecutorProvider, which must already be set; moving it later would pass null.
         */
        private void initialize(final EditLanguagesModule editLanguagesModuleParam,
                final AppComponent appComponentParam) {
            // Creating an adapter only stores the AppComponent; nothing is resolved until get is
            // first called.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getLanguagesRepositoryProvider = new GetLanguagesRepositoryProvider(appComponentParam);
            // The executor and post-execution providers are shared by all three use-case factories
            // here; the factories differ only in the repository provider they receive.
            this.getPriorityLanguagesUseCaseProvider = GetPriorityLanguagesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLanguagesRepositoryProvider);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
            // DoubleCheck.provider runs the wrapped factory on the first get and caches the result
            // with locking. The presenter is therefore built at most once per component, even when
            // getPresenter is called from several threads.
            this.provideEditLanguagesPresenter$app_releaseProvider = DoubleCheck.provider(EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory.create(editLanguagesModuleParam, getGetLocalProfileUseCaseProvider, getPriorityLanguagesUseCaseProvider, saveProfileUseCaseProvider, sendAnalyticsUseCaseProvider, getGlobalPreferencesProvider, getNavigationManagerProvider));
        }

        @Override
        public EditLanguagesContract.IEditLanguagesPresenter getPresenter() {
            // The first call triggers presenter construction, which is when the AppComponent
            // getters it depends on are first asked; later calls return the cached presenter.
            return provideEditLanguagesPresenter$app_releaseProvider.get();
        }

        /**
         * Forwards to AppComponent on every get without caching, so whether callers see one shared
         * instance or new ones is decided by the AppComponent.
         */
        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                // checkNotNullFromComponent throws NullPointerException if the AppComponent getter
                // returns null, instead of passing null into the presenter factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // The same executor adapter instance is handed to all three use-case factories,
                // but each get still asks the AppComponent again.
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

        private static final class GetLanguagesRepositoryProvider implements Provider<ILanguagesRepository> {
            private final AppComponent appComponent;

            GetLanguagesRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ILanguagesRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLanguagesRepository());
            }
        }

        private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
            private final AppComponent appComponent;

            GetProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IUserRepository get() {
                // Feeds only the save-profile use case; the AppComponent getter here is
                // getProfileRepository, typed as IUserRepository.
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAnalyticsRepository get() {
                // Feeds only the analytics use case; a null from the AppComponent getter fails
                // when the analytics use case is first built.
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
                // Passed directly to the presenter factory rather than through a use case.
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
                // Passed directly to the presenter factory as well; like every adapter here it
                // rejects null from the AppComponent.
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }
    }
}
