package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object TalkRatingContract {

    interface ITalkRatingView {
        fun init(user: User)
        fun showList(items: List<TalkComplaintReason>)
        fun showLoader()
        fun showListLoadError()
        fun finish()
        fun showInstantCallsOpenProfileToast()
    }

    interface ITalkRatingPresenter : IMvpPresenter<ITalkRatingView> {
        fun onSkipClick()
        /**
         * Rating needs both a config id and a complaint reason. Leaving without a rating goes
         * through onSkipClick.
         */
        fun onRateClick(configId: Int, complaintReason: TalkComplaintReason)
        fun onRetryClick()
    }

}
