/*
 * Drives the post-talk rating screen. Each attach asks for the local profile and passes it to the
 * view with the partner, while the complaint reasons are fetched once and afterwards replayed.
 * Reason loading is tracked by two flags and a cached list, which showReasonsState turns into
 * exactly one of loader, error or list. Each rating action starts the rate call without waiting
 * for it and closes the view at once.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * Rates the partner after a talk: rate sends 5, skip sends 0 and a report sends 1 with the
 * chosen reason's id.
 */
class TalkPartnerRatingPresenter(
        private val rateTalkUseCase: RateTalkUseCase,
        private val getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val navigationManager: INavigationManager,
        private val partner: User,
        private val talkId: String,
        private val isSkipAvailable: Boolean
) : MvpPresenter<ITalkPartnerRatingView>(), ITalkPartnerRatingPresenter {

    /**
     * Last loaded reasons; each success clears the list before adding, so a retry never leaves
     * duplicates.
     */
    private val reasons = ArrayList<TalkComplaintReason>()
    private var isReasonsLoadInProgress = false
    private var isReasonsLoadError = false
    private var firstStart = true

    /**
     * The profile is requested on every attach, not only the first, so each new view instance gets
     * init.
     */
    override fun onViewAttached() {
        getLocalProfileUseCase.executeBy(onNext = { profile -> view?.init(profile, partner, isSkipAvailable) })

        if (firstStart) {
            firstStart = false
            loadReasons()
        } else {
            showReasonsState()
        }
    }

    override fun onDestroy() {}

    override fun rateClicked() {
        rateTalk(5, null)
        view?.finish(null)
    }

    override fun skipClicked() {
        rateTalk(0, null)
        view?.finish(null)
    }

    override fun reportClicked(reason: TalkComplaintReason) {
        rateTalk(1, reason)
        view?.finish(null)
    }

    override fun retryClicked() {
        loadReasons()
    }

    private fun loadReasons() {
        // A retry tapped while a load is still running is ignored, so two fetches never overlap.
        if (isReasonsLoadInProgress) return
        isReasonsLoadInProgress = true
        isReasonsLoadError = false
        showReasonsState()

        getTalkComplaintReasonsUseCase.executeBy(
                onNext = {
                    reasons.clear()
                    reasons.addAll(it)
                    isReasonsLoadInProgress = false
                    showReasonsState()
                },
                onError = {
                    isReasonsLoadInProgress = false
                    isReasonsLoadError = true
                    showReasonsState()
                }
        )
    }

    /**
     * Loading wins over error and error over the list. Because loadReasons clears the error flag
     * before showing, a retry after a failure shows the loader, not the old error.
     */
    private fun showReasonsState() {
        when {
            isReasonsLoadInProgress -> view?.setReasonsLoading()
            isReasonsLoadError -> view?.setReasonsLoadError()
            else -> view?.setReasons(reasons)
        }
    }

    /**
     * The third argument is always false from this presenter; the request runs through
     * executeSilently and nothing here reacts to its result.
     */
    private fun rateTalk(rate: Int, reason: TalkComplaintReason?) {
        rateTalkUseCase.init(talkId, rate, false, reason?.id)
        rateTalkUseCase.executeSilently()
    }
}
