package com.brirelor.wakiex.presentation.push.fcm

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.domain.model.push.PushType.*
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.model.ScreenName
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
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
import unnamed.AuthTokenProvider
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter.Tab as ClubDestination
import unnamed.ImageUrlUtils
import unnamed.JsonConverter
import unnamed.LocalBroadcastHelper
import timber.log.Timber
import unnamed.LogTag
import unnamed.MainTab
import unnamed.NotificationHelper
import unnamed.NotificationImageCallback
import unnamed.NotificationStatus
import unnamed.PermissionUtils
import unnamed.PrivateTalkData
import unnamed.PushMessage
import unnamed.PushTracker
import unnamed.RequestExecutor
import unnamed.TalkRepository
import unnamed.TalkSessionManager
import unnamed.ToolsRepository

import zendesk.support.Support

/**
 * Turns each FCM data message into a notification, an incoming call screen or a local broadcast,
 * chosen by the payload's PushType. Every field is filled in onCreate before any message is
 * handled.
 */
class FcmMessageListenerService : FirebaseMessagingService() {

    lateinit var gson: JsonConverter
    lateinit var notificationHelper: NotificationHelper
    lateinit var authTokenProvider: AuthTokenProvider
    lateinit var talkRepository: TalkRepository
    lateinit var talkSessionManager: TalkSessionManager
    lateinit var toolsRepository: ToolsRepository
    lateinit var audioSwitch: AudioSwitch

    /**
     * The casts assume the Application is App and that each provider yields the listed type; if
     * either is false, the service fails with ClassCastException before it handles any message.
     */
    override fun onCreate() {
        super.onCreate()
        val component = (applicationContext as App).component
        gson = component.gsonProvider.get() as JsonConverter
        notificationHelper = component.notificationHelperProvider.get() as NotificationHelper
        authTokenProvider = component.authTokenProviderProvider.get() as AuthTokenProvider
        talkRepository = component.talkRepositoryProvider.get() as TalkRepository
        talkSessionManager = component.talkSessionManagerProvider.get() as TalkSessionManager
        toolsRepository = component.toolsRepositoryProvider.get() as ToolsRepository
        audioSwitch = component.audioSwitchProvider.get() as AudioSwitch
    }

    override fun onMessageReceived(remoteMessage: PushMessage) {
        // Checked before the login test and before any logging or parsing, so these messages are
        // never logged or answered with a delivery receipt.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            //Reserved push from AppsFlyer to track uninstalls
            return
        }

        // While logged out nothing happens at all: no log line, no delivery receipt, no badge
        // update and no notification.
        if (!authTokenProvider.isLoggedIn()) {
            return
        }
        val from: String? = remoteMessage.bundle.getString("from")
        val payloadStr: String? = remoteMessage.data["payload"]
        // Every registered tree gets the FCM tag so the debug line below is tagged as FCM output.
        Timber.tag(LogTag.Fcm.tag).d("FCM message received from: $from, payload: $payloadStr")

        // A missing payload, a null result from fromJson or a missing type all end handling
        // without a receipt or badge update.
        if (payloadStr == null) return
        val payload = gson.fromJson(payloadStr, PushPayload::class.java) ?: return
        val type = payload.type ?: return

        val application = applicationContext as App
        // The delivery receipt goes out only when POST_NOTIFICATIONS is reported granted. Without
        // it the message is still dispatched below.
        if (PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // UTC wall clock time with a six-digit microsecond part
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.", Locale.US)
            // Forcing UTC keeps the timestamp independent of the device time zone.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The fraction comes from nanoTime: 123456789012 ns / 1000 = 123456789 µs, % 1000000 =
            // 456789, giving "...:ss.456789". A value of 42 pads to "000042", so the fraction is
            // always six digits.
            application.sendPushDelivered(
                payload.id,
                dateFormat.format(Date()) + String.format(Locale.US, "%06d", System.nanoTime() / 1000L % 1000000L)
            )
        }

        // Runs for every type before dispatch. For BADGE_COUNTER this is the only effect.
        PushTracker.trackBadge(applicationContext, payload.badge)

        // Read once here. Chat and topic pushes are dropped while a call screen (DialerActivity)
        // is in front.
        val currentActivity = application.currentActivity
        val isDialerActive = currentActivity is DialerActivity
        when (type) {
            BADGE_COUNTER -> {
                // The badge is already shown
            }
            TALK_REQUEST -> {
                notificationHelper.showCarouselNotification(payload)
            }
            TALK_REQUEST_AVAILABLE -> {
                // Shown only when no activity is in front or the rate screen is deferred. A user
                // looking at the app gets nothing.
                if (!application.isRateScreenDeferred && application.currentActivity != null) return
                notificationHelper.showCarouselNotification(payload)
            }

            CHAT -> {
                if (isDialerActive) return
                // In the background, or with the rate screen deferred, the notification is always
                // shown. In the foreground it is skipped when the open ChatActivity already shows
                // this chat.
                if (application.isRateScreenDeferred || application.currentActivity == null) {
                    notificationHelper.showChatNotification(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                val chat: Chat? = (currentActivity as? ChatActivity)?.presenter?.chat
                if (chat?.id == chatId) return

                notificationHelper.showChatNotification(payload)
            }

            GOT_5_STAR_RATE -> {
                notificationHelper.showUserProfileNotification(payload)
            }

            DIRECT_CALL -> {
                // CALL_RECEIVED is reported before any other check, so a busy user still reports
                // it and then DECLINE. The !! throws if custom or partner is missing, before any
                // UI appears.
                updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.CALL_RECEIVED)

                if (talkSessionManager.hasActiveSession() || application.currentActivity is DialerActivity) {
                    updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.DECLINE)
                    return
                }

                val talkData = PrivateTalkData(
                    role = TalkRole.RESPONDENT,
                    contentType = TalkContentType.USER,
                    contentId = requireNotNull(payload.custom?.partner?.id) { "push message = '$payloadStr'" },
                    partner = requireNotNull(payload.custom?.partner) { "push message = '$payloadStr'" },
                    topicTitle = null,
                )

                // A ringing notification is used only when notifications are on and incoming calls
                // are enabled. Audio routing starts first. Otherwise, before Android 10 the call
                // screen is launched directly. From Android 10 on, activities cannot be started
                // from the background, so the call is declined.
                val isNotificationEnabled = NotificationStatus(this).notificationManager.areNotificationsEnabled()
                if (isNotificationEnabled && notificationHelper.isIncomingCallEnabled) {
                    audioSwitch.start()
                    notificationHelper.showIncomingCall(talkData, payload.custom!!.ringTime!!)
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val intent = IncomingCallActivity.createIntent(applicationContext, talkData, payload.custom!!.ringTime!!, true)
                        applicationContext.startActivity(intent)
                    } else {
                        updateTalkStage(TalkContentType.USER, payload.custom!!.partner!!.id, TalkStage.DECLINE)
                    }
                }
            }

            DIRECT_CALL_OFFLINE -> {
                if (currentActivity is DialerActivity) return
                if (application.isRateScreenDeferred || application.currentActivity == null) {
                    notificationHelper.showChatNotification(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                val chat: Chat? = (currentActivity as? ChatActivity)?.presenter?.chat
                if (chat?.id == chatId) return

                notificationHelper.showChatNotification(payload)
            }

            ALARM -> {
                updateTalkStage(TalkContentType.TOPIC, payload.custom!!.topic!!.id, TalkStage.CALL_RECEIVED)

                if (talkSessionManager.hasActiveSession() || application.currentActivity is DialerActivity) {
                    updateTalkStage(TalkContentType.TOPIC, payload.custom!!.topic!!.id, TalkStage.DECLINE)
                    return
                }

                // The topic title is required and taken from the push title. requireNotNull throws
                // with the raw payload in the message if it is absent.
                val talkData = PrivateTalkData(
                    role = TalkRole.SLEEPY,
                    contentType = TalkContentType.TOPIC,
                    contentId = requireNotNull(payload.custom?.topic?.id) { "push message = '$payloadStr'" },
                    partner = requireNotNull(payload.custom?.partner) { "push message = '$payloadStr'" },
                    topicTitle = requireNotNull(payload.title) { "push message = '$payloadStr'" },
                    topicIconUrl = payload.custom?.topic?.presetTopic?.buildIconUrl("dark"),
                )

                // Below Android 10 with notifications off, the call screen opens at once and the
                // rest of the branch is skipped.
                if (!NotificationStatus(this).notificationManager.areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val intent = IncomingCallActivity.createIntent(applicationContext, talkData, payload.custom!!.ringTime!!, true)
                    applicationContext.startActivity(intent)
                    return
                }

                val isNotificationEnabled = NotificationStatus(this).notificationManager.areNotificationsEnabled()
                if (isNotificationEnabled && notificationHelper.isIncomingCallEnabled) {
                    audioSwitch.start()
                    notificationHelper.showIncomingCall(talkData, payload.custom!!.ringTime!!)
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
                // The local broadcast carries the caller's user id, which may be null, so an open
                // call screen can react. Audio routing is then stopped and the ringing
                // notification removed.
                val intent = Intent("com.brirelor.wakiex.presentation.presenter.alarm.INTENT_DIRECT_CALL_STOP").putExtra("EXTRAS_USER_ID", payload.custom?.userId)
                LocalBroadcastHelper.getInstance(this).sendBroadcast(intent)

                audioSwitch.stop()
                notificationHelper.cancelIncomingCall()
            }

            ACTIVITY_ON_AIR -> {
                notificationHelper.showActivityNotification(payload)
            }

            ACTIVITY_TEXT -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_URL -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_ACTIVITY -> {
                showPushFallbackNotification(payload)
            }

            ACTIVITY_GOTO_SUPPORT_TICKET -> {
                // The notification is built only when refreshRequest returns false. The update
                // logic runs in either case.
                RequestExecutor.execute(toolsRepository.runUpdateLogic())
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
                // Like the other profile pushes, this is shown only in the background or while the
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
                    notificationHelper.showChatNotification(payload)
                    return
                }

                val chatId = payload.custom?.chatId
                val chat: Chat? = (currentActivity as? ChatActivity)?.presenter?.chat
                if (chat?.id == chatId) return

                notificationHelper.showChatNotification(payload)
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
     * Hands the request to RequestExecutor. Its result is not inspected here, so a failed stage
     * update is not seen by this service.
     */
    private fun updateTalkStage(type: TalkContentType, partnerId: String?, stage: TalkStage) {
        RequestExecutor.execute(talkRepository.talkStageRequest(type, partnerId, stage))
    }

    /**
     * In the foreground the notification is skipped when TopicActivity already shows the same
     * topic. Otherwise it is built with isCommentScreenDeferred = false. In the background, or
     * with the rate screen deferred, it is always built with true.
     */
    private fun showTopicCommentNotification(payload: PushPayload, application: App) {
        if (!application.isRateScreenDeferred && application.currentActivity != null) {
            val topicId = payload.custom?.topicId
            val currentActivity = application.currentActivity
            if (currentActivity is TopicActivity && topicId == currentActivity.topicId) return
            notificationHelper.showTopicCommentNotification(payload, isCommentScreenDeferred = false)
        } else {
            notificationHelper.showTopicCommentNotification(payload, isCommentScreenDeferred = true)
        }
    }

    private fun showProfileNotification(payload: PushPayload) {
        val helper = notificationHelper
        val context = helper.context
        // Throws if the push carries no user id.
        val userId = payload.custom?.userId!!
        val notificationId = NotificationHelper.getNotificationId(userId, false)
        val intent = RouterActivity.createScreenIntent(context, ScreenName.USER_PROFILE, payload.id)
            .putExtra("ARG_USER_ID", userId)
        // The user-derived request code plus FLAG_UPDATE_CURRENT means an equal pending intent for
        // the same user has its extras replaced. Android 12 and later require a mutability flag,
        // hence FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The icon is requested at size 80. The callback receives the pending intent and
        // notification id used above.
        helper.loadLargeIcon(
            ImageUrlUtils.sized(80, payload.icon),
            NotificationImageCallback(helper, pendingIntent, payload, notificationId, 4)
        )
    }

    private fun showSupportTicketNotification(payload: PushPayload) {
        val helper = notificationHelper
        val context = helper.context
        // Throws if the push carries no ticket id.
        val ticketId = payload.custom?.ticketId!!
        val notificationId = NotificationHelper.getNotificationId(ticketId, false)
        val intent = RouterActivity.createScreenIntent(context, ScreenName.SUPPORT_TICKET, payload.id)
            .putExtra("ARG_TICKET_ID", ticketId)
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        helper.loadLargeIcon(
            ImageUrlUtils.sized(80, payload.icon),
            NotificationImageCallback(helper, pendingIntent, payload, notificationId, 3)
        )
    }

    private fun showClubNotification(payload: PushPayload, payloadStr: String) {
        // A missing club id is recorded to Crashlytics with the raw payload before the !! below
        // throws, so the report shows the message that caused the crash.
        if (payload.custom?.clubId == null) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(payloadStr))
        }
        val helper = notificationHelper
        val context = helper.context
        val clubId = payload.custom?.clubId!!
        val messageId = payload.custom?.messageId
        // Built from the club id, the type key and the message id. A null message id is
        // concatenated as the text "null", so these pushes still get an id.
        val notificationId = NotificationHelper.getNotificationId(
            clubId + NotificationHelper.getTypeKey(payload) + messageId, false
        )
        // ACTIVITY_CLUB_REQUESTS opens the request list and ACTIVITY_GOTO_CLUB_TOPICS opens the
        // topics tab. Every other club type opens the club chat.
        val intent = if (payload.type == PushType.ACTIVITY_CLUB_REQUESTS) {
            RouterActivity.createScreenIntent(context, ScreenName.CLUB_REQUESTS, payload.id)
                .putExtra("ARG_CLUB_ID", payload.custom!!.clubId!!)
        } else {
            RouterActivity.createClubIntent(
                helper.context,
                clubId,
                if (payload.type == PushType.ACTIVITY_GOTO_CLUB_TOPICS) ClubDestination.TOPICS else ClubDestination.CHAT,
                messageId,
                false,
                payload.id
            )
        }
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        helper.loadLargeIcon(
            ImageUrlUtils.sized(80, payload.icon),
            NotificationImageCallback(helper, pendingIntent, payload, notificationId, 5)
        )
    }

    private fun showPushFallbackNotification(payload: PushPayload) {
        val helper = notificationHelper
        val context = helper.context
        // The id comes from the push text, or from an empty string when there is no text.
        val notificationId = NotificationHelper.getNotificationId(payload.text ?: "", false)
        val intent: Intent? = when (payload.type) {
            ACTIVITY_CLUB_LEFT, TEXT ->
                RouterActivity.createMainTabIntent(context, MainTab.HOME, payload.id)
            ACTIVITY_GOTO_URL ->
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(payload.custom?.url!!))
            ACTIVITY_GOTO_CHATS ->
                RouterActivity.createMainTabIntent(context, MainTab.CHATS, payload.id)
            ACTIVITY_GOTO_OWN_PROFILE ->
                RouterActivity.createMainTabIntent(context, MainTab.MORE, payload.id)
            ACTIVITY_TEXT, ACTIVITY_GOTO_ACTIVITY, ACTIVITY_CONTENT_VIOLATION ->
                RouterActivity.createMainTabIntent(context, MainTab.ACTIVITY, payload.id)
            ACTIVITY_GOTO_FEED_FILTER ->
                RouterActivity.createScreenIntent(context, ScreenName.FEED_SETTINGS, payload.id)
            ACTIVITY_GOTO_NEW_TOPIC ->
                RouterActivity.createScreenIntent(context, ScreenName.NEW_TOPIC, payload.id)
            ACTIVITY_GOTO_MY_TOPICS ->
                RouterActivity.createScreenIntent(context, ScreenName.OWN_TOPICS, payload.id)
            ACTIVITY_GOTO_MY_FAVES ->
                RouterActivity.createScreenIntent(context, ScreenName.OWN_FAVES, payload.id)
            ACTIVITY_GOTO_MY_FAVED ->
                RouterActivity.createScreenIntent(context, ScreenName.OWN_FAVED, payload.id)
            ACTIVITY_GOTO_CLUB_CREATE ->
                RouterActivity.createScreenIntent(context, ScreenName.CLUB_CREATE, payload.id)
            ACTIVITY_GOTO_SETTINGS ->
                RouterActivity.createScreenIntent(context, ScreenName.SETTINGS, payload.id)
                    .putExtra("ARG_ACTION", null as String?)
                    .putExtra("ARG_CATEGORY", payload.custom?.settingsCategory)
            ACTIVITY_GOTO_MY_FEED ->
                RouterActivity.createScreenIntent(context, ScreenName.MY_FEED, payload.id)
            ACTIVITY_GOTO_VISITORS ->
                RouterActivity.createScreenIntent(context, ScreenName.VISITORS, payload.id)
            ACTIVITY_GIFTS_POPUP ->
                RouterActivity.createScreenIntent(context, ScreenName.GIFT_PROMO_POPUP, payload.id)
                    .putExtra("ARG_POPUP_DATA", payload.custom!!.giftPromoPopupData)
            else -> null
        }
        if (intent == null) return
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        helper.loadLargeIcon(
            ImageUrlUtils.sized(80, payload.icon),
            NotificationImageCallback(helper, pendingIntent, payload, notificationId, 6)
        )
    }

    /**
     * New registration tokens are ignored here.
     */
    override fun onNewToken(token: String) = Unit
}
