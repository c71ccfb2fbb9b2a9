/*
 * Drives the rating screen shown after a talk. On the first attach it shows cached complaint
 * reasons or loads them, and it registers the screen with the navigation manager; onDestroy
 * removes it again. Later attaches only redraw any cached reasons. Skip and rate both pass a
 * rating to rateTalkUseCase through executeSilently and then close the view. Skip sends rating 0
 * with no reason.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract.ITalkRatingPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract.ITalkRatingView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class TalkRatingPresenter(
        private val getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
        private val rateTalkUseCase: RateTalkUseCase,
        private val navigationManager: INavigationManager,
        private val partner: User?,
        private val talkId: String
) : MvpPresenter<ITalkRatingView>(), ITalkRatingPresenter {

    /**
     * Created once per presenter, so addScreen and removeScreen always get the same key.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    private var firstStart = true
    /**
     * Set only by a successful load. It stays null after a failure, so a re-attach shows no list
     * until a retry succeeds.
     */
    private var reasons: List<TalkComplaintReason>? = null

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            reasons?.let {
                view?.showList(it)
            } ?: run {
                loadReasons()
            }

            navigationManager.addScreen(screenKey, screenKey, "talk_rate.$talkId")
        } else {
            reasons?.let { view?.showList(it) }
        }

        // Runs on every attach after the list handling, and passes partner even when it is null.
        view?.init(partner)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
    }

    override fun onRetryClick() {
        loadReasons()
    }

    override fun onSkipClick() {
        // Skipping records rating 0 with openProfile false and no complaint reason.
        rateTalk(0, false, null)
        finish()
    }

    override fun onRateClick(rating: Int, openProfile: Boolean, reason: TalkComplaintReason?) {
        rateTalk(rating, openProfile, reason)
        if (openProfile) view?.showInstantCallsOpenProfileToast()

        finish()
    }

    private fun finish() {
        view?.finish()
    }

    private fun loadReasons() {
        view?.showLoader()
        // On success the reasons are cached and shown. On error only the load-error state is
        // shown, and nothing is cached.
        getTalkComplaintReasonsUseCase.executeBy( { reasons ->
            this.reasons = reasons
            view?.showList(reasons)
        }, { throwable ->
            view?.showListLoadError()
        })
    }

    private fun rateTalk(rating: Int, openProfile: Boolean, reason: TalkComplaintReason?) {
        // Only the reason's id is passed, or null when no reason was chosen.
        rateTalkUseCase.init(talkId, rating, openProfile, reason?.id)
        rateTalkUseCase.executeSilently()
    }

}
