/*
 * Supplies one dependency from the app component, chosen by the kind index fixed at construction.
 * Each get() call goes back to the component, either through one of its Provider fields or through
 * an accessor method. The result is passed to ResourceProvider.checkNotNull before it is returned.
 * Whether repeated calls give the same instance therefore depends on the component. Several kinds
 * resolve to the same dependency, so an index identifies a binding slot rather than a type.
 */
package unnamed;

import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;

public final class DependencyProvider2 implements Provider {

    /**
     * Any int is accepted; values outside 0 to 28 reach the default branch of get().
     */
    public final int kind;
    public final AppComponent component;

    public DependencyProvider2(AppComponent appComponent, int kind) {
        this.kind = kind;
        this.component = appComponent;
    }

    /**
     * Returns an untyped Object; callers cast it to the type that matches their kind.
     */
    @Override // unnamed.DataProvider
    public final Object get() {
        int kind = this.kind;
        AppComponent appComponent = this.component;
        switch (kind) {
            // Kinds 0, 10, 17, 18, 22, 24 and 26, and the default, read a Provider field and cast
            // its untyped result. A binding of the wrong type throws ClassCastException here
            // rather than at the caller.
            case 0: {
                WrapperHolder wrapperHolder = (WrapperHolder) appComponent.wrapperHolderProvider.get();
                ResourceProvider.checkNotNull(wrapperHolder);
                return wrapperHolder;
            }
            // Kinds 1 and 11 both give the connection event source.
            case 1: {
                ConnectionEventSource connectionEventSource = appComponent.connectionEventSource();
                ResourceProvider.checkNotNull(connectionEventSource);
                return connectionEventSource;
            }
            // Kinds 2 and 12 both give the author event source.
            case 2: {
                AuthorEventSource authorEventSource = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(authorEventSource);
                return authorEventSource;
            }
            // Kinds 3 and 13 both give the analytics tracker.
            case 3: {
                AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(analyticsTracker);
                return analyticsTracker;
            }
            // The only kind that returns the moderation repository.
            case 4: {
                ModerationRepository moderationRepository = appComponent.moderationRepository();
                ResourceProvider.checkNotNull(moderationRepository);
                return moderationRepository;
            }
            // Kinds 5, 14, 16 and 19 all give the filter list controller.
            case 5: {
                FilterListController filterListController = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListController);
                return filterListController;
            }
            // The only kind for the notification helper.
            case 6: {
                NotificationHelper notificationHelper = appComponent.notificationHelper();
                ResourceProvider.checkNotNull(notificationHelper);
                return notificationHelper;
            }
            // Kinds 7, 15 and 23 all give the profile manager.
            case 7: {
                ProfileManager profileManager = appComponent.profileManager();
                ResourceProvider.checkNotNull(profileManager);
                return profileManager;
            }
            // Kinds 8, 25 and 27 all give the tools request factory.
            case 8: {
                ToolsRequestFactory toolsRequestFactory = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(toolsRequestFactory);
                return toolsRequestFactory;
            }
            // The only kind for the topic remote source.
            case 9: {
                TopicRemoteSource topicRemoteSource = appComponent.topicRemoteSource();
                ResourceProvider.checkNotNull(topicRemoteSource);
                return topicRemoteSource;
            }
            // Kinds 10 and 17 both read botRepositoryProvider.
            case 10: {
                BotRepository botRepository = (BotRepository) appComponent.botRepositoryProvider.get();
                ResourceProvider.checkNotNull(botRepository);
                return botRepository;
            }
            // Kinds 11 to 28 mostly repeat dependencies already listed above. Changing a number
            // here means changing every place that constructs this provider with that number.
            case 11: {
                ConnectionEventSource connectionEventSource = appComponent.connectionEventSource();
                ResourceProvider.checkNotNull(connectionEventSource);
                return connectionEventSource;
            }
            case 12: {
                AuthorEventSource authorEventSource = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(authorEventSource);
                return authorEventSource;
            }
            case 13: {
                AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(analyticsTracker);
                return analyticsTracker;
            }
            case 14: {
                FilterListController filterListController = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListController);
                return filterListController;
            }
            case 15: {
                ProfileManager profileManager = appComponent.profileManager();
                ResourceProvider.checkNotNull(profileManager);
                return profileManager;
            }
            case 16: {
                FilterListController filterListController = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListController);
                return filterListController;
            }
            case 17: {
                BotRepository botRepository = (BotRepository) appComponent.botRepositoryProvider.get();
                ResourceProvider.checkNotNull(botRepository);
                return botRepository;
            }
            // The only kind that reads navigationMinimizerProvider.
            case 18: {
                NavigationMinimizer navigationMinimizer = (NavigationMinimizer) appComponent.navigationMinimizerProvider.get();
                ResourceProvider.checkNotNull(navigationMinimizer);
                return navigationMinimizer;
            }
            case 19: {
                FilterListController filterListController = appComponent.filterListController();
                ResourceProvider.checkNotNull(filterListController);
                return filterListController;
            }
            // The only kind for the billing repository.
            case 20: {
                BillingRepository billingRepository = appComponent.billingRepository();
                ResourceProvider.checkNotNull(billingRepository);
                return billingRepository;
            }
            // The only kind for the session controller.
            case 21: {
                SessionController sessionController = appComponent.sessionController();
                ResourceProvider.checkNotNull(sessionController);
                return sessionController;
            }
            // The only kind that reads accountStoreProvider.
            case 22: {
                AccountStore accountStore = (AccountStore) appComponent.accountStoreProvider.get();
                ResourceProvider.checkNotNull(accountStore);
                return accountStore;
            }
            case 23: {
                ProfileManager profileManager = appComponent.profileManager();
                ResourceProvider.checkNotNull(profileManager);
                return profileManager;
            }
            // Kinds 24 and 26 both read apiServiceProvider.
            case 24: {
                ApiService apiService = (ApiService) appComponent.apiServiceProvider.get();
                ResourceProvider.checkNotNull(apiService);
                return apiService;
            }
            case 25: {
                ToolsRequestFactory toolsRequestFactory = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(toolsRequestFactory);
                return toolsRequestFactory;
            }
            case 26: {
                ApiService apiService = (ApiService) appComponent.apiServiceProvider.get();
                ResourceProvider.checkNotNull(apiService);
                return apiService;
            }
            case 27: {
                ToolsRequestFactory toolsRequestFactory = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(toolsRequestFactory);
                return toolsRequestFactory;
            }
            // The only kind for the auth repository.
            case 28: {
                AuthRepository authRepository = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            }
            // Every kind not matched above ends here, negative values included, so such a kind
            // gives the auth token provider and not an error.
            default: {
                AuthTokenProvider2 authTokenProvider2 = (AuthTokenProvider2) appComponent.authTokenProvider.get();
                ResourceProvider.checkNotNull(authTokenProvider2);
                return authTokenProvider2;
            }
        }
    }
}
