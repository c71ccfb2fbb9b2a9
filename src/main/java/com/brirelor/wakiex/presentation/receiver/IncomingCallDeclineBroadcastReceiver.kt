/*
 * Handles the decline broadcast for an incoming call. It injects its dependencies, stops
 * IncomingCallService, reads the Topic from the intent and sends a DECLINE talk stage silently.
 * getIntent builds an intent with the matching action and the topic extra.
 */
package com.brirelor.wakiex.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import javax.inject.Inject

import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.service.IncomingCallService

class IncomingCallDeclineBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase

    /**
     * Injection must come first because sendDecline uses the lateinit use case. The service is
     * stopped even when the intent is null.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        App.get().component.inject(this)
        IncomingCallService.stop(context)
        intent?.let {
            // The non-null assertion throws if the intent lacks the ARG_TALK extra.
            val topic = it.getParcelableExtra<Parcelable>(ARG_TALK)!! as Topic
            sendDecline(topic)
        }
    }

    /**
     * A valid topic declines by topic id. Otherwise the decline targets the topic author as a
     * USER, and author!! throws if there is no author.
     */
    private fun sendDecline(topic: Topic) {
        updateTalkStageHttpUseCase.init(
            contentType = if (topic.isValid()) TalkContentType.TOPIC else TalkContentType.USER,
            contentId = if (topic.isValid()) topic.id else topic.author!!.id,
            stage = TalkStage.DECLINE
        )

        updateTalkStageHttpUseCase.executeSilently()
    }

    companion object {
        private const val ACTION_INCOMING_CALL_DECLINE = "com.brirelor.wakiex.presentation.receiver.ACTION_INCOMING_CALL_DECLINE"
        private const val ARG_TALK = "ARG_TALK"

        /**
         * The cast to Parcelable selects the putExtra(String, Parcelable) overload, which matches
         * how onReceive reads the extra back.
         */
        fun getIntent(topic: Topic): Intent =
                Intent(ACTION_INCOMING_CALL_DECLINE).putExtra(ARG_TALK, topic as Parcelable)
    }
}
