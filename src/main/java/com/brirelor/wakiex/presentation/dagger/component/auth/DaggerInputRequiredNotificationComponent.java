/*
 * Wires the presenter for the input-required-notification screen from a module and an AppComponent
 * that are gathered and checked by a Builder. The private implementation builds its providers once
 * in initialize. The thread executor, post-execution thread and tools repository are fetched from
 * the AppComponent on demand and combined into a SendDevicePermissionsUseCase factory. That
 * factory and the module are the only inputs to the presenter factory, since this graph takes no
 * preferences. The presenter provider is cached, so each component yields one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredNotificationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerInputRequiredNotificationComponent {
    // Returns a fresh Builder; both the module and the AppComponent must be set on it before
    // build.
    public static Builder builder() {
        return new Builder();
    }

    private static final class InputRequiredNotificationComponentImpl implements InputRequiredNotificationComponent {
        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IToolsRepository> getToolsRepositoryProvider;

        private Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

        private Provider<InputRequiredNotificationContract.IInputRequiredNotificationPresenter> provideInputRequiredNotificationPresenter$app_releaseProvider;

        private final InputRequiredNotificationComponentImpl inputRequiredNotificationComponentImpl = this;

        /**
         * Only reachable from Builder.build, after both arguments have passed the null checks.
         */
        private InputRequiredNotificationComponentImpl(InputRequiredNotificationModule inputRequiredNotificationModuleParam, AppComponent appComponentParam) {
            initialize(inputRequiredNotificationModuleParam, appComponentParam);
        }

        /**
         * Each provider must be assigned before the line that passes it to create, because the
         * call receives the field's value at that moment. Reordering these lines would hand null
         * to the factory.
         */
        private void initialize(final InputRequiredNotificationModule inputRequiredNotificationModuleParam, final AppComponent appComponentParam) {
            // The adapters store the AppComponent only, so the parent is not queried until a get
            // happens.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponentParam);
            // This use-case provider is not cached here; only the presenter provider on the next
            // line is wrapped in DoubleCheck.
            this.sendDevicePermissionsUseCaseProvider = SendDevicePermissionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
            // DoubleCheck.provider memoizes the first value with double-checked locking. The
            // presenter factory therefore runs once per component, even under concurrent
            // getPresenter calls.
            this.provideInputRequiredNotificationPresenter$app_releaseProvider = DoubleCheck.provider(InputRequiredNotificationModule_ProvideInputRequiredNotificationPresenter$app_releaseFactory.create(inputRequiredNotificationModuleParam, sendDevicePermissionsUseCaseProvider));
        }

        @Override
        public InputRequiredNotificationContract.IInputRequiredNotificationPresenter getPresenter() {
            return provideInputRequiredNotificationPresenter$app_releaseProvider.get();
        }

        /**
         * Fetches the thread executor from the parent on every get. checkNotNullFromComponent
         * throws NullPointerException if the parent returns null.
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
         * Resolves the post-execution thread lazily from the parent, with the same null rejection.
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
         * Resolves the tools repository lazily from the parent, with the same null rejection.
         */
        private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
            private final AppComponent appComponent;

            GetToolsRepositoryProvider(AppComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public IToolsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
            }
        }
    }

    // Holds the two required inputs until build. Setters may run in any order and may overwrite
    // earlier values.
    public static final class Builder {
        private InputRequiredNotificationModule inputRequiredNotificationModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder inputRequiredNotificationModule(
                InputRequiredNotificationModule inputRequiredNotificationModuleParam) {
            // A null module is rejected immediately with NullPointerException.
            this.inputRequiredNotificationModule = Preconditions.checkNotNull(inputRequiredNotificationModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // A null AppComponent is likewise rejected at the setter rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException naming whichever required input was never set. Each call
         * produces an independent component with its own cached presenter.
         */
        public InputRequiredNotificationComponent build() {
            Preconditions.checkBuilderRequirement(inputRequiredNotificationModule, InputRequiredNotificationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new InputRequiredNotificationComponentImpl(inputRequiredNotificationModule, appComponent);
        }
    }
}
