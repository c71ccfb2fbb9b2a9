/*
 * Assembles a TopicCommentsPresenter for one topic from 23 dependency providers plus the TopicArgs
 * fixed at construction. Each call to get resolves every provider and passes the results, followed
 * by the topic id, topic, highlighted comment id and initial state, straight into the presenter
 * constructor. Whether a dependency is shared or rebuilt between calls is decided by its provider,
 * not here. Most providers are resolved through get and cast to the expected type, while the audio
 * and clipboard providers are resolved through their component.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class TopicCommentsPresenterFactory implements FactoryInterface {

    /**
     * Providers are stored unresolved and read only inside get, so constructing the factory
     * creates none of the dependencies.
     */
    public final DependencyProvider filterListControllerProvider;
    public final DependencyProvider billingRepositoryProvider;
    public final DependencyProvider analyticsTrackerProvider;
    /**
     * Resolved through its component's provideAudioManager, never through get.
     */
    public final DependencyProvider audioServiceProvider;

    public final DependencyProvider unsentMessageStatsProvider;
    public final DependencyProvider connectionEventSourceProvider;
    public final DependencyProvider moderationRepositoryProvider;
    public final DependencyProvider talkRepositoryProvider;
    public final DependencyProvider featuringRequestsProvider;
    public final DependencyProvider attachmentStoreProvider;

    public final DependencyProvider likersDependenciesProvider;
    public final DependencyProvider favesInteractorProvider;
    /**
     * Resolved through its component's provideClipboardManager, never through get.
     */
    public final DependencyProvider clipboardServiceProvider;
    /**
     * Supplies the Navigator that the presenter receives, not a session object.
     */
    public final DependencyProvider sessionProvider;
    public final DependencyProvider contextProvider;
    /**
     * Supplies the TopicCommentsFetcher passed to the presenter.
     */
    public final DependencyProvider TalkHistorySourceProvider;
    public final DependencyProvider authRepositoryProvider;
    public final DependencyProvider topicRemoteSourceProvider;
    /**
     * Supplies the SnackbarPresenter passed to the presenter.
     */
    public final DependencyProvider settingsProvider;
    public final DependencyProvider profileManagerProvider;
    public final DependencyProvider appPreferencesProvider;
    public final DependencyProvider authorEventSourceProvider;
    /**
     * Supplies the ClubUpdater passed to the presenter, separate from appPreferencesProvider,
     * which supplies AppPreferences.
     */
    public final DependencyProvider preferencesProvider;
    /**
     * Topic identity and starting state, unpacked into the last four presenter arguments.
     */
    public final TopicArgs topicArgs;

    /**
     * The parameter order differs from the field declaration order, and every provider parameter
     * has the same type, so a swapped argument still compiles and shows up only when get casts or
     * uses the value.
     */
    public TopicCommentsPresenterFactory(TopicArgs topicArgs,
                                         DependencyProvider contextProvider,
                                         DependencyProvider settingsProvider,
                                         DependencyProvider audioServiceProvider,
                                         DependencyProvider sessionProvider,
                                         DependencyProvider preferencesProvider,
                                         DependencyProvider likersDependenciesProvider,
                                         DependencyProvider authorEventSourceProvider,
                                         DependencyProvider topicRemoteSourceProvider,
                                         DependencyProvider TalkHistorySourceProvider,
                                         DependencyProvider talkRepositoryProvider,
                                         DependencyProvider featuringRequestsProvider,
                                         DependencyProvider attachmentStoreProvider,
                                         DependencyProvider moderationRepositoryProvider,
                                         DependencyProvider profileManagerProvider,

                                         DependencyProvider favesInteractorProvider,
                                         DependencyProvider authRepositoryProvider,
                                         DependencyProvider connectionEventSourceProvider,
                                         DependencyProvider unsentMessageStatsProvider,
                                         DependencyProvider clipboardServiceProvider,
                                         DependencyProvider appPreferencesProvider,
                                         DependencyProvider filterListControllerProvider,
                                         DependencyProvider billingRepositoryProvider,
                                         DependencyProvider analyticsTrackerProvider) {
        // The constructor only stores references; nothing is resolved until get runs.
        this.topicArgs = topicArgs;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.audioServiceProvider = audioServiceProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.likersDependenciesProvider = likersDependenciesProvider;
        this.authorEventSourceProvider = authorEventSourceProvider;
        this.topicRemoteSourceProvider = topicRemoteSourceProvider;
        this.TalkHistorySourceProvider = TalkHistorySourceProvider;
        this.talkRepositoryProvider = talkRepositoryProvider;
        this.featuringRequestsProvider = featuringRequestsProvider;
        this.attachmentStoreProvider = attachmentStoreProvider;
        this.moderationRepositoryProvider = moderationRepositoryProvider;
        this.profileManagerProvider = profileManagerProvider;

        this.favesInteractorProvider = favesInteractorProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.connectionEventSourceProvider = connectionEventSourceProvider;
        this.unsentMessageStatsProvider = unsentMessageStatsProvider;
        this.clipboardServiceProvider = clipboardServiceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.filterListControllerProvider = filterListControllerProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public final Object get() {
        // Each cast assumes its provider yields exactly that type; a mismatch appears here as a
        // ClassCastException rather than at construction.
        Context context = (Context) contextProvider.get();
        SnackbarPresenter snackbarPresenter = (SnackbarPresenter) settingsProvider.get();
        // The audio manager is taken from the provider's component rather than from its get
        // method.
        AudioManager audioManager = audioServiceProvider.component.provideAudioManager();
        Navigator navigator = (Navigator) sessionProvider.get();
        ClubUpdater clubUpdater = (ClubUpdater) preferencesProvider.get();
        LikersDependencies likersDependencies = (LikersDependencies) likersDependenciesProvider.get();
        AuthorEventSource authorEventSource = (AuthorEventSource) authorEventSourceProvider.get();
        TopicRemoteSource topicRemoteSource = (TopicRemoteSource) topicRemoteSourceProvider.get();
        TopicCommentsFetcher topicCommentsFetcher = (TopicCommentsFetcher) TalkHistorySourceProvider.get();
        TalkRepository talkRepository = (TalkRepository) talkRepositoryProvider.get();
        FeaturingRequests featuringRequests = (FeaturingRequests) featuringRequestsProvider.get();
        DataStoreAttachment dataStoreAttachment = (DataStoreAttachment) attachmentStoreProvider.get();
        ModerationRepository moderationRepository = (ModerationRepository) moderationRepositoryProvider.get();
        ProfileManager profileManager = (ProfileManager) profileManagerProvider.get();
        FavesInteractor favesInteractor = (FavesInteractor) favesInteractorProvider.get();
        AuthRepository authRepository = (AuthRepository) authRepositoryProvider.get();
        ConnectionEventSource connectionEventSource = (ConnectionEventSource) connectionEventSourceProvider.get();
        UnsentMessageStats unsentMessageStats = (UnsentMessageStats) unsentMessageStatsProvider.get();
        // Like the audio manager, the clipboard manager is taken from the provider's component.
        ClipboardManager clipboardManager = clipboardServiceProvider.component.provideClipboardManager();
        AppPreferences appPreferences = (AppPreferences) appPreferencesProvider.get();
        FilterListController filterListController = (FilterListController) filterListControllerProvider.get();
        BillingRepository billingRepository = (BillingRepository) billingRepositoryProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) analyticsTrackerProvider.get();
        // The argument order must match the TopicCommentsPresenter constructor; topicId, topic and
        // highlightedCommentId are cast to String, Topic and String, while initialState is passed
        // through without a cast.
        return new TopicCommentsPresenter(context, snackbarPresenter, audioManager, navigator, clubUpdater, likersDependencies, authorEventSource, topicRemoteSource, topicCommentsFetcher, talkRepository, featuringRequests, dataStoreAttachment, moderationRepository, profileManager, favesInteractor, authRepository, connectionEventSource, unsentMessageStats, clipboardManager, appPreferences, filterListController, billingRepository, analyticsTracker, (String) this.topicArgs.topicId, (Topic) this.topicArgs.topic, (String) this.topicArgs.highlightedCommentId, this.topicArgs.initialState);
    }
}
