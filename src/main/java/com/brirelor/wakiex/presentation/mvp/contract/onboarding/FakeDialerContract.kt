/*
 * Pairs a view and a presenter for an onboarding call screen. The view shows call time, talk info
 * with a partner User, and the call's end or failure. The presenter receives hang-up, headset and
 * resume or pause events.
 */
package com.brirelor.wakiex.presentation.mvp.contract.onboarding

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object FakeDialerContract {

    interface IFakeDialerView {
        /**
         * duration is nullable, so the view must handle a call with no time value.
         */
        fun updateCallTime(duration: Int?)
        fun showTalkInfo(text: String?, iconUri: String?, partner: User)
        fun callFinished()
        fun callFailed()
        fun changeVolumeControl(enable: Boolean)
        fun showDialog(show: Boolean)
    }

    interface IFakeDialerPresenter : IMvpPresenter<IFakeDialerView> {

        fun hangupClicked()
        fun headsetPlugged(pplugged: Boolean)
        fun onResume()
        fun onPause()
    }

}
