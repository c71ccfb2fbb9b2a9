/*
 * Pairs the rating screen's view with its presenter. The presenter takes skip, rate and retry
 * taps, and the view shows a loader, a reason list or a load error.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object TalkRatingContract {

    interface ITalkRatingView {
        /**
         * The user is nullable, so init must cope with no user.
         */
        fun init(user: User?)
        fun showList(items: List<TalkComplaintReason>)
        fun showLoader()
        fun showListLoadError()
        fun finish()
        fun showInstantCallsOpenProfileToast()
    }

    interface ITalkRatingPresenter : IMvpPresenter<ITalkRatingView> {
        fun onSkipClick()
        /**
         * The complaint reason may be absent. Leaving without a rating goes through onSkipClick.
         */
        fun onRateClick(rating: Int, openProfile: Boolean, reason: TalkComplaintReason?)
        fun onRetryClick()
    }

}
