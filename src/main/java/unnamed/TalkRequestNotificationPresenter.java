/*
 * Manages talk-request notifications through two slots, one active notification and one pending
 * notification. The active one is shown through notificationView when allowed. The active slot is
 * cleared when a notification is dismissed, accepted, declined, expired or skipped. Skips are
 * reported to the server without waiting for an answer. Notification events go out as carousel
 * analytics only when the takeoff status contains CAROUSEL_ANAL_ON. The constructor starts two
 * subscriptions: one on userStore.takeoffStatus() and one on userStore.sessionSubject routed to
 * onTakeoffStatusUpdated.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.brirelor.wakiex.data.model.RequestIdParams;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification;
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.util.Map;

import kotlin.Pair;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class TalkRequestNotificationPresenter implements TalkRequestNotificationListener {
    public final Context context;
    public final TalkRepository repository;
    public final ProfileManager dispatcher;
    public final AnalyticsSender analytics;
    public final AuthRepository userStore;
    public final TalkRequestsPresenter requestCounter;
    public final SessionController settings;
    public final AnalyticsTracker analyticsTracker;
    public final Context appContext;
    public final Vibrator vibrator;
    public final AudioManager audioManager;
    public DisposableContainer disposables;
    /**
     * Target of show; when it is null or its state is closed, showNotificationIfAllowed does
     * nothing.
     */
    public DeferredSubscription notificationView;
    public MediaPlayer mediaPlayer;
    /**
     * Notification now on screen; every listener callback except onNotificationShown clears it,
     * which frees the slot for pendingNotification.
     */
    public TalkRequestNotification activeNotification;
    /**
     * Waiting notification; it moves into activeNotification only when that slot is empty.
     */
    public TalkRequestNotification pendingNotification;
    public Profile profile;
    /**
     * Read by logNotificationEvent; while it is null, no analytics are sent.
     */
    public TakeoffStatus takeoffStatus;

    public TalkRequestNotificationPresenter(Context context, TalkRepository repository, ProfileManager dispatcher,
                                           AnalyticsSender analytics, AuthRepository userStore,
                                           TalkRequestsPresenter requestCounter, SessionController settings,
                                           AnalyticsTracker analyticsTracker, Context appContext,
                                           Vibrator vibrator, AudioManager audioManager) {
        this.context = context;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.analytics = analytics;
        this.userStore = userStore;
        this.requestCounter = requestCounter;
        this.settings = settings;
        this.analyticsTracker = analyticsTracker;
        this.appContext = appContext;
        this.vibrator = vibrator;
        this.audioManager = audioManager;
        this.disposables = new DisposableContainer(0);

        // Runs before observeTakeoffStatus; the handler gets this presenter and kind 1, while
        // observeTakeoffStatus uses the same handler class with kind 0.
        RequestExecutor.subscribe(userStore.takeoffStatus(), new TalkRequestHandler(this, 1), null, null, false, false, true, 62);
        observeTakeoffStatus();
    }

    @Override
    public final void onNotificationShown(TalkRequestNotification notification) {
        // Nothing to do when a notification is shown.
    }

    @Override
    public final void dismissNotification(TalkRequestNotification notification) {
        this.activeNotification = null;
    }

    @Override
    public final void onNotificationAccepted(TalkRequestNotification notification) {
        this.activeNotification = null;
    }

    @Override
    public final void onNotificationDeclined(TalkRequestNotification notification) {
        this.activeNotification = null;
    }

    @Override
    public final void onNotificationExpired(TalkRequestNotification notification) {
        this.activeNotification = null;
    }

    @Override
    public final void skipNotification(TalkRequestNotification notification) {
        String id = notification.getRequest().getId();
        // Sent without waiting for a result, so the active slot is cleared right away whatever the
        // server answers.
        RequestExecutor.fireAndForget(repository.dataStore.apiClient.executeRequest(ApiAction.SKIP_TALK_REQUEST_NOTIFICATION,
                new RequestIdParams(id), true));
        // Logs from the passed notification before the field is cleared.
        logNotificationEvent("skip_notify", notification);
        this.activeNotification = null;
    }

    public final void loadRequestStatus(TalkRequestNotification notification) {
        String requestId = notification.getRequest().getId();
        // Both callbacks are RequestResultCallback instances, with 26 for the first and 27 for the
        // second; nothing from the result is kept on this presenter.
        RequestExecutor.subscribe(repository.getTalkRequest(requestId), new RequestResultCallback(26), new RequestResultCallback(27), null, false, false, false, 124);
    }

    public final void showNotificationIfAllowed() {
        // No notification is shown while settings reports an active session.
        if (settings.hasActiveSession()) return;

        DeferredSubscription view = notificationView;
        if (view == null || view.state.closed) return;

        // Moves the pending notification only into an empty slot; for example, active null with
        // pending X shows X and clears pending, while active A with pending P shows A again and
        // keeps P waiting.
        if (activeNotification == null && pendingNotification != null) {
            activeNotification = pendingNotification;
            pendingNotification = null;
        }

        TalkRequestNotification active = activeNotification;
        if (active != null) {
            // Shows the notification and logs notify_showed on every call that reaches here, so
            // repeated calls show the same active notification again.
            view.show(active);
            logNotificationEvent("notify_showed", active);
        }
    }

    public final void logNotificationEvent(String event, TalkRequestNotification notification) {
        TakeoffStatus status = takeoffStatus;
        if (status != null && status.containsAbGroup(AbTestGroup.CAROUSEL_ANAL_ON)) {
            // Counts are read from the notification and requestCounter when the event is logged,
            // so they match the state at that moment.
            Map data = MapFactory.mapOf(new Pair[]{
                    new Pair<>("user_id", notification.getRequest().getUser().getId()),
                    new Pair<>("new_requests_count", notification.getNewRequestCount()),
                    new Pair<>("requests_count", notification.getAllRequestCount()),
                    new Pair<>("online_requests", requestCounter.countAvailable()),
                    new Pair<>("offline_requests", requestCounter.countUnavailable())
            });
            // Sent without waiting for a result, as a carousel event with the request id.
            RequestExecutor.fireAndForget(analytics.sendAnalytics("carousel", event, notification.getRequest().getId(), data));
        }
    }

    public final void observeTakeoffStatus() {
        // Routes sessionSubject values to onTakeoffStatusUpdated through TalkEventHandler, with
        // TalkRequestHandler(this, 0) as the second callback.
        RequestExecutor.subscribe(userStore.sessionSubject, new TalkEventHandler(1, this, TalkRequestNotificationPresenter.class, "onTakeoffStatusUpdated", "onTakeoffStatusUpdated(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0, 22), new TalkRequestHandler(this, 0), null, false, false, false, 124);
    }
}
