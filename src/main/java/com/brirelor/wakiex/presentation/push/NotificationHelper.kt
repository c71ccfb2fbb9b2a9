package com.brirelor.wakiex.presentation.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class NotificationHelper(
        internal val context: Context,
        private val manager: NotificationManager) {

    private var timerSubscription: Subscription? = Subscriptions.empty()
    private var timerStartTime = SystemClock.elapsedRealtime()

    private var lastChatNotifications = mutableMapOf<Int, ChatNotification>()

    /**
     * Outdated channels and groups are deleted before the current lists are created, so their user
     * settings do not linger.
     */
    init {
        for (channel in Channel.outdatedChannels) {
            manager.deleteNotificationChannel(channel)
        }

        // Failures while reading or deleting groups are only logged, so channel creation below
        // still runs.
        try {
            manager.notificationChannelGroups
                    ?.filter { ChannelGroup.outdatedGroups.contains(it.id) }
                    ?.map { it.id }
                    ?.forEach { manager.deleteNotificationChannelGroup(it) }
        } catch (e: Throwable) {
            CrashlyticsUtils.logException(e)
        }

        manager.createNotificationChannelGroups(ChannelGroup.getFullList())
        manager.createNotificationChannels(Channel.fullList)

        // remove channels with the "intercom_" prefix
        manager.notificationChannels
                .filter { it.id.startsWith("intercom_") }
                .map { it.id }
                .forEach { manager.deleteNotificationChannel(it) }
    }

    fun notifyTopic(push: PushPayload, playSound: Boolean = true) {
        val topicId = push.custom?.topicId ?: throw IllegalStateException()
        // Comment likes need custom.commentId; without it this throws before anything is shown.
        val entityId = if (push.type == PushType.ACTIVITY_TOPIC_COMMENT_LIKE) {
            push.custom!!.commentId ?: throw IllegalStateException()
        } else {
            topicId
        }
        // Only topic likes get the isLike multiplier. Comment and topic notifications for one
        // topic therefore share an id, while a like on that topic gets its own, matching
        // removeTopicNotification and removeTopicLikeNotification. For comment likes the comment
        // id is the key.
        val notificationId = getNotificationId(entityId, isLike = push.type == PushType.ACTIVITY_TOPIC_LIKE)

        val intent = RouterActivity.getTopicIntent(context, topicId,
                commentId = push.custom!!.commentId, pushId = push.id)
        // Using the notification id as the request code gives each notification its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused.
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = playSound)
            notify(notificationId, builder)
        }
    }

    fun notifyAllTalkRequests(push: PushPayload) {
        val talkRequestId = push.custom?.talkRequestId ?: throw IllegalStateException()
        // The channel enum is concatenated into the key, so the same talk request id on different
        // channels yields different notifications.
        val notificationId = getNotificationId(talkRequestId + getChannel(push))

        val intent = RouterActivity.getAllTalkRequestsIntent(context, talkRequestId, push.id)
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = true)
            notify(notificationId, builder)
        }
    }

    fun notifyClub(push: PushPayload) {
        val clubId = push.custom?.clubId ?: throw IllegalStateException()
        val messageId = push.custom?.messageId

        // A null messageId is concatenated as the text "null", so all club pushes without a
        // message id for one club and channel share an id.
        val notificationId = getNotificationId(clubId + getChannel(push) + messageId)

        val intent = if (push.type == PushType.ACTIVITY_CLUB_REQUESTS) {
            RouterActivity.getClubMembershipRequestsIntent(context, push.custom!!.clubId!!, pushId = push.id)
        } else {
            RouterActivity.getClubIntent(context, clubId,
                    initialTab = if (push.type == PushType.ACTIVITY_GOTO_CLUB_TOPICS) {
                        ClubPagerAdapter.Tab.TOPICS
                    } else {
                        ClubPagerAdapter.Tab.CHAT
                    },
                    initialMessageId = messageId,
                    onAirShowDialog = false,
                    pushId = push.id,
            )
        }

        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = !push.isMute)
            notify(notificationId, builder)
        }
    }

    fun notifyOnAir(push: PushPayload) {
        val clubId = push.custom?.contentId ?: throw IllegalStateException()
        // The isLike multiplier keeps this id apart from a plain hash of the same club id.
        val notificationId = getNotificationId(clubId, isLike = true)

        val tab = if (push.type == PushType.ACTIVITY_GOTO_CLUB_TOPICS) {
            ClubPagerAdapter.Tab.TOPICS
        } else {
            ClubPagerAdapter.Tab.CHAT
        }
        // Throws if custom.stage is missing. The club screen shows the on-air dialog only for
        // UPDATED and STARTED.
        val onAirShowDialog = push.custom!!.stage!! in listOf(OnAirStage.UPDATED, OnAirStage.STARTED)

        val intent = RouterActivity.getClubIntent(context, clubId,
                initialTab = tab,
                initialMessageId = null,
                onAirShowDialog = onAirShowDialog,
                pushId = push.id,
        )

        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = !push.isMute)
            notify(notificationId, builder)
        }
    }

    fun notifyText(push: PushPayload) {
        // The id comes from the text, so pushes with identical text replace one another.
        val notificationId = getNotificationId(push.text.orEmpty())

        val intent: Intent? = when (push.type) {
            PushType.TEXT, PushType.ACTIVITY_TEXT ->
                RouterActivity.getMainIntent(context, MainPager.Tab.HOME, pushId = push.id)
            PushType.ACTIVITY_GOTO_URL ->
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(push.custom?.url))
            PushType.ACTIVITY_GOTO_CHATS ->
                RouterActivity.getMainIntent(context, MainPager.Tab.CHATS, pushId = push.id)
            PushType.ACTIVITY_GOTO_ACTIVITY, PushType.ACTIVITY_CONTENT_VIOLATION, PushType.ACTIVITY_ACCOUNT_DELETION ->
                RouterActivity.getMainIntent(context, MainPager.Tab.ACTIVITY, pushId = push.id)
            PushType.ACTIVITY_GOTO_OWN_PROFILE ->
                RouterActivity.getMainIntent(context, MainPager.Tab.MORE, pushId = push.id)
            PushType.ACTIVITY_GOTO_FEED_FILTER ->
                RouterActivity.getFeedSettingsIntent(context, push.id)
            PushType.ACTIVITY_GOTO_NEW_TOPIC ->
                RouterActivity.getNewTopicIntent(context, push.id)
            PushType.ACTIVITY_GOTO_MY_TOPICS ->
                RouterActivity.getOwnTopicsIntent(context, push.id)
            PushType.ACTIVITY_GOTO_MY_FAVES ->
                RouterActivity.getOwnFavesIntent(context, push.id)
            PushType.ACTIVITY_GOTO_MY_FAVED ->
                RouterActivity.getOwnFavedIntent(context, push.id)
            PushType.ACTIVITY_GOTO_CLUB_CREATE ->
                RouterActivity.getClubCreateIntent(context, push.id)
            PushType.ACTIVITY_GOTO_SETTINGS ->
                RouterActivity.getSettingsIntent(context, push.custom?.category, null, push.id)
            PushType.ACTIVITY_GOTO_MY_FEED ->
                RouterActivity.getMyFeedIntent(context, push.id)
            PushType.ACTIVITY_GOTO_VISITORS ->
                RouterActivity.getVisitorsIntent(context, push.id)
            PushType.ACTIVITY_GIFTS_POPUP ->
                RouterActivity.getGiftPromoPopupIntent(context, push.custom!!.toGiftPromoPopupData(), push.id)
            else -> null
        }

        // Push types with no mapped destination are dropped without posting anything.
        if (intent == null) {
            return
        }

        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = true)
            notify(notificationId, builder)
        }
    }

    fun notifyUser(push: PushPayload, isPopup: Boolean = false) {
        val userId = push.custom?.userId ?: throw IllegalStateException()
        val notificationId = getNotificationId(userId)

        val intent = RouterActivity.getUserProfileIntent(context, userId, pushId = push.id)
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it,
                    playSound = false,
                    vibrate = true,
                    channel = if (isPopup) Channel.CHAT_INCOMING else null
            )

            notify(notificationId, builder)
        }
    }

    fun notifyChat(push: PushPayload) {
        val chatId = push.custom?.chatId ?: throw IllegalStateException()
        val messageId = push.custom?.messageId

        val notificationId = getNotificationId(chatId)

        val intent = RouterActivity.getChatIntent(context, chatId, messageId, pushId = push.id)
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            synchronized(lastChatNotifications) {
                val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = true)
                        .setOnlyAlertOnce(isChatNotificationAlreadyExists(notificationId, push.text.orEmpty()))
                notify(notificationId, builder)
                // This is recorded after notify, so the check above always compares against the
                // previous push for this chat and never the current one.
                lastChatNotifications[notificationId] = ChatNotification(push.text.orEmpty(), SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Returns true only when the same chat id got identical text less than 10000 ms ago. The
     * caller then sets setOnlyAlertOnce, so a repeated push updates the notification silently
     * instead of alerting again.
     */
    private fun isChatNotificationAlreadyExists(notificationId: Int, text: String): Boolean {
        val lastNotification = lastChatNotifications[notificationId] ?: return false
        val timeSinceLast = SystemClock.elapsedRealtime() - lastNotification.timestamp
        val sameTextSendWithinLast10Seconds = lastNotification.text == text && timeSinceLast < 10000
        return sameTextSendWithinLast10Seconds
    }

    fun notifyGot5StarRating(push: PushPayload) {
        val userId = push.custom?.userId ?: throw IllegalStateException()
        val notificationId = getNotificationId(userId, isLike = true)

        val intent = RouterActivity.getUserProfileIntent(context, userId, pushId = push.id)
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = true)
            notify(notificationId, builder)
        }
    }

    fun notifySupport(push: PushPayload) {
        val ticketId = push.custom?.ticketId ?: throw IllegalStateException()
        val notificationId = getNotificationId(ticketId)

        val intent = RouterActivity.getSupportIntent(context, ticketId, pushId = push.id)
        val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent, NOTIFICATION_INTENT_FLAGS)

        loadImageFromWeb(UserUtils.getAvatarSmall(push.icon)) {
            val builder = defaultNotificationBuilder(contentIntent, push, it, vibrate = true, playSound = true)
            notify(notificationId, builder)
        }
    }

    fun notifyIncomingCall(talkData: PrivateTalkData, duration: Long) {
        val id = talkData.contentId
        val title = if (talkData.contentType == TalkContentType.TOPIC) context.getString(R.string.incoming_call_notification_alarm) else talkData.partner.name

        // The URI is derived from the content id's hash, so the same call always maps to the same
        // Person.
        val personCaller = Person.Builder()
                .setName(title)
                .setUri(Uri.parse("tel:${abs(id.hashCode())}").toString())
                .setImportant(true)
                .build()

        val contentIntent = IncomingCallActivity.createIntent(context, talkData, duration, false)
        // This uses a fixed request code, so each new incoming call overwrites the previous
        // content PendingIntent.
        val contentPending = PendingIntent.getActivity(context, 1, contentIntent, NOTIFICATION_INTENT_FLAGS)
        val acceptIntent = DialerActivity.getStarterIntent(context, talkData, true)
        val acceptPendingIntent = PendingIntent.getActivity(context, acceptIntent.hashCode(), acceptIntent, NOTIFICATION_INTENT_FLAGS)
        val declineIntent = IncomingCallActionsBroadcastReceiver.getDeclineIntent(context, talkData)
        val declinePending = PendingIntent.getBroadcast(context, declineIntent.hashCode(), declineIntent, NOTIFICATION_INTENT_FLAGS)

        val notificationStyle = NotificationCompat.CallStyle.forIncomingCall(personCaller, declinePending, acceptPendingIntent)

        // The notification is ongoing and not auto-cancelled, so it stays until cancelled by id
        // 200. setOnlyAlertOnce stops a re-post from ringing again, and the ringtone plays on the
        // ring stream.
        val notificationBuilder = NotificationCompat.Builder(this.context, Channel.INCOMING_CALL.id)
                .setContentIntent(contentPending)
                .setFullScreenIntent(contentPending, true)
                .setSmallIcon(R.drawable.ic_call_24dp)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setColor(context.resources.getColor(R.color.purple))
                .setVibrate(longArrayOf(0L))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setSound(Assets.getUriFromRawResId(R.raw.incoming_alarm), AudioManager.STREAM_RING)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setStyle(notificationStyle)

        // The incoming call always uses the fixed id 200, so a new call replaces the previous one.
        // removeCallNotification cancels the same id.
        manager.notify(200, notificationBuilder.build())
        timerStartTime = SystemClock.elapsedRealtime()

        // Observable.interval emits its first item only after `duration` seconds, and take(1)
        // stops it there. If the call is not removed by then, the same decline broadcast as the
        // decline action is sent once on the main thread. cancelTimer prevents this.
        cancelTimer()
        timerSubscription = Observable.interval(duration, TimeUnit.SECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { context.sendBroadcast(declineIntent) }
    }

    fun isIncomingCallChannelEnabled(): Boolean {
        // On P and below the group check is skipped, so only the channel importance decides
        // whether calls are allowed.
        val groupAllow = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) true else
            !manager.getNotificationChannelGroup(ChannelGroup.CALLS.id).isBlocked
        return groupAllow && manager.getNotificationChannel(Channel.INCOMING_CALL.id).importance != NotificationManager.IMPORTANCE_NONE
    }

    fun removeCallNotification() {
        cancelTimer()
        manager.cancel(200)
    }

    fun cancelTimer() {
        timerSubscription?.unsubscribe()
    }

    /**
     * Builds the notification and returns it without posting it. A null or blank talk title falls
     * back to the partner name.
     */
    fun getOngoingCallNotification(talkData: PrivateTalkData): Notification {
        val id = talkData.contentId
        val title = talkData.title?.ifBlank { null } ?: talkData.partner.name

        val personCaller = Person.Builder()
                .setName(title)
                .setUri(Uri.parse("tel:${abs(id.hashCode())}").toString())
                .setImportant(true)
                .build()

        val contentIntent = DialerActivity.getStarterIntent(context, talkData, false)
        val contentPending = PendingIntent.getActivity(context, 123, contentIntent, NOTIFICATION_INTENT_FLAGS)

        val hangUpIntent = IncomingCallActionsBroadcastReceiver.getHangUpIntent(context)
        val hangUpPending = PendingIntent.getBroadcast(context, hangUpIntent.hashCode(), hangUpIntent, NOTIFICATION_INTENT_FLAGS)

        val notificationStyle = NotificationCompat.CallStyle.forOngoingCall(personCaller, hangUpPending)

        val notificationBuilder = NotificationCompat.Builder(this.context, Channel.ONGOING_CALL.id)
                .setContentIntent(contentPending)
                .setFullScreenIntent(contentPending, true)
                .setSmallIcon(R.drawable.ic_call_24dp)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(false)
                .setStyle(notificationStyle)

        return notificationBuilder.build()
    }

    @SuppressLint("WrongConstant")
    fun getOngoingCallNotification(club: ClubItem): Notification {
        val id = club.id
        // A blank club title falls back to a fixed label.
        val title = club.title.ifBlank { null } ?: "Club Talk"

        val personCaller = Person.Builder()
                .setName(title)
                .setUri(Uri.parse("tel:${abs(id.hashCode())}").toString())
                .setImportant(true)
                .build()

        val contentIntent = ClubActivity.getStarterIntent(context, club.id, club)
        val contentPending = PendingIntent.getActivity(context, 443, contentIntent, NOTIFICATION_INTENT_FLAGS)

        val hangUpIntent = IncomingCallActionsBroadcastReceiver.getHangUpIntent(context)
        val hangUpPending = PendingIntent.getBroadcast(context, hangUpIntent.hashCode(), hangUpIntent, NOTIFICATION_INTENT_FLAGS)

        val notificationStyle = NotificationCompat.CallStyle.forOngoingCall(personCaller, hangUpPending)

        val builder = NotificationCompat.Builder(this.context, Channel.ONGOING_CALL.id)
            .setContentIntent(contentPending)
            .setFullScreenIntent(contentPending, true)
            .setSmallIcon(R.drawable.ic_call_24dp)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(false)
            .setStyle(notificationStyle)

        return builder.build()
    }

    @SuppressLint("WrongConstant")
    private fun defaultNotificationBuilder(
        intent: PendingIntent,
        push: PushPayload,
        image: Bitmap?,
        vibrate: Boolean,
        playSound: Boolean,
        channel: Channel? = null,
    ): NotificationCompat.Builder {
        val resolvedChannel = channel ?: getChannel(push)
        val builder = NotificationCompat.Builder(context, resolvedChannel.id)
                .setContentIntent(intent)
                .setContentTitle(push.title ?: context.getString(R.string.app_name))
                .setContentText(push.text)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setLargeIcon(image)
                .setAutoCancel(true)
                .setTicker(if (push.title == null) push.text else "${push.title} ${push.text}")
                .setColor(context.resources.getColor(R.color.purple))
                .setStyle(NotificationCompat.BigTextStyle().bigText(push.text))

        // High priority is what makes popup channels heads-up on devices that ignore channel
        // importance.
        if (resolvedChannel.isPopup) {
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }

        // muted pushes neither play a sound nor vibrate
        val shouldPlaySound = playSound && !push.isMute
        val shouldVibrate = vibrate && !push.isMute
        val channelSoundUri = resolvedChannel.customSoundUri
        // The six branches cover every combination of the two flags and the sound URI, so the else
        // branch is unreachable. When the channel has its own sound, DEFAULT_SOUND is left out so
        // the explicit setSound below is the one that plays.
        val defaults = when {
            !shouldVibrate && !shouldPlaySound -> Notification.DEFAULT_LIGHTS
            !shouldVibrate && (shouldPlaySound && channelSoundUri != null) -> Notification.DEFAULT_LIGHTS
            !shouldVibrate && (shouldPlaySound && channelSoundUri == null) -> Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS
            shouldVibrate && !shouldPlaySound -> Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            shouldVibrate && (shouldPlaySound && channelSoundUri != null) -> Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            shouldVibrate && (shouldPlaySound && channelSoundUri == null) -> Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS
            else -> error("Illegal state")
        }
        builder.setDefaults(defaults)
        if (shouldPlaySound && channelSoundUri != null) {
            builder.setSound(channelSoundUri)
        }

        return builder
    }

    private fun notify(id: Int, builder: NotificationCompat.Builder, tag: String? = null) {
        notify(id, builder.build(), tag)
    }

    fun notify(id: Int, notification: Notification, tag: String? = null) {
        manager.notify(tag, id, notification)
    }

    /**
     * With no URL the callback runs at once with null, so the notification is posted without a
     * large icon.
     */
    private fun loadImageFromWeb(url: String?, callback: (Bitmap?) -> Unit) {
        if (url == null) {
            callback(null)
            return
        }

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()

        // CallerThreadExecutor runs the callback on whichever thread the pipeline delivers the
        // result on.
        Fresco.getImagePipeline().fetchDecodedImage(request, context)
                .subscribe(NotificationImageSubscriber(callback), CallerThreadExecutor.getInstance())
    }

    fun removeChatNotification(chatId: String) {
        val notificationId = getNotificationId(chatId)
        manager.cancel(notificationId)
    }

    fun removeTopicNotification(topicId: String) {
        val notificationId = getNotificationId(topicId)
        manager.cancel(notificationId)
    }

    fun removeTopicLikeNotification(topicId: String) {
        val notificationId = getNotificationId(topicId, isLike = true)
        manager.cancel(notificationId)
    }

    fun clearAllNotifications() {
        manager.cancelAll()
    }

    /**
     * Hashes the key into a notification id limited to 0..65535, so it is never negative. With
     * isLike the hash is first multiplied by 31, which separates a like notification from a plain
     * one on the same key. For example, "abc".hashCode() is 96354, giving 96354 and 0xFFFF =
     * 30818, while 96354 * 31 = 2986974 gives 37854. Distinct keys can still collide and replace
     * each other.
     */
    private fun getNotificationId(key: String, isLike: Boolean = false) = (key.hashCode() * (if (isLike) 31 else 1)) and 0xFFFF

    /**
     * Any push type not listed here throws, so every notify path must only receive mapped types.
     */
    private fun getChannel(push: PushPayload): Channel {
        return when (push.type) {
            PushType.ACTIVITY_TEXT, PushType.TEXT,
            PushType.ACTIVITY_GOTO_URL, PushType.ACTIVITY_GOTO_CHATS,
            PushType.ACTIVITY_GOTO_OWN_PROFILE, PushType.ACTIVITY_GOTO_ACTIVITY,
            PushType.ACTIVITY_CONTENT_VIOLATION, PushType.ACTIVITY_ACCOUNT_DELETION, PushType.ACTIVITY_GOTO_FEED_FILTER,
            PushType.ACTIVITY_GOTO_NEW_TOPIC, PushType.ACTIVITY_GOTO_MY_TOPICS,
            PushType.ACTIVITY_GOTO_MY_FAVES, PushType.ACTIVITY_GOTO_MY_FAVED,
            PushType.ACTIVITY_GOTO_CLUB_CREATE, PushType.ACTIVITY_GOTO_SETTINGS,
            PushType.ACTIVITY_GOTO_MY_FEED, PushType.ACTIVITY_GOTO_VISITORS,
            PushType.ACTIVITY_GIFTS_POPUP, PushType.ACTIVITY_POLL, PushType.ACTIVITY_GOTO_TOPIC,
            PushType.ACTIVITY_USER_FAVED, PushType.ACTIVITY_GOTO_PROFILE, PushType.GOTO_PROFILE_AFTER_INSTANT,
            PushType.ACTIVITY_CLUB_TYPE_CHANGED, PushType.ACTIVITY_CLUB_INVITE, PushType.ACTIVITY_CLUB_GRANT_ROLE,
            PushType.ACTIVITY_CLUB_LEFT, PushType.ACTIVITY_CLUB_REQUESTS, PushType.ACTIVITY_CLUB_REQUEST_ACCEPTED,
            PushType.ACTIVITY_GOTO_CLUB, PushType.TALK_REQUEST, PushType.TALK_REQUEST_AVAILABLE,
                -> Channel.SYSTEM

            PushType.ACTIVITY_TOPIC_COMMENT, PushType.ACTIVITY_TOPIC_COMMENT_QUOTE,
            PushType.ACTIVITY_TALK_TOPIC, PushType.ACTIVITY_GOTO_TOPIC_COMMENT,
            -> Channel.TOPIC_COMMENTS

            PushType.ACTIVITY_TOPIC_COMMENT_LIKE, PushType.ACTIVITY_TOPIC_LIKE ->
                Channel.TOPIC_LIKES

            PushType.ACTIVITY_GOTO_CLUB_TOPICS -> Channel.CLUB_FEED
            PushType.ACTIVITY_GOTO_CLUB_CHAT -> Channel.CLUB_CHAT

            // Only the STARTED stage uses the created channel; every other stage uses the updated
            // channel.
            PushType.ACTIVITY_ON_AIR -> if (push.custom?.stage == OnAirStage.STARTED) {
                Channel.CLUB_AIR_CREATED
            } else {
                Channel.CLUB_AIR_UPDATED
            }

            PushType.CHAT, PushType.GOT_5_STAR_RATE,
            PushType.GOTO_CHAT_MESSAGE,
            -> Channel.CHAT_INCOMING

            PushType.ACTIVITY_GOTO_SUPPORT_TICKET -> Channel.SUPPORT

            else -> throw IllegalArgumentException()
        }
    }

    private data class ChatNotification(
            val text: String,
            val timestamp: Long,
    )

    companion object {
        /**
         * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
         */
        private const val NOTIFICATION_INTENT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

}
