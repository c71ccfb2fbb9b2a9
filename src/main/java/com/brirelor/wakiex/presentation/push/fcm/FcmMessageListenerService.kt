/*
 * Receives Firebase Cloud Messaging pushes and handles them only when the user is logged in. It
 * parses the JSON "payload" data field into a PushPayload, reports delivery, updates the launcher
 * badge and then dispatches on the push type. Most types become a NotificationHelper notification,
 * and whether one is posted depends on the foreground activity read from App.currentActivity, the
 * deferred rate screen flag and whether DialerActivity is open. Call pushes report talk stages to
 * the server, then ring through a notification with AudioSwitch started, open IncomingCallActivity
 * directly below Android Q, or decline. onCreate injects every lateinit field, so it must run
 * before onMessageReceived reads any of them.
 */
package com.brirelor.wakiex.presentation.push.fcm

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType.*
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.twilio.audioswitch.AudioSwitch
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import unnamed.LogTag

import zendesk.support.Support

class FcmMessageListenerService : FirebaseMessagingService() {

    /**
     * Each lateinit field is set only by the inject call in onCreate; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson
    lateinit var notificationHelper: NotificationHelper
    lateinit var authTokenProvider: AuthTokenProvider
    lateinit var updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase
    lateinit var talkSessionManager: TalkSessionManager
    lateinit var updateZendeskDataUseCase: UpdateZendeskDataUseCase
    /**
     * Started when an incoming call or alarm rings through a notification, and stopped by a
     * DIRECT_CALL_STOP push.
     */
    lateinit var audioSwitch: AudioSwitch

    /**
     * The app graph fills every field before any message is handled.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as App).component.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This check comes before the login check, so these pushes are dropped whatever the
        // session state.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            //Reserved push from AppsFlyer to track uninstalls
            return
        }

        // A logged-out user gets no delivery report, badge change or notification, and nothing is
        // logged.
        if (!authTokenProvider.isLoggedIn()) {
            return
        }
        // The sender is read only for the debug log line below.
        val from: String? = remoteMessage.bundle.getString("from")
        val payloadStr: String? = remoteMessage.data["payload"]
        Timber.tag(LogTag.Fcm.tag).d("FCM message received from: $from, payload: $payloadStr")

        // A message without a "payload" entry ends here, after it has been logged.
        if (payloadStr == null) return
        // Gson returns null for an empty or JSON null payload, which ends handling; malformed JSON
        // throws JsonSyntaxException, and this method does not catch it.
        val payload = gson.fromJson(payloadStr, PushPayload::class.java) ?: return
        // A missing type ends handling before the delivery report and badge update, so the when
        // below runs only for a known type.
        val type = payload.type ?: return

        val application = applicationContext as App
        // Delivery is reported only while POST_NOTIFICATIONS is granted; without it the push is
        // still dispatched below, but no receipt is sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // UTC wall clock time with a six-digit microsecond part
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.", Locale.US)
            // SimpleDateFormat defaults to the device zone, so the zone has to be set before
            // format is called.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The fraction comes from the same wall clock instant: 1700000000123 ms has 123 ms =
            // 123000 µs, giving "...:ss.123000". A value of 5000 pads to "005000", so the fraction is
            // always six digits.
            val nowMillis = System.currentTimeMillis()
            // Sends the payload id with the time, e.g. 1700000000123 ms becomes
            // "2023-11-14T22:13:20.123000".
            application.sendPushDelivered(
                payload.id!!,
                dateFormat.format(Date(nowMillis)) + String.format(Locale.US, "%06d", nowMillis % 1000L * 1000L)
            )
        }

        // The badge count is applied for every type before dispatch, which is why BADGE_COUNTER
        // needs no further work.
        ShortcutBadger.applyCount(applicationContext, payload.badge)

        // This snapshot feeds isDialerActive and the ChatActivity checks, while several branches
        // read application.currentActivity again.
        val currentActivity = application.currentActivity
        val isDialerActive = currentActivity is DialerActivity
        when (type) {
            BADGE_COUNTER -> {
                // The badge is already shown
            }
            TALK_REQUEST -> {
                // Posted whatever the foreground state.
                notificationHelper.notifyAllTalkRequests(payload)
            }
            TALK_REQUEST_AVAILABLE -> {
                // A notification is posted only when no activity is in the foreground or the rate
                // screen is deferred; a visible app gets nothing.
                if (!application.isRateScreenDeferred && application.currentActivity != null) return
                notificationHelper.notifyAllTalkRequests(payload)
            }

            // Checks run in order: an open dialer suppresses the push, a background app or
            // deferred rate screen always notifies, and a foreground app skips the chat that is
            // already on screen.
            CHAT -> {
                if (isDialerActive) return
                if (application.isRateScreenDeferred || application.currentActivity == null) {
                    notificationHelper.notifyChat(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                // The safe cast and the null-safe chain yield null for any other activity or for a
                // ChatActivity without a fragment, presenter or chat.
                val chat: Chat? = (currentActivity as? ChatActivity)?.chatFragment?.presenter?.chat
                // Example: chat "42" open and a push for "42" posts nothing. When the push has no
                // chatId and no chat is open, both sides are null and nothing is posted either.
                if (chat?.id == chatId) return

                notificationHelper.notifyChat(payload)
            }

            GOT_5_STAR_RATE -> {
                notificationHelper.notifyGot5StarRating(payload)
            }

            DIRECT_CALL -> {
                // CALL_RECEIVED is always reported first, so the server sees receipt even when the
                // call is declined right after.
                updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.CALL_RECEIVED)

                // A running talk or an open dialer declines the new call at once, with no ringing.
                if (talkSessionManager.hasActiveTalk || application.currentActivity is DialerActivity) {
                    updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.DECLINE)
                    return
                }

                // The caller's partner id becomes the content id, and requireNotNull throws
                // IllegalArgumentException carrying the raw payload if the partner or its id is
                // missing.
                val talkData = PrivateTalkData(
                    role = TalkRole.RESPONDENT,
                    contentType = TalkContentType.USER,
                    contentId = requireNotNull(payload.custom?.partner?.id) { "push message = '$payloadStr'" },
                    partner = requireNotNull(payload.custom?.partner) { "push message = '$payloadStr'" },
                    title = null,
                )

                val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // The call rings through a notification only when app notifications and the
                // incoming call channel are both enabled.
                if (isNotificationEnabled && notificationHelper.isIncomingCallChannelEnabled()) {
                    // The device change listener is empty, so audio route changes are not acted on
                    // here.
                    audioSwitch.start { _, _ -> }
                    notificationHelper.notifyIncomingCall(talkData, payload.custom!!.ringTime!!)
                } else {
                    // Below Android Q the incoming call screen is started straight from the
                    // service; on Q and later the call is declined.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val intent = IncomingCallActivity.createIntent(applicationContext, talkData, payload.custom!!.ringTime!!, true)
                        applicationContext.startActivity(intent)
                    } else {
                        updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.DECLINE)
                    }
                }
            }

            DIRECT_CALL_OFFLINE -> {
                // Reads the snapshot rather than isDialerActive, and posts the same notifyChat
                // notification under the same foreground and open chat rules as CHAT.
                if (currentActivity is DialerActivity) return
                if (application.isRateScreenDeferred || application.currentActivity == null) {
                    notificationHelper.notifyChat(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                val chat: Chat? = (currentActivity as? ChatActivity)?.chatFragment?.presenter?.chat
                if (chat?.id == chatId) return

                notificationHelper.notifyChat(payload)
            }

            ALARM -> {
                // Alarms are reported against the topic id rather than a user id.
                updateTalkStage(TalkContentType.TOPIC, payload.custom!!.topic!!.id, TalkStage.CALL_RECEIVED)

                if (talkSessionManager.hasActiveTalk || application.currentActivity is DialerActivity) {
                    updateTalkStage(TalkContentType.TOPIC, payload.custom!!.topic!!.id, TalkStage.DECLINE)
                    return
                }

                // Unlike DIRECT_CALL, the alarm also requires the push title and a partner; the
                // icon is built with the "dark" variant when a preset topic is present.
                val talkData = PrivateTalkData(
                    role = TalkRole.SLEEPY,
                    contentType = TalkContentType.TOPIC,
                    contentId = requireNotNull(payload.custom?.topic?.id) { "push message = '$payloadStr'" },
                    partner = requireNotNull(payload.custom?.partner) { "push message = '$payloadStr'" },
                    title = requireNotNull(payload.title) { "push message = '$payloadStr'" },
                    icon = payload.custom?.topic?.presetTopic?.buildIconUrl("dark"),
                )

                // With notifications off below Q the screen opens here; on Q and later, control
                // falls through to the check below, which then declines.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val intent = IncomingCallActivity.createIntent(applicationContext, talkData, payload.custom!!.ringTime!!, true)
                    applicationContext.startActivity(intent)
                    return
                }

                val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // Only reached with notifications on, or on Q and later; a disabled call channel
                // then opens the screen below Q or declines on Q and later.
                if (isNotificationEnabled && notificationHelper.isIncomingCallChannelEnabled()) {
                    audioSwitch.start { _, _ -> }
                    notificationHelper.notifyIncomingCall(talkData, payload.custom!!.ringTime!!)
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val intent = IncomingCallActivity.createIntent(applicationContext, talkData, payload.custom!!.ringTime!!, true)
                        applicationContext.startActivity(intent)
                    } else {
                        updateTalkStage(TalkContentType.TOPIC, payload.custom!!.topic!!.id, TalkStage.DECLINE)
                    }
                }
            }

            DIRECT_CALL_STOP -> {
                // The stop is broadcast only inside this app process, and the user id extra is
                // null when the push carries none.
                val intent = Intent("com.brirelor.wakiex.presentation.presenter.alarm.INTENT_DIRECT_CALL_STOP").putExtra("EXTRAS_USER_ID", payload.custom?.userId)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                // Audio routing is stopped before the call notification is removed, ending
                // whatever ringing started from an earlier DIRECT_CALL or ALARM.
                audioSwitch.stop()
                notificationHelper.removeCallNotification()
            }

            ACTIVITY_ON_AIR -> {
                notificationHelper.notifyOnAir(payload)
            }

            ACTIVITY_TEXT -> {
                // Each type routed to showPushFallbackNotification posts the plain text
                // notification with no foreground or dialer check.
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_URL -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_ACTIVITY -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_SUPPORT_TICKET -> {
                // Zendesk data is refreshed in the background, and its result is not awaited
                // before the request refresh below.
                updateZendeskDataUseCase.executeSilently()
                // A ticket notification is posted only when refreshRequest returns false; when it
                // returns true, no notification is shown.
                if (!Support.INSTANCE.refreshRequest(payload.custom?.ticketId, applicationContext)) {
                    showSupportTicketNotification(payload)
                }
            }

            ACTIVITY_GOTO_FEED_FILTER -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_MY_FEED -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_NEW_TOPIC -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_MY_TOPICS -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_MY_FAVES -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_MY_FAVED -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_USER_FAVED -> {
                // Profile pushes are posted only while the app has no foreground activity or the
                // rate screen is deferred.
                if (!application.isRateScreenDeferred && application.currentActivity != null) return
                showProfileNotification(payload)
            }

            ACTIVITY_GOTO_PROFILE -> {
                if (!application.isRateScreenDeferred && application.currentActivity != null) return
                showProfileNotification(payload)
            }

            GOTO_PROFILE_AFTER_INSTANT -> {
                if (!application.isRateScreenDeferred && application.currentActivity != null) return
                showProfileNotification(payload)
            }

            ACTIVITY_TOPIC_COMMENT -> {
                // Topic pushes are dropped while DialerActivity is the snapshot activity;
                // otherwise showTopicCommentNotification applies its TopicActivity check.
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }
            ACTIVITY_TALK_TOPIC -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_GOTO_OWN_PROFILE -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_CHATS -> {
                showPushFallbackNotification(payload)
            }

            GOTO_CHAT_MESSAGE -> {
                if (isDialerActive) return
                if (application.isRateScreenDeferred || application.currentActivity == null) {
                    notificationHelper.notifyChat(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                val chat: Chat? = (currentActivity as? ChatActivity)?.chatFragment?.presenter?.chat
                if (chat?.id == chatId) return

                notificationHelper.notifyChat(payload)
            }

            ACTIVITY_TOPIC_COMMENT_LIKE -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_TOPIC_LIKE -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_GOTO_TOPIC -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_GOTO_TOPIC_COMMENT -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_POLL -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_TOPIC_COMMENT_QUOTE -> {
                if (!isDialerActive) {
                    showTopicCommentNotification(payload, application)
                }
            }

            ACTIVITY_GOTO_SETTINGS -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_CLUB_INVITE -> {
                // Club pushes go through the club id check in showClubNotification, while
                // ACTIVITY_CLUB_LEFT below uses the plain text notification instead.
                showClubNotification(payload, payloadStr)
            }

            ACTIVITY_GOTO_CLUB_CHAT, ACTIVITY_GOTO_CLUB -> {
                showClubNotification(payload, payloadStr)

            }

            ACTIVITY_GOTO_CLUB_TOPICS -> {
                showClubNotification(payload, payloadStr)
            }

            ACTIVITY_CLUB_TYPE_CHANGED -> {
                showClubNotification(payload, payloadStr)
            }

            ACTIVITY_CLUB_LEFT -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_CLUB_REQUESTS -> {
                showClubNotification(payload, payloadStr)
            }

            ACTIVITY_CLUB_GRANT_ROLE -> {
                showClubNotification(payload, payloadStr)
            }

            ACTIVITY_CLUB_REQUEST_ACCEPTED -> {
                showClubNotification(payload, payloadStr)
            }

            TEXT -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_CONTENT_VIOLATION -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_VISITORS -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_CLUB_CREATE -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GIFTS_POPUP -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_ACCOUNT_DELETION -> {
                showPushFallbackNotification(payload)
            }
        }
    }

    /**
     * Sent silently. Its result is not inspected here, so a failed stage update is not seen by this
     * service.
     */
    private fun updateTalkStage(type: TalkContentType, partnerId: String, stage: TalkStage) {
        updateTalkStageHttpUseCase.init(type, partnerId, stage)
        updateTalkStageHttpUseCase.executeSilently()
    }

    /**
     * In the foreground the notification is skipped when TopicActivity already shows the same
     * topic. Otherwise it is posted without sound. In the background, or with the rate screen
     * deferred, it is always posted with sound.
     */
    private fun showTopicCommentNotification(payload: PushPayload, application: App) {
        if (!application.isRateScreenDeferred && application.currentActivity != null) {
            val topicId = payload.custom?.topicId
            val currentActivity = application.currentActivity
            // Only a TopicActivity whose topicId equals the push topicId suppresses the
            // notification; any other screen still gets the silent one.
            if (currentActivity is TopicActivity && topicId == currentActivity.topicId) return
            notificationHelper.notifyTopic(payload, playSound = false)
        } else {
            notificationHelper.notifyTopic(payload, playSound = true)
        }
    }

    private fun showProfileNotification(payload: PushPayload) {
        // Posted without any foreground check; callers decide whether to reach here.
        notificationHelper.notifyUser(payload)
    }

    private fun showSupportTicketNotification(payload: PushPayload) {
        // Reached only when the Zendesk request refresh returned false.
        notificationHelper.notifySupport(payload)
    }

    private fun showClubNotification(payload: PushPayload, payloadStr: String) {
        // A missing club id is recorded to Crashlytics with the raw payload before notifyClub
        // throws on it, so the report shows the message that caused the crash.
        if (payload.custom?.clubId == null) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(payloadStr))
        }
        // Called whether or not the club id check above recorded an exception.
        notificationHelper.notifyClub(payload)
    }

    private fun showPushFallbackNotification(payload: PushPayload) {
        // Shared by every type that has no screen specific handling.
        notificationHelper.notifyText(payload)
    }

    /**
     * A refreshed FCM token is ignored, and nothing in this service forwards it.
     */
    override fun onNewToken(token: String) = Unit
}
