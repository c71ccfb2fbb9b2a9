/*
 * Declares the contract for a game screen that also handles a private talk and direct calls. The
 * presenter receives game lifecycle events and mic, speaker and call actions. The view is set up
 * through init and then updated with talk state, direct-call status and audio state.
 */
package com.brirelor.wakiex.presentation.mvp.contract.bytesun

import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession

object BytesunGameContract {

    interface IBytesunGamePresenter : IMvpPresenter<IBytesunGameView> {
        fun onStartDirectCallClick()
        fun startDirectCall()
        fun gameLoaded()
        fun onBackPressed()
        fun toolbarClicked()
        fun muteMic(isMuted: Boolean)
        fun gameDestroyed()
        fun changeSpeakerState(isOn: Boolean)
        /**
         * Returns configuration as a plain String, and the contract sets no format for it.
         */
        fun getConfigData(): String
    }

    interface IBytesunGameView {
        fun init(user: User, gameId: String, gameName: String, isSpeakerOn: Boolean)
        fun talkStateChanged(state: PrivateTalkSession.TalkState)
        fun directCallStatusChanged(status: DirectCallStatus)
        fun openDialer(data: PrivateTalkData)
        /**
         * The parameter is nullable, so the view must handle an absent audio state.
         */
        fun audioStateChanged(audioState: PrivateTalkSession.AudioState?)
        fun finish()
        fun showAlreadyIsInCallDialog()
        fun showDirectCallErrorDialog(message: String)
        fun showToast(message: String)
        fun checkMicPermissions()

    }

}
