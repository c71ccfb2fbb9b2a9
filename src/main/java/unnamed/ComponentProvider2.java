/*
 * One Provider class serves many dependencies. The index fixed at construction picks which
 * AppComponent accessor or provider field get() reads, so an instance returns the same kind of
 * object on every call. Indexes repeat targets: authRepository is at 9, 11, 13, 19 and 21, and
 * getGlobalPreferences at 10, 12, 15, 20, 22 and 26. An index therefore names a wiring slot rather
 * than a type. Every branch but 18 passes its result to ResourceProvider.checkNotNull before
 * returning it, and any index outside 0 to 28 takes the default branch.
 */
package unnamed;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;

public final class ComponentProvider2 implements Provider {
    /**
     * Read on every get(); for example, a provider built with 14 always answers with the
     * component's CountriesProviderState.
     */
    public final int index;
    public final AppComponent module;

    public ComponentProvider2(AppComponent appComponent, int index) {
        this.index = index;
        this.module = appComponent;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AppComponent appComponent = this.module;
        // Each call asks the component again. Whether repeated get() calls, or indexes that share
        // a target, return one instance depends on AppComponent, not on this class.
        switch (i) {
            case 0:
                // billingRepository is also served by index 28.
                BillingRepository billingRepositoryQ = appComponent.billingRepository();
                // Every branch but 18 follows this pattern: call, pass the value to checkNotNull,
                // then return it unchanged.
                ResourceProvider.checkNotNull(billingRepositoryQ);
                return billingRepositoryQ;
            case 1:
                // giftManager is also what the default branch returns.
                GiftManager giftManagerR = appComponent.giftManager();
                ResourceProvider.checkNotNull(giftManagerR);
                return giftManagerR;
            case 2:
                ProfileManager profileManagerS = appComponent.profileManager();
                ResourceProvider.checkNotNull(profileManagerS);
                return profileManagerS;
            case 3:
                // Indexes 3, 6, 8, 14 and 17 read a Provider field on the component instead of an
                // accessor method. The cast assumes that provider yields this type and throws
                // ClassCastException otherwise.
                CachedService cachedService = (CachedService) appComponent.cachedServiceProvider.get();
                ResourceProvider.checkNotNull(cachedService);
                return cachedService;
            case 4:
                SessionController sessionControllerU = appComponent.sessionController();
                ResourceProvider.checkNotNull(sessionControllerU);
                return sessionControllerU;
            case 5:
                ToolsRequestFactory toolsRequestFactoryV = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(toolsRequestFactoryV);
                return toolsRequestFactoryV;
            case 6:
                MessageRequestFactory messageRequestFactory = (MessageRequestFactory) appComponent.messageRequestFactoryProvider.get();
                ResourceProvider.checkNotNull(messageRequestFactory);
                return messageRequestFactory;
            case 7:
                // analyticsSender is served again by index 25, just as profileManager at index 2
                // is served again by 24.
                AnalyticsSender analyticsSenderA = appComponent.analyticsSender();
                ResourceProvider.checkNotNull(analyticsSenderA);
                return analyticsSenderA;
            case 8:
                SharedService sharedService = (SharedService) appComponent.sharedServiceProvider.get();
                ResourceProvider.checkNotNull(sharedService);
                return sharedService;
            case 9:
                // This is the first of five authRepository slots; 11, 13, 19 and 21 repeat this
                // exact call.
                AuthRepository authRepositoryD = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepositoryD);
                return authRepositoryD;
            case 10:
                // This is the first of six getGlobalPreferences slots, repeated at 12, 15, 20, 22
                // and 26.
                AppPreferences appPreferencesK = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK);
                return appPreferencesK;
            case 11:
                AuthRepository authRepositoryD2 = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepositoryD2);
                return authRepositoryD2;
            case 12:
                AppPreferences appPreferencesK2 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK2);
                return appPreferencesK2;
            case 13:
                AuthRepository authRepositoryD3 = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepositoryD3);
                return authRepositoryD3;
            case 14:
                CountriesProviderState countriesProviderState = (CountriesProviderState) appComponent.countriesProviderStateProvider.get();
                ResourceProvider.checkNotNull(countriesProviderState);
                return countriesProviderState;
            case 15:
                AppPreferences appPreferencesK3 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK3);
                return appPreferencesK3;
            case 16:
                AnalyticsTracker analyticsTrackerL = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(analyticsTrackerL);
                return analyticsTrackerL;
            case 17:
                ScopedService scopedService = (ScopedService) appComponent.scopedServiceProvider.get();
                ResourceProvider.checkNotNull(scopedService);
                return scopedService;
            case 18:
                // This is the only branch without a checkNotNull call, so whatever provideInstance
                // returns, null included, goes straight to the caller.
                return appComponent.provideInstance();
            case 19:
                AuthRepository authRepositoryD4 = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepositoryD4);
                return authRepositoryD4;
            case 20:
                AppPreferences appPreferencesK4 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK4);
                return appPreferencesK4;
            case 21:
                AuthRepository authRepositoryD5 = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepositoryD5);
                return authRepositoryD5;
            case 22:
                AppPreferences appPreferencesK5 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK5);
                return appPreferencesK5;
            case 23:
                // filterListController is served again by index 27.
                FilterListController filterListControllerO = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListControllerO);
                return filterListControllerO;
            case 24:
                ProfileManager profileManagerS2 = appComponent.profileManager();
                ResourceProvider.checkNotNull(profileManagerS2);
                return profileManagerS2;
            case 25:
                AnalyticsSender analyticsSenderA2 = appComponent.analyticsSender();
                ResourceProvider.checkNotNull(analyticsSenderA2);
                return analyticsSenderA2;
            case 26:
                AppPreferences appPreferencesK6 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(appPreferencesK6);
                return appPreferencesK6;
            case 27:
                FilterListController filterListControllerO2 = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListControllerO2);
                return filterListControllerO2;
            case 28:
                BillingRepository billingRepositoryQ2 = appComponent.billingRepository();
                ResourceProvider.checkNotNull(billingRepositoryQ2);
                return billingRepositoryQ2;
            default:
                // Reached by 29 and above and by negative indexes too, so an out-of-range index
                // never throws here; it yields the GiftManager.
                GiftManager giftManagerR2 = appComponent.giftManager();
                ResourceProvider.checkNotNull(giftManagerR2);
                return giftManagerR2;
        }
    }
}
