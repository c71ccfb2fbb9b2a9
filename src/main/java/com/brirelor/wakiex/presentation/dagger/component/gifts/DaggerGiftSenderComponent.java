/*
 * Builds the presenter that sends gifts, from a module and an AppComponent. Only one use case is
 * assembled here: local takeoff status over the auth repository. The app preferences, paid
 * features manager and navigation manager come straight from AppComponent. All four providers feed
 * the module's presenter factory, whose result is cached, so one component always hands out the
 * same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftSenderModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftSenderModule_ProvideGiftSenderPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGiftSenderComponent {

    /**
     * Returns a new builder on each call; both setters are required before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GiftSenderModule giftSenderModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with NullPointerException on null; repeated calls keep the last module.
         */
        public Builder giftSenderModule(GiftSenderModule giftSenderModule) {
            this.giftSenderModule = Preconditions.checkNotNull(giftSenderModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming whichever of the two classes was never supplied.
         * Otherwise it returns a new component with its own presenter cache.
         */
        public GiftSenderComponent build() {
            Preconditions.checkBuilderRequirement(giftSenderModule, GiftSenderModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GiftSenderComponentImpl(giftSenderModule, appComponent);
        }
    }

    /**
     * The provider fields are set once in initialize and only read after that.
     */
    private static final class GiftSenderComponentImpl implements GiftSenderComponent {
        private final GiftSenderComponentImpl giftSenderComponentImpl;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<GiftSenderContract.IGiftSenderPresenter> provideGiftSenderPresenterProvider;

        private GiftSenderComponentImpl(GiftSenderModule giftSenderModule, AppComponent appComponent) {
            this.giftSenderComponentImpl = this;
            initialize(giftSenderModule, appComponent);
        }

        /**
         * The use-case factory reads the auth provider field, so that field must be assigned
         * first; the other three adapters do not depend on each other. No AppComponent getter runs
         * here, only inside each adapter's get().
         */
        private void initialize(final GiftSenderModule giftSenderModule, final AppComponent appComponent) {
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
            // Because of DoubleCheck, the first get constructs the presenter and every later get
            // returns that same instance.
            this.provideGiftSenderPresenterProvider = DoubleCheck.provider(GiftSenderModule_ProvideGiftSenderPresenterFactory.create(giftSenderModule, getLocalTakeoffStatusUseCaseProvider, getGlobalPreferencesProvider, getPaidFeaturesManagerProvider, getNavigationManagerProvider));
        }

        @Override
        public GiftSenderContract.IGiftSenderPresenter getPresenter() {
            // The first call triggers the AppComponent lookups and builds the presenter; later
            // calls only return the cached instance.
            return provideGiftSenderPresenterProvider.get();
        }

        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                // Each get repeats the AppComponent lookup, and a null result throws
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                // The preferences object goes to the presenter factory as returned, without a use
                // case around it.
                return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
            }
        }

        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }

        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public INavigationManager get() {
                // The navigation manager is fetched on each get, but DoubleCheck above means this
                // runs only while the single presenter is built.
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }
    }
}
