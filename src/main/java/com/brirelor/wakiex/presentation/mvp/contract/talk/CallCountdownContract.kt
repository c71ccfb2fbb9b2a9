/*
 * Defines the contract for an incoming-call countdown screen. The presenter receives
 * microphone-permission results, accept, decline and pause events. The view it is typed on shows
 * talk info, runs or stops the countdown, and opens the dialer or closes.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData

interface CallCountdownContract {

    interface ICallCountdownPresenter : IMvpPresenter<ICallCountdownView> {
        fun onMicPermissionsDenied()
        fun onMicPermissionsGranted()
        fun acceptCall()
        fun declineCall()
        fun onPause()
    }

    interface ICallCountdownView {
        fun checkMicPermissions(): Boolean
        fun showTalkInfo(title: String, avatar: String?, forUser: User)
        fun showDeclineToast(forUser: User)
        fun startCountdown()
        fun stopCountdown()
        fun finish()
        fun openDialerScreen(data: PrivateTalkData)
    }

}
