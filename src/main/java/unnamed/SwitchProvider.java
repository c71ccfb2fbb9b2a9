/*
 * A Provider that returns one app-wide dependency from the AppComponent, chosen by the index fixed
 * at construction. Most cases get the object from a component accessor or a nested provider and
 * pass it to ResourceProvider.checkProvided before returning it. Cases 12, 16 and 19 return the
 * component's createFresh results directly without that call. Several indices reach the same
 * accessor: 1 and 22, 3 and 23, 4 and 24, 6 and 26, 7 and 28, and 8 and the default case.
 */
package unnamed;

import android.content.Context;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;
import com.brirelor.wakiex.data.datastore.ChatDataStore;

public final class SwitchProvider implements Provider {
    /**
     * The index is stored without checking its range; a value outside 0 to 28 is not rejected here
     * but later resolves through the default case.
     */
    public SwitchProvider(AppComponent appComponent, int index) {
        this.index = index;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Every call goes back to the component, so whether repeated calls return one shared
        // object or new ones depends on the component's accessor or provider, not on this class.
        switch (this.index) {
            case 0:
                FavesInteractor favesInteractor = this.component.favesInteractor();
                ResourceProvider.checkProvided(favesInteractor);
                return favesInteractor;
            case 1:
                AuthorEventSource authorEventSource = this.component.authorEventSource();
                ResourceProvider.checkProvided(authorEventSource);
                return authorEventSource;
            case 2:
                // Nested providers return untyped objects, so each of these cases casts; a
                // provider holding another type would throw ClassCastException here.
                LocationClient locationClient = (LocationClient) this.component.locationClientProvider.get();
                ResourceProvider.checkProvided(locationClient);
                return locationClient;
            case 3:
                AppPreferences appPreferences = this.component.getGlobalPreferences();
                ResourceProvider.checkProvided(appPreferences);
                return appPreferences;
            case 4:
                AnalyticsTracker analyticsTracker = this.component.analyticsTracker();
                ResourceProvider.checkProvided(analyticsTracker);
                return analyticsTracker;
            case 5:
                ModerationRepository moderationRepository = this.component.moderationRepository();
                ResourceProvider.checkProvided(moderationRepository);
                return moderationRepository;
            case 6:
                FilterListController filterListController = this.component.filterListController();
                ResourceProvider.checkProvided(filterListController);
                return filterListController;
            case 7:
                BillingRepository billingRepository = this.component.billingRepository();
                ResourceProvider.checkProvided(billingRepository);
                return billingRepository;
            case 8:
                GiftManager giftManager = this.component.giftManager();
                ResourceProvider.checkProvided(giftManager);
                return giftManager;
            case 9:
                ProfileManager profileManager = this.component.profileManager();
                ResourceProvider.checkProvided(profileManager);
                return profileManager;
            case 10:
                // Fetched through the component's presenter provider, then cast and passed to
                // checkProvided like the accessor results.
                TalkRequestsPresenter talkRequestsPresenter = (TalkRequestsPresenter) this.component.talkRequestsPresenterProvider.get();
                ResourceProvider.checkProvided(talkRequestsPresenter);
                return talkRequestsPresenter;
            case 11:
                ToolsRequestFactory toolsRequestFactory = this.component.toolsRequestFactory();
                ResourceProvider.checkProvided(toolsRequestFactory);
                return toolsRequestFactory;
            case 12:
                // One of three cases that skip checkProvided and return the component's result as
                // it comes.
                return this.component.createFreshBinding();
            case 13:
                BotRepository botRepository = (BotRepository) this.component.botRepositoryProvider.get();
                ResourceProvider.checkProvided(botRepository);
                return botRepository;
            case 14:
                AnalyticsSender analyticsSender = this.component.analyticsSender();
                ResourceProvider.checkProvided(analyticsSender);
                return analyticsSender;
            case 15:
                DataStoreAttachment dataStoreAttachment = this.component.dataStoreAttachment();
                ResourceProvider.checkProvided(dataStoreAttachment);
                return dataStoreAttachment;
            case 16:
                // Also skips checkProvided.
                return this.component.createFreshDependency();
            case 17:
                AuthRepository authRepository = this.component.authRepository();
                ResourceProvider.checkProvided(authRepository);
                return authRepository;
            case 18:
                // The chat data store comes from a nested provider rather than an accessor method.
                ChatDataStore chatDataStore = (ChatDataStore) this.component.chatDataStoreProvider.get();
                ResourceProvider.checkProvided(chatDataStore);
                return chatDataStore;
            case 19:
                // Last case that skips checkProvided.
                return this.component.createFreshService();
            case 20:
                // The context is supplied by the component's context provider and cast to Context.
                Context context = (Context) this.component.contextProvider.get();
                ResourceProvider.checkProvided(context);
                return context;
            case 21:
                ConnectionEventSource connectionEventSource = this.component.connectionEventSource();
                ResourceProvider.checkProvided(connectionEventSource);
                return connectionEventSource;
            case 22:
                // Same accessor as case 1; the two indices are separate entries that resolve to
                // the same source.
                AuthorEventSource authorEventSource2 = this.component.authorEventSource();
                ResourceProvider.checkProvided(authorEventSource2);
                return authorEventSource2;
            case 23:
                AppPreferences appPreferences2 = this.component.getGlobalPreferences();
                ResourceProvider.checkProvided(appPreferences2);
                return appPreferences2;
            case 24:
                AnalyticsTracker analyticsTracker2 = this.component.analyticsTracker();
                ResourceProvider.checkProvided(analyticsTracker2);
                return analyticsTracker2;
            case 25:
                LikersDependencies likersDependencies = this.component.likersDependencies();
                ResourceProvider.checkProvided(likersDependencies);
                return likersDependencies;
            case 26:
                FilterListController filterListController2 = this.component.filterListController();
                ResourceProvider.checkProvided(filterListController2);
                return filterListController2;
            case 27:
                NotificationHelper notificationHelper = this.component.notificationHelper();
                ResourceProvider.checkProvided(notificationHelper);
                return notificationHelper;
            case 28:
                BillingRepository billingRepository2 = this.component.billingRepository();
                ResourceProvider.checkProvided(billingRepository2);
                return billingRepository2;
            // Any index other than 0 to 28, including negatives, gives the gift manager, the same
            // as case 8.
            default:
                GiftManager giftManager2 = this.component.giftManager();
                ResourceProvider.checkProvided(giftManager2);
                return giftManager2;
        }
    }

    /**
     * Fixed at construction, so each instance always serves the same dependency.
     */
    public final int index;
    /**
     * Shared source for every case; all lookups go through this component.
     */
    public final AppComponent component;
}
