/*
 * Pairs a presenter for rating a talk partner with its view. The presenter takes rate, skip,
 * report and retry actions. The view shows the profile and a loading, loaded or failed list of
 * complaint reasons.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface TalkPartnerRatingContract {

    interface ITalkPartnerRatingPresenter : IMvpPresenter<ITalkPartnerRatingView> {
        fun rateClicked()
        fun skipClicked()
        fun reportClicked(reason: TalkComplaintReason)
        fun retryClicked()
    }

    interface ITalkPartnerRatingView {
        fun init(profile: Profile, user: User, isHidden: Boolean)
        fun setReasonsLoading()
        fun setReasons(reasons: List<TalkComplaintReason>)
        fun setReasonsLoadError()
        /**
         * The message is nullable, so the view must also handle closing without one.
         */
        fun finish(message: Message?)
    }

}
