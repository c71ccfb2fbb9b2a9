/*
 * Handles incoming push messages for a logged-in user. Intercom pushes go straight to the Intercom
 * client. Any other message must carry a JSON "payload" extra, which is parsed into a PushPayload.
 * The service then reports delivery, sets the launcher badge and dispatches on the push type: it
 * posts a notification, opens the incoming-call screen, auto-declines a call or sends a local
 * broadcast. Every injected field is filled in onCreate, so they are usable only after the service
 * has been created.
 */
package com.brirelor.wakiex.presentation.push.gcm

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.gcm.GcmListenerService
import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.activity.ChatActivity
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity

import io.intercom.android.sdk.push.IntercomPushClient

import javax.inject.Inject

import me.leolin.shortcutbadger.ShortcutBadger

import timber.log.Timber

class GcmMessageListenerService : GcmListenerService() {

    /**
     * These lateinit dependencies are set only by the component injection in onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var gson: Gson
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var authTokenProvider: AuthTokenProvider
    @Inject lateinit var updateTalkStageUseCase: UpdateTalkStageUseCase

    private val intercomPushClient = IntercomPushClient()

    override fun onCreate() {
        super.onCreate()
        (applicationContext as App).component.inject(this)
    }

    /**
     * Called when message is received.
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    override fun onMessageReceived(from: String, data: Bundle) {
        // When the user is logged out, every message is dropped, Intercom ones included, and no
        // badge or delivery report happens.
        if (!authTokenProvider.isLoggedIn()) return

        // Intercom pushes are checked before the payload is parsed, so they never reach the badge
        // update, the delivery report or the type dispatch.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
            return
        }

        val messageJson = data.getString("payload")
        Timber.tag(TAG).d("From: " + from)
        // Both values are logged before the null check, so a message without a payload still logs
        // "null".
        Timber.tag(TAG).d("Message: " + messageJson)
        if (messageJson == null) return

        // Gson returns null for an empty string, and the message is then dropped; malformed JSON
        // throws instead of returning.
        val pushPayload = gson.fromJson(messageJson, PushPayload::class.java) ?: return
        if (pushPayload.type == null) return

        // Delivery is reported before dispatch, so even types that reach the empty else branch are
        // acknowledged; a null id throws here and stops all further handling.
        App.get().sendPushDelivered(pushPayload.id!!)

        ShortcutBadger.applyCount(applicationContext, pushPayload.badge)

        when (pushPayload.type) {
            PushType.ACTIVITY_GOTO_TOPIC,
            PushType.ACTIVITY_TOPIC_COMMENT,
            PushType.ACTIVITY_TOPIC_COMMENT_QUOTE,
            PushType.ACTIVITY_TOPIC_COMMENT_LIKE,
            PushType.ACTIVITY_TOPIC_LIKE,
            PushType.ACTIVITY_GOTO_TOPIC_COMMENT,
            PushType.ACTIVITY_TALK_TOPIC -> {
                val application = App.get()
                // In the foreground, the notification is skipped only when a TopicActivity shows
                // the same topic. For example, a push for topic "42" while topic "42" is open
                // posts nothing, but topic "7" calls notifyTopic(payload, false). In the
                // background, the one-argument overload is used.
                if (application.isResumed) {
                    val topicId = pushPayload.custom?.topicId
                    val currentActivity = application.currentActivity
                    if (currentActivity is TopicActivity && topicId == currentActivity.topicId) {
                        // The topic is already on screen
                    } else {
                        notificationHelper.notifyTopic(pushPayload, false)
                    }
                } else {
                    notificationHelper.notifyTopic(pushPayload)
                }
            }

            PushType.ACTIVITY_USER_FAVED, PushType.ACTIVITY_GOTO_PROFILE -> {
                // User-related pushes are shown only while the app is in the background; in the
                // foreground they are dropped.
                if (!App.get().isResumed) {
                    notificationHelper.notifyUser(pushPayload)
                }
            }

            PushType.ACTIVITY_CLUB_INVITE,
            PushType.ACTIVITY_GOTO_CLUB_CHAT,
            PushType.ACTIVITY_GOTO_CLUB_TOPICS,
            PushType.ACTIVITY_CLUB_TYPE_CHANGED,
            PushType.ACTIVITY_CLUB_GRANT_ROLE,
            PushType.ACTIVITY_CLUB_REQUESTS,
            PushType.ACTIVITY_CLUB_REQUEST_ACCEPTED,
            PushType.ACTIVITY_GOTO_CLUB -> {
                // A club push without clubId is logged as a non-fatal exception carrying the raw
                // JSON, but the notification is still attempted.
                if (pushPayload.custom?.clubId == null) {
                    CrashlyticsUtils.logException(RuntimeException(messageJson))
                }
                notificationHelper.notifyClub(pushPayload)
            }

            PushType.ACTIVITY_ON_AIR -> {
                notificationHelper.notifyOnAir(pushPayload)
            }

            PushType.CHAT, PushType.DIRECT_CALL_OFFLINE -> {
                val application = App.get()
                // This mirrors the topic case: a notification is suppressed only when a
                // ChatActivity shows the same chatId. Unlike topics, both other branches make the
                // same notifyChat call.
                if (application.isResumed) {
                    val chatId = pushPayload.custom?.chatId
                    val currentActivity = application.currentActivity
                    if (currentActivity is ChatActivity && chatId == currentActivity.chatId) {
                        // The chat is already on screen
                    } else {
                        notificationHelper.notifyChat(pushPayload)
                    }
                } else {
                    notificationHelper.notifyChat(pushPayload)
                }
            }

            PushType.DIRECT_CALL -> {
                // A placeholder topic carries the calling partner as author and the push title,
                // because IncomingCallActivity takes a Topic. A missing custom block or partner
                // throws IllegalArgumentException out of onMessageReceived.
                val fakeTopic = Topic.newInvalidInstance()
                val custom = pushPayload.custom
                val user = custom?.partner
                if (custom == null || user == null) throw IllegalArgumentException()
                fakeTopic.author = user
                fakeTopic.title = pushPayload.title

                // If a DialerActivity is already in front, the new direct call is declined at once
                // for the partner's user id, and no ringing screen is shown.
                if (App.get().currentActivity is DialerActivity) {
                    declineIncomingCall(TalkContentType.USER, user.id)
                } else {
                    // ringTime must be present; a null value throws here.
                    IncomingCallActivity.start(applicationContext, fakeTopic, custom.ringTime!!)
                }
            }

            PushType.ALARM -> {
                val custom = pushPayload.custom
                val topic = custom?.topic
                // An alarm must carry its own topic, which is decorated with the partner and title
                // before it rings like a call.
                if (custom == null || topic == null) throw IllegalArgumentException()
                topic.author = custom.partner
                topic.title = pushPayload.title

                IncomingCallActivity.start(applicationContext, topic, custom.ringTime!!)
            }

            PushType.DIRECT_CALL_STOP -> {
                // Open IncomingCallActivity instances listen for this local broadcast; userId may
                // be null, in which case the extra is put as null.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(
                        IncomingCallActivity.INTENT_DIRECT_CALL_STOP)
                        .putExtra(IncomingCallActivity.EXTRAS_USER_ID, pushPayload.custom?.userId))
            }

            PushType.ACTIVITY_CLUB_LEFT,
            PushType.TEXT,
            PushType.ACTIVITY_TEXT,
            PushType.ACTIVITY_GOTO_URL,
            PushType.ACTIVITY_GOTO_CHATS,
            PushType.ACTIVITY_GOTO_OWN_PROFILE,
            PushType.ACTIVITY_GOTO_ACTIVITY,
            PushType.ACTIVITY_GOTO_FEED_FILTER,
            PushType.ACTIVITY_GOTO_NEW_TOPIC,
            PushType.ACTIVITY_GOTO_MY_TOPICS,
            PushType.ACTIVITY_GOTO_MY_FAVES,
            PushType.ACTIVITY_GOTO_MY_FAVED,
            PushType.ACTIVITY_GOTO_SETTINGS,
            PushType.ACTIVITY_CONTENT_VIOLATION,
            PushType.ACTIVITY_GOTO_CLUB_CREATE -> {
                // These informational types all produce a plain text notification.
                notificationHelper.notifyText(pushPayload)
            }
            else -> {}
        }
    }

    /**
     * init must come before executeSilently because it sets the parameters the use case runs with;
     * TalkStage.DECLINE marks the call as rejected.
     */
    private fun declineIncomingCall(contentType: TalkContentType, targetId: String) {
        updateTalkStageUseCase.init(contentType, targetId, TalkStage.DECLINE)
        updateTalkStageUseCase.executeSilently()
    }

    companion object {
        private val TAG = "MyGcmListenerService"
    }
}
