/*
 * Resolves one of 29 numbered dependencies from an AppComponent on demand. The id fixed at
 * construction selects a branch in get(), which calls the matching component accessor or provider
 * field. Most branches then null-check the result through ResourceProvider.checkNotNull before
 * returning it. Several ids lead to the same accessor, so callers wired with different ids can
 * receive whatever that accessor yields. No state is kept besides the two final fields, so get()
 * may be called any number of times, and each call asks the component again.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Context;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class AppSingletonProvider implements Provider {
    /**
     * Branch selector read on every get(); 0 to 28 pick a specific branch, and any other value,
     * including negatives, takes the default.
     */
    public final int providerId;
    /**
     * Component that every branch reads from; never reassigned after construction.
     */
    public final AppComponent component;

    public AppSingletonProvider(AppComponent component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    /**
     * Returns an untyped Object, so the injection site must expect the type its id maps to; for
     * example id 9 yields a CountriesProviderState and id 15 an AppPreferences.
     */
    @Override
    public final Object get() {
        int providerId = this.providerId;
        AppComponent component = this.component;
        switch (providerId) {
            case 0: {
                // Context comes from the component's provider field rather than an accessor
                // method, and is cast to Context before the check.
                Context context = (Context) component.contextProvider.get();
                ResourceProvider.checkNotNull(context);
                return context;
            }
            case 1: {
                Navigator navigator = component.provideNavigation();
                ResourceProvider.checkNotNull(navigator);
                return navigator;
            }
            case 2: {
                // The accessor's result is cast to TalkRepository before the check.
                TalkRepository talkRepository = (TalkRepository) component.getTalkRepository();
                ResourceProvider.checkNotNull(talkRepository);
                return talkRepository;
            }
            // Only branch that returns the accessor's result without any null check.
            case 3:
                return component.provideUnGzipHtml();
            case 4: {
                Context context = (Context) component.contextProvider.get();
                // getClass() on the context acts as a null check before it reaches
                // AccountManager.get; the manager is checked the same way.
                context.getClass();
                // The AccountManager is obtained from the platform for this context instead of
                // from the component.
                AccountManager manager = AccountManager.get(context);
                manager.getClass();
                return manager;
            }
            case 5: {
                // Ids 5, 8, 14 and any unlisted value all return getAuthRepository().
                AuthRepository authRepository = component.getAuthRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            }
            case 6: {
                // Ids 6 and 11 both resolve to provideFilterListController().
                FilterListController controller = component.provideFilterListController();
                ResourceProvider.checkNotNull(controller);
                return controller;
            }
            case 7: {
                // Ids 7, 18 and 27 share provideRefreshRepository().
                RefreshRepository refreshRepository = component.provideRefreshRepository();
                ResourceProvider.checkNotNull(refreshRepository);
                return refreshRepository;
            }
            case 8: {
                AuthRepository authRepository = component.getAuthRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            }
            case 9: {
                // Read from a provider field on the component and cast, like ids 0, 12 and 19.
                CountriesProviderState state = (CountriesProviderState) component.countriesProviderStateProvider.get();
                ResourceProvider.checkNotNull(state);
                return state;
            }
            case 10: {
                AnalyticsTracker tracker = component.provideAnalyticsTracker();
                ResourceProvider.checkNotNull(tracker);
                return tracker;
            }
            case 11: {
                FilterListController controller = component.provideFilterListController();
                ResourceProvider.checkNotNull(controller);
                return controller;
            }
            case 12: {
                NavigationController controller = (NavigationController) component.navigationControllerProvider.get();
                ResourceProvider.checkNotNull(controller);
                return controller;
            }
            case 13: {
                // Ids 13, 20, 22, 25 and 28 all resolve to provideAnalyticsSender().
                AnalyticsSender sender = component.provideAnalyticsSender();
                ResourceProvider.checkNotNull(sender);
                return sender;
            }
            case 14: {
                AuthRepository authRepository = component.getAuthRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            }
            case 15: {
                // Ids 15, 21, 23 and 26 all resolve to getGlobalPreferences().
                AppPreferences preferences = component.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences);
                return preferences;
            }
            case 16: {
                BillingRepository billingRepository = component.provideBillingRepository();
                ResourceProvider.checkNotNull(billingRepository);
                return billingRepository;
            }
            case 17: {
                GiftManager giftManager = component.provideGiftManager();
                ResourceProvider.checkNotNull(giftManager);
                return giftManager;
            }
            case 18: {
                RefreshRepository refreshRepository = component.provideRefreshRepository();
                ResourceProvider.checkNotNull(refreshRepository);
                return refreshRepository;
            }
            case 19: {
                SnackbarPresenter presenter = (SnackbarPresenter) component.snackbarPresenterProvider.get();
                ResourceProvider.checkNotNull(presenter);
                return presenter;
            }
            case 20: {
                AnalyticsSender sender = component.provideAnalyticsSender();
                ResourceProvider.checkNotNull(sender);
                return sender;
            }
            case 21: {
                AppPreferences preferences = component.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences);
                return preferences;
            }
            case 22: {
                AnalyticsSender sender = component.provideAnalyticsSender();
                ResourceProvider.checkNotNull(sender);
                return sender;
            }
            case 23: {
                AppPreferences preferences = component.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences);
                return preferences;
            }
            case 24: {
                // Only id 24 reaches getToolsRequestFactory().
                ToolsRequestFactory factory = component.getToolsRequestFactory();
                ResourceProvider.checkNotNull(factory);
                return factory;
            }
            case 25: {
                AnalyticsSender sender = component.provideAnalyticsSender();
                ResourceProvider.checkNotNull(sender);
                return sender;
            }
            case 26: {
                AppPreferences preferences = component.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences);
                return preferences;
            }
            case 27: {
                RefreshRepository refreshRepository = component.provideRefreshRepository();
                ResourceProvider.checkNotNull(refreshRepository);
                return refreshRepository;
            }
            case 28: {
                AnalyticsSender sender = component.provideAnalyticsSender();
                ResourceProvider.checkNotNull(sender);
                return sender;
            }
            // Catch-all: an id of 29, -1 or any other value outside 0 to 28 lands here and gets
            // the auth repository, so an out-of-range id still returns an object instead of
            // throwing.
            default: {
                AuthRepository authRepository = component.getAuthRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            }
        }
    }
}
