/*
 * Wires the presenter for the input-required-photo screen. A Builder gathers a module and an
 * AppComponent, and a private implementation connects the providers once in initialize. The global
 * preferences, thread executor, post-execution thread and analytics repository are pulled from the
 * AppComponent only when requested. The last three build a SendAnalyticsUseCase, which is passed
 * together with the preferences to the module's presenter factory. Caching the presenter provider
 * makes getPresenter return one instance per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredPhotoModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerInputRequiredPhotoComponent {
    // Returns a new Builder; build fails unless both setters were called on it first.
    public static Builder builder() {
        return new Builder();
    }

    private static final class InputRequiredPhotoComponentImpl implements InputRequiredPhotoComponent {
        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<InputRequiredPhotoContract.IInputRequiredPhotoPresenter> provideInputRequiredPhotoPresenterProvider;

        private final InputRequiredPhotoComponentImpl inputRequiredPhotoComponentImpl = this;

        /**
         * Reached only through Builder.build, so both arguments are already known to be non-null.
         */
        private InputRequiredPhotoComponentImpl(InputRequiredPhotoModule inputRequiredPhotoModuleParam, AppComponent appComponentParam) {
            initialize(inputRequiredPhotoModuleParam, appComponentParam);
        }

        /**
         * Assignment order is required because each create call captures the current field values.
         * A provider assigned after its use would be passed in as null.
         */
        private void initialize(final InputRequiredPhotoModule inputRequiredPhotoModuleParam, final AppComponent appComponentParam) {
            // Each adapter keeps only the AppComponent, so the parent is not consulted until a get
            // call arrives.
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
            // The use-case provider stays uncached; DoubleCheck is applied only to the presenter
            // provider below.
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            // DoubleCheck.provider keeps the first result under double-checked locking. The photo
            // presenter factory therefore runs at most once per component, even when several
            // threads call getPresenter.
            this.provideInputRequiredPhotoPresenterProvider = DoubleCheck.provider(InputRequiredPhotoModule_ProvideInputRequiredPhotoPresenterFactory.create(inputRequiredPhotoModuleParam, getGlobalPreferencesProvider, sendAnalyticsUseCaseProvider));
        }

        @Override
        public InputRequiredPhotoContract.IInputRequiredPhotoPresenter getPresenter() {
            return provideInputRequiredPhotoPresenterProvider.get();
        }

        /**
         * Asks AppComponent.getGlobalPreferences on every get. checkNotNullFromComponent throws
         * NullPointerException instead of handing a null to the presenter factory.
         */
        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
            }
        }

        /**
         * Resolves the thread executor lazily from the parent and rejects null the same way.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Resolves the post-execution thread lazily from the parent, with the same null check.
         */
        private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
            private final AppComponent appComponent;

            GetPostExecutionThreadProvider(AppComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
            }
        }

        /**
         * Resolves the analytics repository lazily from the parent, with the same null check.
         */
        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public IAnalyticsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }
    }

    // Collects the module and the AppComponent; calling a setter again replaces the previous
    // value.
    public static final class Builder {
        private InputRequiredPhotoModule inputRequiredPhotoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder inputRequiredPhotoModule(InputRequiredPhotoModule inputRequiredPhotoModuleParam) {
            // A null module throws NullPointerException at this point.
            this.inputRequiredPhotoModule = Preconditions.checkNotNull(inputRequiredPhotoModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class of any input left
         * unset. Every build returns a distinct component with its own presenter cache.
         */
        public InputRequiredPhotoComponent build() {
            Preconditions.checkBuilderRequirement(inputRequiredPhotoModule, InputRequiredPhotoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new InputRequiredPhotoComponentImpl(inputRequiredPhotoModule, appComponent);
        }
    }
}
