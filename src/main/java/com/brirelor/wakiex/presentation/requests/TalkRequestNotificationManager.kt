/*
 * Queues incoming talk-request notifications and hands them one at a time to a single observer,
 * and turns an accepted request into a private talk with a dialer screen. start() subscribes to
 * three event streams: new notifications, request updates and giver updates. Each new notification
 * lands in nextNotification. It is promoted to currentNotification once the shown one has been
 * cleared, and it is emitted only while no talk is active and a live subscriber exists. The click,
 * cancel and accept handlers clear currentNotification so the queued one can surface on the next
 * emit. A takeoff status, seeded in init and kept current by a resubscribing stream, gates the
 * carousel analytics.
 */
package com.brirelor.wakiex.presentation.requests

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator

import androidx.annotation.RawRes

import com.google.gson.Gson
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity

import java.io.IOException

import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

import timber.log.Timber

class TalkRequestNotificationManager(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getTalkRequestNotificationEventsUseCase: GetTalkRequestNotificationEventsUseCase,
        private val getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
        private val getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
        private val approveTalkRequestUseCase: ApproveTalkRequestUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val skipTalkRequestNotificationUseCase: SkipTalkRequestNotificationUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val subscribeToTalkRequestUseCase: SubscribeToTalkRequestUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
        private val talkRequestManager: TalkRequestManager,
        private val talkSessionManager: TalkSessionManager,
        private val gson: Gson,
        private val context: Context,
        private val vibrator: Vibrator,
        private val audioManager: AudioManager
) : ITalkRequestNotificationManager {

    /**
     * The single downstream of observeNewNotifications. Each new subscription replaces it, and its
     * teardown clears it only if it is still the same object.
     */
    private var subscriber: Subscriber<in TalkRequestNotification>? = null
    /**
     * The notification most recently emitted that still awaits a user action. Re-subscribing emits
     * it again.
     */
    internal var currentNotification: TalkRequestNotification? = null
    /**
     * A one-slot buffer for a notification not yet shown. A newer arrival overwrites an unshown
     * one, so at most one waits.
     */
    internal var nextNotification: TalkRequestNotification? = null
    /**
     * Set only from observeNewNotifications, and only with a non-null profile.
     * acceptRequestSuccess reads it, so it must be loaded before a request is accepted.
     */
    private lateinit var profile: Profile
    /**
     * Created lazily by createMediaPlayerIfNeeded, reused for every sound, and released and nulled
     * in stop().
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Stays null until a status is known, and while null no carousel analytics are sent.
     */
    private var takeoffStatus: TakeoffStatus? = null

    init {
        // This seeds the status from local storage (null before the first takeoff). Later changes
        // arrive through subscribeToTakeoff.
        getLocalTakeoffStatusUseCase.executeBy(onNext = { status: TakeoffStatus? -> takeoffStatus = status })
        // The subscription keeps takeoffStatus current for as long as this object lives. stop()
        // does not end it.
        subscribeToTakeoff()
    }

    override fun observeNewNotifications(): Observable<TalkRequestNotification> {
        // Completes the previous observer before a new Observable is handed out, so only one
        // consumer is active.
        subscriber?.onCompleted()

        getLocalProfileUseCase.executeBy(onNext = {
            if (it != null) profile = it
        })

        // Every subscription takes over the subscriber field and at once gets currentNotification,
        // or a promoted nextNotification, if any is pending.
        return Observable.create {
            subscriber = it
            emitNotificationIfPossible()
            it.add(Subscriptions.create {
                // The identity check keeps an older subscriber's unsubscribe from nulling a newer
                // one.
                if (subscriber == it) subscriber = null
            })
        }
    }

    /**
     * Emits as soon as the subscriber appears
     * and when a new notification is loaded.
     */
    private fun emitNotificationIfPossible() {
        // While a talk is active nothing is promoted or emitted. The notifications stay queued
        // until a later call runs with no talk active.
        if (!talkSessionManager.hasActiveTalk) {
            val subscriber = this.subscriber?.takeUnless { it.isUnsubscribed } ?: return
            // Promotion happens only when the shown slot is empty. For example, with current A and
            // next B, A is emitted again. After a handler clears A, the next call promotes and
            // emits B.
            if (currentNotification == null) {
                val nextNotification = nextNotification
                if (nextNotification != null) {
                    currentNotification = nextNotification
                    this.nextNotification = null
                }
            }
            val currentNotification = currentNotification
            if (currentNotification != null) {
                subscriber.onNext(currentNotification)
                // Runs on every emit, so re-emitting the same notification to a new subscriber
                // reports notify_showed again.
                sendCarouselAnalyticsIfNeeded("notify_showed", currentNotification)
            }
        }
    }

     /**
      * Clears only the queued data. The subscriber and the event streams are left as they are.
      */
     override fun removeAllNotifications() {
        nextNotification = null
        currentNotification = null
    }

    override fun removeAllNotificationsForTopic(topicId: String) {
    }

    /**
     * Uses the passed notification rather than currentNotification for the skip call and the
     * analytics, then frees the slot.
     */
    override fun requestCancelled(notification: TalkRequestNotification) {
        sendSkipTalkRequest(notification)
        sendCarouselAnalyticsIfNeeded("skip_notify", notification)
        currentNotification = null
    }

    /**
     * Clearing the slot does not emit. The queued notification appears only on the next new
     * notification or the next subscription.
     */
    override fun seeDetailsClicked(notification: TalkRequestNotification) {
        currentNotification = null
    }

    override fun acceptClicked(notification: TalkRequestNotification) {
    }

    override fun acceptTalkRequest(
            notification: TalkRequestNotification,
            onGiverUnavailable: ((notification: TalkRequestNotification) -> Unit)?
    ) {
        // The slot is cleared before the approval result arrives, so a failed approval does not
        // bring the notification back.
        currentNotification = null
        acceptRequest(notification, onGiverUnavailable)
    }

    override fun allRequestsClicked(notification: TalkRequestNotification) {
        currentNotification = null
    }

    override fun gotoRequestsClicked(notification: TalkRequestNotification) {
        currentNotification = null
    }

    override fun userClicked(notification: TalkRequestNotification) {
        currentNotification = null
    }

    override fun subscribeToTalkRequest(notification: TalkRequestNotification) {
        // init must precede executeBy. Results and errors of the subscription are dropped.
        subscribeToTalkRequestUseCase.init(notification.request.id)
        subscribeToTalkRequestUseCase.executeBy(onNext = {}, onError = {})
    }

    override fun start() {
        // The order matters: store first, then try to emit, then alert. Sound and vibration run
        // even when nothing was emitted, for example during an active talk.
        getTalkRequestNotificationEventsUseCase.executeBy({ notification ->
            nextNotification = notification
            emitNotificationIfPossible()
            notifyAboutIncomingRequest()
        })

        // Updates are matched by request id and applied in place to whichever slot holds that
        // request. Events without an id are ignored.
        getTalkRequestUpdatedEventsUseCase.executeBy({ json ->
            val id = json.getId()

            if (id != null) {
                // Try to update the next loaded notification which wasn't shown yet.
                nextNotification?.request?.takeIf { it.id == id }?.populateFromJson(json, gson)

                // Try to update the current notification which is shown.
                currentNotification?.request?.takeIf { it.id == id }?.populateFromJson(json, gson)
            }
        })

        // Giver status is matched on the request author's id and applied only to the unshown
        // nextNotification, not to the one already shown.
        getTalkRequestGiverUpdatedEventsUseCase.executeBy({ event ->
            // Try to update the next loaded notification which wasn't shown yet.
            val request = nextNotification?.request
            if (request != null && request.author.id == event.userId) {
                request.status = event.status
            }
        })
    }

    /**
     * Ends the three streams from start() and frees the player. The takeoff subscription and the
     * current subscriber stay active.
     */
    override fun stop() {
        getTalkRequestNotificationEventsUseCase.unsubscribe()
        getTalkRequestUpdatedEventsUseCase.unsubscribe()
        getTalkRequestGiverUpdatedEventsUseCase.unsubscribe()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun acceptRequest(
            notification: TalkRequestNotification,
            onGiverUnavailable: ((notification: TalkRequestNotification) -> Unit)?
    ) {
        approveTalkRequestUseCase.init(
                notification.request.topic.id,
                notification.request.author.id
        )
        // Only an ApiErrorException whose error code is giver_unavailable reaches the callback.
        // Any other error gives a null or different code and falls into the else branch.
        approveTalkRequestUseCase.executeBy(onNext = { response ->
            acceptRequestSuccess(notification.request, response)
        }, onError = { error ->
            val errorException = error as? ApiErrorException
            val apiError = errorException?.apiError
            val errorCode = apiError?.error

            when (errorCode) {
                "giver_unavailable" -> {
                    onGiverUnavailable?.invoke(notification)
                }
                else -> {
                    // Other errors are ignored.
                }
            }
        })
    }

    private fun acceptRequestSuccess(request: TalkRequest, startTalkResponse: StartTalkResponse) {
        // Don't open DialerActivity while a talk is already active.
        if (talkSessionManager.hasActiveTalk) return

        // The local user joins as ASKER with the request author as partner. The icon is null when
        // the topic has no preset topic.
        val talkData = PrivateTalkData(
                partner = request.author,
                role = TalkRole.ASKER,
                contentId = request.topic.id,
                title = request.topic.title,
                contentType = TalkContentType.TOPIC,
                icon = request.topic.presetTopic?.buildIconUrl("dark")
        )

        val session = talkSessionManager.startPrivateTalk(
                profile = profile,
                talkData = talkData,
                voipHost = startTalkResponse.voipHost,
                callstring = startTalkResponse.callstring,
                lostcallTimeout = startTalkResponse.lostcallTimeout,
        )

        // A null session means no talk was started, so no dialer is opened.
        if (session != null) {
            DialerActivity.start(context, talkData)
        }
    }

    private fun sendCarouselAnalyticsIfNeeded(event: String, notification: TalkRequestNotification) {
        // Requires both a known status and the CAROUSEL_ANAL_ON group. The counts come from the
        // notification and from TalkRequestManager at the moment of sending.
        takeoffStatus?.also { takeoffStatus ->
            if (takeoffStatus.containsAbGroup(AbTestGroup.CAROUSEL_ANAL_ON)) {
                val categoryId = "carousel"
                val objectId = notification.request.id
                val params = mapOf(
                        "user_id" to notification.request.author.id,
                        "new_requests_count" to notification.newRequestCount,
                        "requests_count" to notification.allRequestCount,
                        "online_requests" to talkRequestManager.getOnlineRequestCount(),
                        "offline_requests" to talkRequestManager.getOfflineRequestCount()
                )

                sendAnalyticsUseCase.init(categoryId, event, objectId, params)
                sendAnalyticsUseCase.executeSilently()
            }
        }
    }

    private fun sendSkipTalkRequest(notification: TalkRequestNotification) {
        skipTalkRequestNotificationUseCase.init(notification.request.id)
        skipTalkRequestNotificationUseCase.executeSilently()
    }

    private fun subscribeToTakeoff() {
        // An error resubscribes at once, with no delay and no retry limit.
        getTakeoffUpdatesUseCase.executeBy(
                onNext = ::onTakeoffStatusUpdated,
                onError = { subscribeToTakeoff() }
        )
    }

    private fun onTakeoffStatusUpdated(takeoffStatus: TakeoffStatus) {
        this.takeoffStatus = takeoffStatus
    }

    private fun notifyAboutIncomingRequest() {
        // Normal mode plays the sound and vibrates, vibrate mode only vibrates, and silent mode
        // does nothing.
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                playIncomingRequestSound()
                vibrate()
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                vibrate()
            }
        }
    }

    /**
     * If construction fails, the error is logged and the field stays null. playSound then skips
     * playback, and the next call tries to create the player again.
     */
    private fun createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            }
        }
    }

    private fun playIncomingRequestSound() {
        playSound(R.raw.incoming_request_short)
    }

    private fun vibrate() {
        // Vibrates once for 300 milliseconds.
        vibrator.vibrate(300)
    }

    private fun playSound(@RawRes soundResId: Int) {
        createMediaPlayerIfNeeded()
        mediaPlayer?.apply {
            try {
                // reset() returns the reused player to its idle state so that setDataSource is
                // accepted again. prepare() loads the sound synchronously before start().
                reset()
                setDataSource(App.get(), Assets.getUriFromRawResId(soundResId))
                prepare()
                start()
            } catch (e: IOException) {
                // Only IOException is caught here. A failed load is logged and the sound is
                // skipped.
                Timber.w(e, "Failed to prepare MediaPlayer.")
            }
        }
    }
}
