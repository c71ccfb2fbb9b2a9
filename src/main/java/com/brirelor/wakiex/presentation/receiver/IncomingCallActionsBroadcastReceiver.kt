package com.brirelor.wakiex.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity

import javax.inject.Inject

import com.twilio.audioswitch.AudioSwitch
import unnamed.NotificationHelper
import unnamed.PrivateTalkData
import unnamed.SessionController
import unnamed.TalkRepository
import unnamed.execute

/**
 * Обрабатывает нажатие на экшены уведомления с входящим звонком.
 */
class IncomingCallActionsBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var talkRepository: TalkRepository
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var manager: SessionController
    @Inject lateinit var audioSwitch: AudioSwitch

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).component.inject(this)

        // A missing or unknown action is ignored.
        when (intent.getStringExtra("ARG_ACTION")) {
            "com.brirelor.wakiex.presentation.receiver.ACTION_ACCEPT" -> acceptCall(context, intent)
            "com.brirelor.wakiex.presentation.receiver.ACTION_DECLINE" -> declineCall(intent)
            "com.brirelor.wakiex.presentation.receiver.ACTION_HANG_UP" -> hangUp()
        }
    }

    private fun acceptCall(context: Context, intent: Intent) {
        // The incoming-call notification and its pending job are cleared before the dialer opens.
        notificationHelper.cancelIncomingCall()
        notificationHelper.pendingIncomingCallJob?.cancel()

        // Accept needs a PrivateTalkData under ARG_TALK; if that extra is missing, the !! throws.
        val talk: PrivateTalkData = intent.getParcelableExtra("ARG_TALK")!!
        DialerActivity.startDialer(context, talk, true)
    }

    private fun declineCall(intent: Intent) {
        notificationHelper.cancelIncomingCall()
        notificationHelper.pendingIncomingCallJob?.cancel()

        val talk: PrivateTalkData = intent.getParcelableExtra("ARG_TALK")!!
        talkRepository.updateStage(talk.contentType, talk.contentId, TalkStage.DECLINE)
                .execute()

        // Audio is stopped only after the decline stage has been requested.
        audioSwitch.stop()
    }

    private fun hangUp() {
        manager.endCurrentSession()
    }

}
