/*
 * Maps an integer id to one object from the application's AppComponent, so this single class can
 * act as many different injection Providers. Each get() reads the component again: most ids call
 * an accessor, and a few read one of its inner Provider fields. Ids 22 to 28 repeat targets
 * already served by lower ids. Any id outside 0 to 28 returns the EnvironmentConfig.
 */
package unnamed;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;

/**
 * Raw Provider: callers cast the Object from get() to the type their id selects.
 */
public final class ComponentProvider implements Provider {
    /**
     * providerId is fixed at construction, so a given instance always yields the same kind of
     * object.
     */
    public final int providerId;
    public final AppComponent component;

    public ComponentProvider(AppComponent appComponent, int providerId) {
        this.providerId = providerId;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Nothing is cached here. Whether repeated calls return the same instance depends on the
        // AppComponent accessor or inner provider being called.
        int i = this.providerId;
        AppComponent appComponent = this.component;
        switch (i) {
            case 0:
                AnalyticsSender analyticsSender = appComponent.analyticsSender();
                // Every branch except 3 and 24 passes its result through
                // ResourceProvider.checkNotNull before returning it.
                ResourceProvider.checkNotNull(analyticsSender);
                return analyticsSender;
            case 1:
                DataStoreAttachment dataStoreAttachment = appComponent.dataStoreAttachment();
                ResourceProvider.checkNotNull(dataStoreAttachment);
                return dataStoreAttachment;
            case 2:
                AuthRepository authRepository = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepository);
                return authRepository;
            case 3:
                // Case 3 returns createInstance() directly, with no checkNotNull call. Case 24
                // does the same.
                return appComponent.createInstance();
            case 4:
                ClubUpdater clubUpdater = appComponent.clubUpdater();
                ResourceProvider.checkNotNull(clubUpdater);
                return clubUpdater;
            case 5:
                ConnectionEventSource user = appComponent.connectionEventSource();
                ResourceProvider.checkNotNull(user);
                return user;
            case 6:
                // Case 6 reads the component's featuringRequestsProvider field rather than an
                // accessor method. Cases 13, 14, 18 and 21 and the default do the same with their
                // own provider fields.
                FeaturingRequests requests = (FeaturingRequests) appComponent.featuringRequestsProvider.get();
                ResourceProvider.checkNotNull(requests);
                return requests;
            case 7:
                AuthorEventSource attachment = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(attachment);
                return attachment;
            case 8:
                AppPreferences preferences = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences);
                return preferences;
            case 9:
                AnalyticsTracker holder = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(holder);
                return holder;
            case 10:
                LikersDependencies source = appComponent.likersDependencies();
                ResourceProvider.checkNotNull(source);
                return source;
            case 11:
                ModerationRepository repository = appComponent.moderationRepository();
                ResourceProvider.checkNotNull(repository);
                return repository;
            case 12:
                FilterListController controller = appComponent.filterListController();
                ResourceProvider.checkNotNull(controller);
                return controller;
            case 13:
                ConfigHolder configHolder = (ConfigHolder) appComponent.configHolderProvider.get();
                ResourceProvider.checkNotNull(configHolder);
                return configHolder;
            case 14:
                FlagHolder holder2 = (FlagHolder) appComponent.flagHolderProvider.get();
                ResourceProvider.checkNotNull(holder2);
                return holder2;
            case 15:
                BillingRepository holder3 = appComponent.billingRepository();
                ResourceProvider.checkNotNull(holder3);
                return holder3;
            case 16:
                GiftManager giftManager = appComponent.giftManager();
                ResourceProvider.checkNotNull(giftManager);
                return giftManager;
            case 17:
                ProfileManager manager = appComponent.profileManager();
                ResourceProvider.checkNotNull(manager);
                return manager;
            case 18:
                ScopedRepository repository2 = (ScopedRepository) appComponent.scopedRepositoryProvider.get();
                ResourceProvider.checkNotNull(repository2);
                return repository2;
            case 19:
                TalkRepository repository3 = (TalkRepository) appComponent.getTalkRepository();
                ResourceProvider.checkNotNull(repository3);
                return repository3;
            case 20:
                TopicRemoteSource remoteSource = appComponent.topicRemoteSource();
                ResourceProvider.checkNotNull(remoteSource);
                return remoteSource;
            case 21:
                TopicsRepository topicsRepository = (TopicsRepository) appComponent.topicsRepositoryProvider.get();
                ResourceProvider.checkNotNull(topicsRepository);
                return topicsRepository;
            case 22:
                // Ids 22 to 28 are aliases: 22 matches 0, 23 matches 2, 24 matches 3, 25 matches
                // 7, 26 matches 8, 27 matches 9, and 28 matches 12.
                AnalyticsSender analyticsSender2 = appComponent.analyticsSender();
                ResourceProvider.checkNotNull(analyticsSender2);
                return analyticsSender2;
            case 23:
                AuthRepository authRepository2 = appComponent.authRepository();
                ResourceProvider.checkNotNull(authRepository2);
                return authRepository2;
            case 24:
                return appComponent.createInstance();
            case 25:
                AuthorEventSource attachment2 = appComponent.authorEventSource();
                ResourceProvider.checkNotNull(attachment2);
                return attachment2;
            case 26:
                AppPreferences preferences2 = appComponent.getGlobalPreferences();
                ResourceProvider.checkNotNull(preferences2);
                return preferences2;
            case 27:
                AnalyticsTracker holder4 = appComponent.analyticsTracker();
                ResourceProvider.checkNotNull(holder4);
                return holder4;
            case 28:
                FilterListController controller2 = appComponent.filterListController();
                ResourceProvider.checkNotNull(controller2);
                return controller2;
            // Every id not matched above, including negative values and values over 28, ends up
            // here.
            default:
                EnvironmentConfig environmentConfig = (EnvironmentConfig) appComponent.environmentConfigProvider.get();
                ResourceProvider.checkNotNull(environmentConfig);
                return environmentConfig;
        }
    }
}
