package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession

/**
 * Groups the dialer's presenter and view interfaces. IDialerPresenter is bound to IDialerView
 * through IMvpPresenter.
 */
object DialerContract {

    interface IDialerPresenter: IMvpPresenter<IDialerView> {

        /**
         * Handles the change of speaker state.
         * @param isOn true if speaker is on, false otherwise
         */
        fun setSpeakerState(isOn: Boolean)

        /**
         * Handles the changing of microphone state.
         * @param isMute microphone state
         */
        fun setMicrophoneMute(isMute: Boolean)

        fun onStart()
        fun onStop()
        fun hangUpClicked()
        fun onUserClick(user: User)
        fun onMicPermissionsGranted()
        fun onMicPermissionsDenied()
        fun micPermissionSettingsOpened()
        fun bytesunGameClicked()
        fun bytesunGameSelected(butesunGame: BytesunGame)
    }

    interface IDialerView {
        /**
         * Inits start states of media buttons.
         */
        fun initMediaButtons(isMicrophoneMuted: Boolean, isSpeakerOn: Boolean)

        /**
         * Updates call time displayed by the current UI.
         */
        fun updateCallTime(callTime: Long)

        /**
         * Opens the rating screen.
         */
        fun openTalkRatingScreen(partner: User, talkId: String)

        /**
         * Shows exit from dialer screen.
         */
        fun openExitDialerScreen()

        /**
         * Shows talk info.
         */
        fun showTalkInfo(privateTalkData: PrivateTalkData, profile: Profile)

        fun changeBytesunGameAvailability(isAvailable: Boolean)

        /**
         * A failed call and a finished call are reported through separate callbacks, so the view
         * can react to each differently.
         */
        fun onCallFailed()

        fun onCallFinished()

        fun showCallStatData(callStatData: CallStatData)
        fun audioStateChanged(audioState: PrivateTalkSession.AudioState)
        fun bytesunGameStateChanged(state: BytesunGameStatusManager.State)
        fun checkMicPermissions()
        fun getMicPermissionStatus()
        fun openUserProfileScreen(user: User)
        fun showBytesunGameChooser(games: List<BytesunGame>)
        fun showBytesunGameInvitationSentToast()
        fun talkStateChanged(talkState: PrivateTalkSession.TalkState)
    }
}
