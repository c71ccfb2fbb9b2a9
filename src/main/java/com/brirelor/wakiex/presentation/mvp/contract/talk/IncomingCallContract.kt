/*
 * Pairs the incoming-call screen's view with its presenter. The presenter is typed to that view
 * through IMvpPresenter and is also a SimpleTopicActionsListener, so topic widgets can report to
 * it directly.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener

object IncomingCallContract {

    interface IIncomingCallPresenter: IMvpPresenter<IIncomingCallView>, SimpleTopicActionsListener {
        fun stopCalling(message: String?)
        fun discuss()
        fun ringerModeChanged(isEnabled: Boolean)
        fun declineSecondIncomingCall(topic: Topic?)
    }

    interface IIncomingCallView {
        /**
         * Topic is nullable, so the view must show call info even when no topic is given.
         */
        fun displayCallInfo(topic: Topic?)
        fun finish()
        fun checkMicPermissions()
        fun openDialer(talk: Talk)
    }
}
