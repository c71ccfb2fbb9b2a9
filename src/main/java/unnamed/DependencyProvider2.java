package unnamed;

import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;

/**
 * One provider per dependency: kind is fixed at construction and picks which component accessor
 * get() returns. Kinds are positional, so renumbering changes what each instance returns.
 */
public final class DependencyProvider2 implements Provider {

    public final int kind;
    public final AppComponent component;

    /**
     * No range check here; an out-of-range kind is accepted and later served by the default
     * branch.
     */
    public DependencyProvider2(AppComponent appComponent, int kind) {
        this.kind = kind;
        this.component = appComponent;
    }

    /**
     * Every result passes through ResourceProvider.checkNotNull before it is returned.
     */
    @Override // unnamed.DataProvider
    public final Object get() {
        int i = this.kind;
        AppComponent appComponent = this.component;
        switch (i) {
            case 0: {
                // Kinds 0, 10, 17, 18, 22, 24, 26 and the default read a provider field on the
                // component and cast the result; the rest call component methods.
                WrapperHolder wrapperHolder = (WrapperHolder) appComponent.wrapperHolderProvider.get();
                ResourceProvider.checkNotNull(wrapperHolder);
                return wrapperHolder;
            }
            case 1: {
                // Several kinds call the same accessor: 1/11, 2/12, 3/13, 5/14/16/19, 7/15/23,
                // 8/25/27, 10/17 and 24/26. Changing the branch for one number leaves the others
                // unchanged.
                ConnectionEventSource h = appComponent.connectionEventSource();
                ResourceProvider.checkNotNull(h);
                return h;
            }
            case 2: {
                AuthorEventSource j = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(j);
                return j;
            }
            case 3: {
                AnalyticsTracker l = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(l);
                return l;
            }
            case 4: {
                ModerationRepository n = appComponent.moderationRepository();
                ResourceProvider.checkNotNull(n);
                return n;
            }
            case 5: {
                FilterListController o = appComponent.filterListController();
                ResourceProvider.checkNotNull(o);
                return o;
            }
            case 6: {
                NotificationHelper p = appComponent.notificationHelper();
                ResourceProvider.checkNotNull(p);
                return p;
            }
            case 7: {
                ProfileManager s = appComponent.profileManager();
                ResourceProvider.checkNotNull(s);
                return s;
            }
            case 8: {
                ToolsRequestFactory v = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(v);
                return v;
            }
            case 9: {
                TopicRemoteSource w = appComponent.topicRemoteSource();
                ResourceProvider.checkNotNull(w);
                return w;
            }
            case 10: {
                BotRepository botRepository = (BotRepository) appComponent.botRepositoryProvider.get();
                ResourceProvider.checkNotNull(botRepository);
                return botRepository;
            }
            case 11: {
                ConnectionEventSource h2 = appComponent.connectionEventSource();
                ResourceProvider.checkNotNull(h2);
                return h2;
            }
            case 12: {
                AuthorEventSource j2 = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(j2);
                return j2;
            }
            case 13: {
                AnalyticsTracker l2 = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(l2);
                return l2;
            }
            case 14: {
                FilterListController o2 = appComponent.filterListController();
                ResourceProvider.checkNotNull(o2);
                return o2;
            }
            case 15: {
                ProfileManager s2 = appComponent.profileManager();
                ResourceProvider.checkNotNull(s2);
                return s2;
            }
            case 16: {
                FilterListController o3 = appComponent.filterListController();
                ResourceProvider.checkNotNull(o3);
                return o3;
            }
            case 17: {
                BotRepository botRepository = (BotRepository) appComponent.botRepositoryProvider.get();
                ResourceProvider.checkNotNull(botRepository);
                return botRepository;
            }
            case 18: {
                NavigationMinimizer navigationMinimizer = (NavigationMinimizer) appComponent.navigationMinimizerProvider.get();
                ResourceProvider.checkNotNull(navigationMinimizer);
                return navigationMinimizer;
            }
            case 19: {
                FilterListController o4 = appComponent.filterListController();
                ResourceProvider.checkNotNull(o4);
                return o4;
            }
            case 20: {
                BillingRepository q = appComponent.billingRepository();
                ResourceProvider.checkNotNull(q);
                return q;
            }
            case 21: {
                SessionController u = appComponent.sessionController();
                ResourceProvider.checkNotNull(u);
                return u;
            }
            case 22: {
                AccountStore accountStore = (AccountStore) appComponent.accountStoreProvider.get();
                ResourceProvider.checkNotNull(accountStore);
                return accountStore;
            }
            case 23: {
                ProfileManager s3 = appComponent.profileManager();
                ResourceProvider.checkNotNull(s3);
                return s3;
            }
            case 24: {
                ApiService apiService = (ApiService) appComponent.apiServiceProvider.get();
                ResourceProvider.checkNotNull(apiService);
                return apiService;
            }
            case 25: {
                ToolsRequestFactory v2 = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(v2);
                return v2;
            }
            case 26: {
                ApiService apiService = (ApiService) appComponent.apiServiceProvider.get();
                ResourceProvider.checkNotNull(apiService);
                return apiService;
            }
            case 27: {
                ToolsRequestFactory v3 = appComponent.toolsRequestFactory();
                ResourceProvider.checkNotNull(v3);
                return v3;
            }
            case 28: {
                AuthRepository d = appComponent.authRepository();
                ResourceProvider.checkNotNull(d);
                return d;
            }
            // Any kind outside 0–28, negative ones included, lands here and returns the auth token
            // provider.
            default: {
                AuthTokenProvider2 authTokenProvider2 = (AuthTokenProvider2) appComponent.authTokenProvider.get();
                ResourceProvider.checkNotNull(authTokenProvider2);
                return authTokenProvider2;
            }
        }
    }
}
