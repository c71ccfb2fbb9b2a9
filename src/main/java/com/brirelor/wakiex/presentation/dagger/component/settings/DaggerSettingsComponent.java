/*
 * Builds the settings screen's presenter from a settings module plus objects borrowed from a
 * parent AppComponent. A caller creates a Builder, supplies the AppComponent (required) and
 * optionally a SettingsModule, then calls build(). build() creates SettingsComponentImpl, whose
 * initialize() wires one Provider per dependency. Most providers just delegate to a getter on the
 * parent; use-case providers combine the shared executor providers with a repository provider.
 * getPresenter() hands all of them to the module's presenter factory and caches the result, so
 * each component instance yields a single presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract;
import android.content.ClipboardManager;

import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LogoutUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LogoutUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.SettingsModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point holding the builder and the private component implementation; it is never
 * instantiated itself, so builder() is the only way in.
 */
public final class DaggerSettingsComponent {
    /**
     * Returns a fresh Builder each time, so components built from separate builders share nothing
     * held here, not even the presenter.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the provider graph for one component instance. All state lives in the provider fields,
     * which are assigned once during construction and only read afterwards.
     */
    private static final class SettingsComponentImpl
            implements SettingsComponent {
        private final SettingsComponentImpl settingsComponentImpl = this;

        /**
         * These fields are not final because initialize() assigns them rather than the
         * constructor. They are read only after initialize() returns, through getPresenter().
         */
        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;
        private Provider<ClipboardManager> getClipboardManagerProvider;
        private Provider<TalkSessionManager> getTalkSessionManagerProvider;
        private Provider<ThreadExecutor> getThreadExecutorProvider;
        private Provider<PostExecutionThread> getPostExecutionThreadProvider;
        private Provider<IUserRepository> getProfileRepositoryProvider;
        private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;
        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;
        private Provider<AppPreferences> getGlobalPreferencesProvider;
        private Provider<IAuthRepository> getAuthRepositoryProvider;
        private Provider<WsMessageHandler> getWsMessageHandlerProvider;
        private Provider<LogoutUseCase> logoutUseCaseProvider;
        private Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;
        private Provider<INavigationManager> getNavigationManagerProvider;
        private Provider<SettingsContract.ISettingsPresenter> provideSettingsPresenterProvider;
        private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;
        private Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;
        private Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;
        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;
        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;
        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
        private Provider<IToolsRepository> getToolsRepositoryProvider;
        private Provider<IBillingManager> getBillingManagerProvider;

        /**
         * The constructor does nothing but wire providers, so building a component creates no
         * presenter and no use case. Work is deferred until getPresenter() first calls get().
         */
        private SettingsComponentImpl(SettingsModule settingsModuleParam, AppComponent appComponentParam) {

            initialize(settingsModuleParam, appComponentParam);
        }

        /**
         * Order matters here. Each create(...) call receives the current value of the fields it is
         * passed. If a line moved above the assignment of a field it uses, that factory would
         * capture null and fail only later, when the presenter is first requested. The presenter
         * provider is therefore assigned last, after all fifteen providers it takes.
         */
        private void initialize(final SettingsModule settingsModuleParam, final AppComponent appComponentParam) {
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
            this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
            this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
            // The executor providers are reused by every use case below, so save, logout, Zendesk
            // update, restore, transfer and analytics all get their threads from whatever the
            // parent component returns.
            this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
            this.getWsMessageHandlerProvider = new GetWsMessageHandlerProvider(appComponentParam);
            // Logout and takeoff status both read from getAuthRepositoryProvider, which therefore
            // has to be assigned before either factory.
            this.logoutUseCaseProvider = LogoutUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
            this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponentParam);
            // getToolsRepositoryProvider is assigned just above, not with the other parent
            // getters, because this is the first line that consumes it.
            this.updateZendeskDataUseCaseProvider = UpdateZendeskDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
            this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
            // Restore and transfer both draw on the same paid-features repository provider.
            // Whether they end up with the same repository object depends on what the parent's
            // getter returns.
            this.restorePaymentsUseCaseProvider = RestorePaymentsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            this.transferSubscriptionUseCaseProvider = TransferSubscriptionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            // Unlike the other use cases, this one is built from the auth repository alone, with
            // no executor or post-execution thread providers.
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getBillingManagerProvider = new GetBillingManagerProvider(appComponentParam);
            // DoubleCheck.provider memoises the wrapped factory. The first get() builds the
            // presenter, and later calls on this component return that same object. Removing the
            // wrapper would give a new presenter, with new use cases, on every getPresenter()
            // call.
            this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(settingsModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, logoutUseCaseProvider, restorePaymentsUseCaseProvider, transferSubscriptionUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, updateZendeskDataUseCaseProvider, getWsMessageHandlerProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getBillingManagerProvider, getPaidFeaturesManagerProvider, getClipboardManagerProvider, getTalkSessionManagerProvider));
        }

        /**
         * Returns the cached presenter. The first call is where the parent's getters are actually
         * invoked, so a null from AppComponent surfaces here rather than in build().
         */
        @Override
        public SettingsContract.ISettingsPresenter getPresenter() {
            return provideSettingsPresenterProvider.get();
        }

        /**
         * Adapts one AppComponent getter into a Provider. Each get() calls the getter again and
         * keeps nothing, so any caching is decided by AppComponent. The delegating providers below
         * all follow this pattern for a different getter.
         */
        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                // checkNotNullFromComponent throws NullPointerException if the parent returns
                // null, instead of letting a null reach the presenter factory.
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }

        private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
            private final AppComponent appComponent;

            GetClipboardManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ClipboardManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
            }
        }

        /**
         * The talk session manager is passed straight to the presenter; no use case here depends
         * on it.
         */
        private static final class GetTalkSessionManagerProvider implements Provider<TalkSessionManager> {
            private final AppComponent appComponent;

            GetTalkSessionManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TalkSessionManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTalkSessionManager());
            }
        }

        /**
         * The thread executor, together with the post-execution thread below, feeds six use-case
         * factories. A null from the parent here breaks every one of them on first use.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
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
         * Supplies the user repository used only by the save-profile use case. Reading the local
         * profile goes through a ready-made use case from the parent instead.
         */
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

        /**
         * The local-profile use case comes from the parent, not from a factory here, so this
         * component does not choose its executors or repository.
         */
        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        /**
         * Supplies app preferences straight to the presenter; no use case here consumes it.
         */
        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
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

        /**
         * Supplies the WebSocket message handler straight to the presenter; no use case here
         * consumes it.
         */
        private static final class GetWsMessageHandlerProvider implements Provider<WsMessageHandler> {
            private final AppComponent appComponent;

            GetWsMessageHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public WsMessageHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getWsMessageHandler());
            }
        }

        private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
            private final AppComponent appComponent;

            GetToolsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IToolsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
            }
        }

        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public INavigationManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }

        /**
         * Shared by the restore-payments and transfer-subscription factories.
         */
        private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
            private final AppComponent appComponent;

            GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
            }
        }

        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAnalyticsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }

        /**
         * The billing manager goes only to the presenter. It is a separate provider from the
         * paid-features manager, and both are passed in.
         */
        private static final class GetBillingManagerProvider implements Provider<IBillingManager> {
            private final AppComponent appComponent;

            GetBillingManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IBillingManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getBillingManager());
            }
        }
    }

    /**
     * Collects the two inputs for build(). Setters can be called in any order and repeated, and
     * the last value wins.
     */
    public static final class Builder {
        private SettingsModule settingsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Optional. A null argument throws immediately, so "not set" can only mean the setter was
         * never called.
         */
        public Builder settingsModule(SettingsModule settingsModuleParam) {
            this.settingsModule = Preconditions.checkNotNull(settingsModuleParam);
            return this;
        }

        /**
         * Required. A null argument throws NullPointerException here, rather than
         * IllegalStateException at build().
         */
        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Each call creates a new component with its own presenter cache, even when the same
         * builder is reused with the same inputs.
         */
        public SettingsComponent build() {
            // When no module was supplied, a default one is made. Example:
            // builder().appComponent(app).build() uses new SettingsModule().
            if (settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            // Throws IllegalStateException naming AppComponent if appComponent(...) was never
            // called. There is no default for it, because every provider above reads from it.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponentImpl(settingsModule, appComponent);
        }
    }
}
