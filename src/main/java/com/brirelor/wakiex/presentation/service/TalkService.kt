package com.brirelor.wakiex.presentation.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.net.toUri

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.push.Channel
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity

import java.util.Objects

import javax.inject.Inject

import kotlin.math.absoluteValue

import unnamed.AiTalkData
import unnamed.DebugLog
import unnamed.OffscreenLayerUtils

/**
 * Foreground-сервис, показывающий уведомление о текущем звонке.
 */
class TalkService : Service() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Injection must run before onStartCommand reads notificationHelper.
        App.getInstance().component.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Payload order is talk, then AI talk, then club. With a null intent all three are null
        // and the fallback branch runs.
        val talk = intent?.getParcelableExtra<PrivateTalkData>(ARG_TALK)
        val club = intent?.getParcelableExtra<ClubItem>(ARG_CLUB)
        val aiTalk = intent?.getParcelableExtra<AiTalkData>(ARG_AI_TALK_DATA)
        val notification = if (talk != null) {
            notificationHelper.getOngoingCallNotification(talk)
        } else if (aiTalk != null) {
            val callerInfo = Person.Builder()
                .setName(aiTalk.partnerAgent.name?.takeIf { it.isNotBlank() } ?: aiTalk.partnerAgent.name)
                .setUri("tel:${aiTalk.id.hashCode().absoluteValue}".toUri().toString())
                .setImportant(true)
                .build()
            val resultPendingIntent = PendingIntent.getActivity(
                notificationHelper.context,
                123,
                AiDialerActivity.createCallActivityIntent(notificationHelper.context, aiTalk),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val hangUpIntent = IncomingCallActionsBroadcastReceiver.getHangUpIntent(notificationHelper.context)
            val declinePendingIntent = PendingIntent.getBroadcast(
                notificationHelper.context,
                hangUpIntent.hashCode(),
                hangUpIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            Objects.requireNonNull(declinePendingIntent, "hangUpIntent is required")
            val style = NotificationCompat.CallStyle.forOngoingCall(callerInfo, declinePendingIntent)
            NotificationCompat.Builder(notificationHelper.context, Channel.ONGOING_CALL.id)
                .setContentIntent(resultPendingIntent)
                .setFullScreenIntent(resultPendingIntent, true)
                .setSmallIcon(R.drawable.ic_call_24dp)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_CALL)
                .setAutoCancel(false)
                .setStyle(style)
                .build()
        } else {
            if (club !=  null) {
                notificationHelper.getOngoingCallNotification(club)
            } else {
                DebugLog.report()
                // With no payload the failure is reported, and the service returns without
                // startForeground or posting any notification.
                return START_STICKY_COMPATIBILITY
            }

        }

        try {
            // From Android R the startTalkForeground helper starts the foreground; older versions
            // call startForeground directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                OffscreenLayerUtils.startTalkForeground(this, notification)
            } else {
                // Id 200 is also used by the notify fallback, so either path fills the same
                // notification slot.
                startForeground(200, notification)
            }
        } catch (e: Throwable) {
            // Если не удалось перевести сервис в foreground, просто показываем уведомление.
            notificationHelper.notify(200, notification)
        }

        // With START_NOT_STICKY the system does not recreate the service after killing it, so each
        // start needs an explicit intent.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Extra keys read in onStartCommand. ARG_TALK matches the key the incoming-call receiver
         * reads.
         */
        const val ARG_TALK = "ARG_TALK"
        const val ARG_AI_TALK_DATA = "ARG_AI_TALK_DATA"
        const val ARG_CLUB = "ARG_CLUB"
    }
}
