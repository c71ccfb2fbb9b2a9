/*
 * Runs a foreground service that rings for one incoming call, either on a topic or, when the topic
 * fails isValid, as a direct call from the topic's author. start passes the topic and a ring limit
 * in seconds; onStartCommand records the call, starts a one-shot timer that stops the service, and
 * posts an insistent notification built by the inner IncomingCallNotification class. That
 * notification offers accept, decline and full-screen actions. A local broadcast can end a direct
 * call early, and onDestroy cancels the timer and notification and removes the per-instance
 * channel.
 */
package com.brirelor.wakiex.presentation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.receiver.IncomingCallDeclineBroadcastReceiver
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class IncomingCallService : Service() {

    companion object {
        /**
         * The ring limit is read as seconds by startTimer. Calling start again while the service
         * runs reaches onStartCommand on the same instance.
         */
        fun start(context: Context, topic: Topic, maxRingTime: Long) {
            val intent = Intent(context, IncomingCallService::class.java)
                    .putExtra("ARG_TOPIC", topic)
                    .putExtra("ARG_MAX_RING_TIME", maxRingTime)
            context.startService(intent)
        }

        /**
         * Stopping the service runs onDestroy, which cancels the timer and the notification.
         */
        fun stop(context: Context) {
            context.stopService(Intent(context, IncomingCallService::class.java))
        }
    }

    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var vibrator: Vibrator
    @Inject lateinit var updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase

    /**
     * Begins as an empty subscription so stopTimer can unsubscribe even when no timer was ever
     * started.
     */
    private var timerSubscription: Subscription = Subscriptions.empty()
    private val ringTimeStarted: Long = SystemClock.elapsedRealtime()

    /**
     * Set once on the first start and never cleared. It guards a second start and tells onDestroy
     * whether the lateinit incomingNotification was assigned.
     */
    private var ringing: Boolean = false

    private lateinit var incomingNotification: IncomingCallNotification

    private lateinit var topic: Topic
    private var isDirectCall: Boolean = false
    private var maxRingTime: Long = 0

    /**
     * Injection has to come before any use of the injected fields. Both receivers registered here
     * are unregistered in onDestroy.
     */
    override fun onCreate() {
        val app = App.get()
        app.component.inject(this)

        LocalBroadcastManager.getInstance(this).registerReceiver(stopDirectCallReceiver,
                IntentFilter("com.brirelor.wakiex.presentation.presenter.alarm.INTENT_DIRECT_CALL_STOP"))
        registerReceiver(declineBroadcastReceiver,
                IntentFilter("com.brirelor.wakiex.presentation.receiver.ACTION_INCOMING_CALL_DECLINE"))
    }

    override fun onDestroy() {
        stopTimer()

        // Checking ringing keeps onDestroy from reading incomingNotification before onStartCommand
        // assigned it. The channel id is unique to this instance, so only this service's channel
        // is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ringing) {
            notificationManager.deleteNotificationChannel(incomingNotification.incomingCallChannelId)
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopDirectCallReceiver)

        unregisterReceiver(declineBroadcastReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val newTopic: Topic = intent!!.getParcelableExtra("ARG_TOPIC")
        // A missing extra falls back to 1000, which the timer treats as 1000 seconds.
        maxRingTime = intent.getLongExtra("ARG_MAX_RING_TIME", 1000L)

        // A second start while ringing declines the new call and returns, leaving the current
        // notification and timer alone. The topic field keeps the ringing call, so later author
        // checks use the current caller.
        if (ringing) {
            declineIncomingCall(newTopic)
            return Service.START_NOT_STICKY
        }

        topic = newTopic
        ringing = true
        // An invalid topic marks a direct call, which switches the sound stream, category, talk
        // role and decline content type below.
        isDirectCall = !topic.isValid()
        startTimer(maxRingTime)

        incomingNotification = IncomingCallNotification()
        val notification = incomingNotification.notificationBuilder.build()
        // FLAG_INSISTENT makes the sound repeat until the notification is cancelled.
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
        // Id 2 is the same id that stopTimer cancels.
        startForeground(2, notification)
        return Service.START_NOT_STICKY
    }

    private val declineBroadcastReceiver: IncomingCallDeclineBroadcastReceiver = IncomingCallDeclineBroadcastReceiver()

    private val stopDirectCallReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val userId = intent.getStringExtra("EXTRAS_USER_ID")
            // Only a direct call whose author id equals the broadcast user id stops the service.
            // Topic calls ignore this broadcast.
            if (this@IncomingCallService.isDirectCall && topic.author!!.id == userId) {
                stopSelf()
            }
        }
    }

    private fun startTimer(delay: Long) {
        // interval with take(1) emits a single tick after delay seconds, so it acts as a one-shot
        // timer. For example, a limit of 30 calls stopSelf on the main thread after 30 seconds.
        timerSubscription = Observable.interval(delay, TimeUnit.SECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Long> {
                    override fun call(aLong: Long) {
                        stopSelf()
                    }
                })
    }

    private fun stopTimer() {
        timerSubscription.unsubscribe()
        // Cancelling id 2 removes the ringing notification even if the timer had not fired.
        notificationManager.cancel(2)
    }

    private fun declineIncomingCall(topic: Topic) {
        // A valid topic declines as TOPIC with the topic id. Otherwise it declines as USER with
        // the author id, so the stage update names the caller.
        val contentType = if (topic.isValid()) TalkContentType.TOPIC else TalkContentType.USER
        val contentId = if (topic.isValid()) topic.id else topic.author!!.id
        updateTalkStageHttpUseCase.init(contentType, contentId, TalkStage.DECLINE)
        updateTalkStageHttpUseCase.executeSilently()
    }

    private inner class IncomingCallNotification {

        /**
         * Adding the service's hashCode gives each service instance its own channel id, which
         * onDestroy deletes.
         */
        val incomingCallChannelId: String = "CHANNEL_INCOMING_CALL_" + this@IncomingCallService.hashCode()

        /**
         * Runs when onStartCommand constructs the object. On Android O and later the channel has
         * to exist before the notification is posted to it.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = notificationManager

                val notificationChannel = NotificationChannel(incomingCallChannelId, incomingCallChannelId,
                        NotificationManager.IMPORTANCE_HIGH)

                notificationChannel.enableVibration(true)
                notificationChannel.enableLights(true)
                notificationChannel.setShowBadge(false)
                // Starts at once, then vibrates for 500 ms and pauses for 1000 ms.
                notificationChannel.vibrationPattern = longArrayOf(0L, 500L, 1000L)
                notificationChannel.setSound(
                        Assets.getUriFromRawResId(R.raw.incoming_alarm),
                        AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(if (isDirectCall) AudioAttributes.USAGE_NOTIFICATION_RINGTONE else AudioAttributes.USAGE_ALARM)
                                .build())

                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

        /**
         * Built once on first access. It reads topic, isDirectCall and maxRingTime at that moment,
         * so onStartCommand sets them before calling build.
         */
        val notificationBuilder: NotificationCompat.Builder by lazy {
            NotificationCompat.Builder(this@IncomingCallService, incomingCallChannelId).apply {
                setSmallIcon(R.drawable.ic_call_24dp)
                setAutoCancel(false)
                setOngoing(true)
                setOnlyAlertOnce(true)
                setColor(resources.getColor(R.color.purple))
                setContentTitle(topic.author!!.name)
                setContentText(buildTitle(topic.title))

                setVibrate(LongArray(1).apply { set(0, 0)})
                priority = Notification.PRIORITY_HIGH
                setDefaults(Notification.DEFAULT_LIGHTS)
                setSound(Assets.getUriFromRawResId(R.raw.incoming_alarm),
                        if (isDirectCall) AudioManager.STREAM_RING else AudioManager.STREAM_ALARM)
                setCategory(if (isDirectCall) NotificationCompat.CATEGORY_CALL else NotificationCompat.CATEGORY_ALARM)

                val acceptCallTitle = getString(R.string.incoming_call_notification_button_accept)
                val acceptCallIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
                val acceptCallIntent = DialerActivity.getStarterIntent(this@IncomingCallService, createTalkFromTopic(topic), true)
                // All three PendingIntents use request code 2 with FLAG_UPDATE_CURRENT. A matching
                // existing PendingIntent therefore gets the extras of the current call.
                addAction(R.drawable.ic_call_24dp, acceptCallTitle,
                        PendingIntent.getActivity(this@IncomingCallService, 2,
                                acceptCallIntent, acceptCallIntentFlags))

                // Decline button
                val declineCallTitle = getString(R.string.incoming_call_notification_button_decline)
                val declineCallIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
                // The broadcast intent comes from IncomingCallDeclineBroadcastReceiver.getIntent
                // for the ringing topic.
                addAction(R.drawable.ic_call_not_allowed_24dp, declineCallTitle,
                        PendingIntent.getBroadcast(this@IncomingCallService, 2,
                                IncomingCallDeclineBroadcastReceiver.getIntent(topic),
                                declineCallIntentFlags))

                val startIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
                // Passing true asks for high-priority full-screen display. The activity gets the
                // same talk data plus the ring limit.
                setFullScreenIntent(PendingIntent.getActivity(this@IncomingCallService, 2,
                        IncomingCallActivity.createIntent(
                                this@IncomingCallService, createTalkFromTopic(topic), maxRingTime, false), startIntentFlags),
                        true)
            }
        }

        /**
         * A direct call gives RESPONDENT, USER and the author id with no topic. A topic call gives
         * SLEEPY, TOPIC and the topic id with the topic. Both use the author as partner, which the
         * partner!! below depends on.
         */
        private fun createTalkFromTopic(topic: Topic): PrivateTalkData {
            val talk = Talk(
                    if (isDirectCall) TalkRole.RESPONDENT else TalkRole.SLEEPY,
                    if (isDirectCall) TalkContentType.USER else TalkContentType.TOPIC,
                    if (isDirectCall) topic.author!!.id else topic.id,
                    topic.author!!,
                    null,
                    if (isDirectCall) null else topic)
            return PrivateTalkData(talk.role, talk.contentType, talk.contentId, talk.partner!!, talk.title, talk.icon)
        }

        /**
         * A null title stays null. A decoded title of 240 characters or fewer is returned
         * unchanged. For example, a 300-character title becomes its first 240 characters, then
         * "... " and the read-more string.
         */
        private fun buildTitle(title: String?): CharSequence? {
            var titleText = title?.let { LinkTextFormatter.decodeLinks(it) }

            if ((titleText?.length ?: 0) > 240) {
                val moreString: String = getString(R.string.topic_title_long_read_more)
                // Copies only characters 0 to 239 of the decoded title.
                val titleCroppedForRelease = SpannableStringBuilder(titleText, 0, 240)
                titleCroppedForRelease
                        .append("... ")
                        .append(moreString)
                // The span starts at length minus moreString.length, so only the appended
                // read-more text is coloured.
                titleCroppedForRelease.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.accent)),
                        titleCroppedForRelease.length - moreString.length,
                        titleCroppedForRelease.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                titleText = titleCroppedForRelease
            }

            return titleText
        }
    }
}
