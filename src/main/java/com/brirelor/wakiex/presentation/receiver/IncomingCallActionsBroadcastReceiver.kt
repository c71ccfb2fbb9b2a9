package com.brirelor.wakiex.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity

import javax.inject.Inject

import com.twilio.audioswitch.AudioSwitch

/**
 * Обрабатывает нажатие на экшены уведомления с входящим звонком.
 */
class IncomingCallActionsBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var manager: TalkSessionManager
    @Inject lateinit var audioSwitch: AudioSwitch

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).component.inject(this)

        // A missing or unknown action is ignored.
        when (intent.getStringExtra("ARG_ACTION")) {
            ACTION_ACCEPT -> acceptCall(context, intent)
            ACTION_DECLINE -> declineCall(intent)
            ACTION_HANG_UP -> hangUp()
        }
    }

    private fun acceptCall(context: Context, intent: Intent) {
        // The incoming-call notification and its pending decline timer are cleared before the
        // dialer opens.
        notificationHelper.removeCallNotification()

        // Accept needs a PrivateTalkData under ARG_TALK; if that extra is missing, the !! throws.
        val talk: PrivateTalkData = intent.getParcelableExtra(ARG_TALK)!!
        DialerActivity.startDialer(context, talk, true)
    }

    private fun declineCall(intent: Intent) {
        notificationHelper.removeCallNotification()

        val talk: PrivateTalkData = intent.getParcelableExtra(ARG_TALK)!!
        updateTalkStageHttpUseCase.init(talk.contentType, talk.contentId, TalkStage.DECLINE)
        updateTalkStageHttpUseCase.executeSilently()

        // Audio is stopped only after the decline stage has been requested.
        audioSwitch.stop()
    }

    private fun hangUp() {
        manager.endCurrentTalk()
    }

    companion object {
        private const val ARG_TALK = "ARG_TALK"
        private const val ACTION_ACCEPT = "com.brirelor.wakiex.presentation.receiver.ACTION_ACCEPT"
        private const val ACTION_DECLINE = "com.brirelor.wakiex.presentation.receiver.ACTION_DECLINE"
        private const val ACTION_HANG_UP = "com.brirelor.wakiex.presentation.receiver.ACTION_HANG_UP"

        /**
         * An explicit intent to this receiver; the action travels in the ARG_ACTION extra.
         */
        fun getDeclineIntent(context: Context, talk: PrivateTalkData): Intent =
                Intent(context, IncomingCallActionsBroadcastReceiver::class.java)
                        .putExtra(ARG_TALK, talk as Parcelable)
                        .putExtra("ARG_ACTION", ACTION_DECLINE)

        fun getHangUpIntent(context: Context): Intent =
                Intent(context, IncomingCallActionsBroadcastReceiver::class.java)
                        .putExtra("ARG_ACTION", ACTION_HANG_UP)
    }
}
