/*
 * Builds the presenter for a gift promo popup from a module and an AppComponent. The
 * implementation wires AppComponent adapters into two use cases. One reads local takeoff status
 * through the auth repository, and the other sends analytics on the shared executor threads. The
 * module's factory turns both into a presenter that is cached per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftPromoPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGiftPromoPopupComponent {

    /**
     * Each call returns a new builder with neither input set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GiftPromoPopupModule giftPromoPopupModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException immediately; a later call overwrites an
         * earlier value.
         */
        public Builder giftPromoPopupModule(GiftPromoPopupModule giftPromoPopupModule) {
            this.giftPromoPopupModule = Preconditions.checkNotNull(giftPromoPopupModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was skipped. Each successful build yields
         * a separate component with its own cached presenter.
         */
        public GiftPromoPopupComponent build() {
            Preconditions.checkBuilderRequirement(giftPromoPopupModule, GiftPromoPopupModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GiftPromoPopupComponentImpl(giftPromoPopupModule, appComponent);
        }
    }

    /**
     * Fields are assigned once in initialize, which the constructor calls before the instance
     * reaches any caller.
     */
    private static final class GiftPromoPopupComponentImpl implements GiftPromoPopupComponent {
        private final GiftPromoPopupComponentImpl giftPromoPopupComponentImpl;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<GiftPromoPopupContract.IGiftPromoPopupPresenter> provideGiftPromoPopupPresenterProvider;

        private GiftPromoPopupComponentImpl(GiftPromoPopupModule giftPromoPopupModule, AppComponent appComponent) {
            this.giftPromoPopupComponentImpl = this;
            initialize(giftPromoPopupModule, appComponent);
        }

        /**
         * Providers must be assigned in this order because each factory line reads fields set
         * above it; a field read before assignment would still be null. Nothing here calls
         * AppComponent yet, since the adapters only do so inside get().
         */
        private void initialize(final GiftPromoPopupModule giftPromoPopupModule, final AppComponent appComponent) {
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
            // Unlike the analytics use case, this factory receives only the auth repository
            // provider and no executor providers.
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            // DoubleCheck makes the presenter a single instance per component: it is built on the
            // first get and returned unchanged afterwards.
            this.provideGiftPromoPopupPresenterProvider = DoubleCheck.provider(GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory.create(giftPromoPopupModule, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider));
        }

        @Override
        public GiftPromoPopupContract.IGiftPromoPopupPresenter getPresenter() {
            // The first call builds both use cases and the presenter; later calls return the
            // cached one.
            return provideGiftPromoPopupPresenterProvider.get();
        }

        /**
         * Reads the auth repository from AppComponent on every get, with no local caching.
         */
        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                // A null from AppComponent raises NullPointerException here, at the time the
                // presenter is built.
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
                return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Same per-call lookup as the other adapters. The result is shared only through the
         * analytics use case in this component.
         */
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
                // A null analytics repository fails here with NullPointerException when the
                // presenter is first requested.
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }
    }
}
