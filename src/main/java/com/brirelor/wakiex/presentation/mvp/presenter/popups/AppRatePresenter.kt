/*
 * Runs a rate-the-app flow as a state machine whose route through the like, store, feedback and
 * rating popups is picked by flags in AppRateData. Every input goes through nextState: an attach
 * in the None state, a button, a back press or the end of the rating flow. nextState records the
 * reaction for the state being left and picks the next State. The reactions gathered along the way
 * are sent in one call when the flow reaches Finish, and each change of state is pushed to the
 * view with changeState.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.popups

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateReactionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract.State
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class AppRatePresenter(
        private val updateZendeskDataUseCase: UpdateZendeskDataUseCase,
        private val sendAppRateReactionUseCase: SendAppRateReactionUseCase,
        private val appRateData: AppRateData
) : MvpPresenter<AppRateContract.IAppRateView>(), AppRateContract.IAppRatePresenter {

    /**
     * None means the flow has not started; the first attach moves it to its first popup.
     */
    private var state: State = State.None
    private val reactions = Reactions()

    //region ==================================== Lifecycle ===================================
    override fun onViewAttached() {
        // Only the first attach advances; later attaches re-show the current state instead of
        // skipping a popup.
        if (state == State.None) {
            nextState(null)
        } else {
            showCurrentState()
        }
    }

    override fun onDestroy() {

    }
    //endregion

    //region ====================================== Listeners ===================================
    override fun onPositiveButtonClick() {
        // Without this guard, a press after Finish would run nextState, map Finish to Finish and
        // send the reactions again.
        if (state == State.Finish) return
        nextState(AppRateReaction.YES)
    }

    override fun onNegativeButtonClick() {
        if (state == State.Finish) return
        nextState(AppRateReaction.NO)
    }

    override fun onBackPressed() {
        if (state == State.Finish) return
        nextState(AppRateReaction.LATER)
    }

    override fun fakeRatingGot(stars: Int) {
        // Only stored here; the stars go out with the other reactions when the flow reaches
        // Finish.
        reactions.fakeStars = stars
    }

    override fun appRateFlowFinished(gotRate: Boolean) {
        // Advances with no reaction; from FakeAppRatePopup or AppRatePopup this leads to Finish
        // and sends the reactions.
        nextState(null)
    }
    //endregion

    private fun sendReactions() {
        sendAppRateReactionUseCase.init(
                id = appRateData.id,
                likePopupReaction = reactions.likePopupReaction,
                ratePopupReaction = reactions.ratePopupReaction,
                feedbackPopupReaction = reactions.feedbackPopupReaction,
                fakeStars = reactions.fakeStars,
                trigger = appRateData.trigger)

        sendAppRateReactionUseCase.executeSilently()
    }

    /**
     * Example: with showLikePopup set, an attach moves None to LikePopup. NO then records like=NO
     * and moves to FeedbackPopup. YES there records feedback=YES, opens support and moves to
     * Finish, which sends like=NO, rate=null, feedback=YES.
     */
    private fun nextState(reaction: AppRateReaction?) {
        val newState = when (state) {
            State.None -> {
                // The like popup takes priority, then fake stars, with the plain rating popup as
                // the fallback.
                if (appRateData.showLikePopup) {
                    State.LikePopup
                }
                else if (appRateData.showFakeStars) {
                    State.FakeAppRatePopup
                }
                else {
                    State.AppRatePopup
                }
            }

            State.LikePopup -> {
                reactions.likePopupReaction = reaction
                if (reaction == AppRateReaction.YES) {
                    if (appRateData.showRatePopup) {
                        State.StorePopup
                    }
                    else if (appRateData.showFakeStars) {
                        State.FakeAppRatePopup
                    }
                    else {
                        State.AppRatePopup
                    }
                }
                else if (reaction == AppRateReaction.LATER) {
                    State.Finish
                }
                else {
                    State.FeedbackPopup
                }
            }

            State.StorePopup -> {
                reactions.ratePopupReaction = reaction
                if (reaction == AppRateReaction.YES) {
                    if (appRateData.showFakeStars) {
                        State.FakeAppRatePopup
                    }
                    else {
                        State.AppRatePopup
                    }
                }
                else {
                    State.Finish
                }
            }

            // Nothing is recorded for these two states; the stars arrive through fakeRatingGot.
            State.FakeAppRatePopup -> State.Finish

            State.AppRatePopup -> State.Finish

            State.FeedbackPopup -> {
                reactions.feedbackPopupReaction = reaction
                if (reaction == AppRateReaction.YES) {
                    updateZendeskDataUseCase.executeSilently()
                    view?.openSupportScreen()
                }

                State.Finish
            }

            State.Finish -> State.Finish
        }

        if (newState == State.Finish) {
            // The send runs before changeState, so it has already started by the time the view is
            // told Finish.
            sendReactions()
        }

        changeState(newState)
    }

    private fun changeState(state: State) {
        this.state = state
        showCurrentState()
    }

    private fun showCurrentState() {
        view?.changeState(state)
    }

    /**
     * A null field means that popup was not shown or got no answer; all four fields are passed to
     * the use case as they stand.
     */
    private class Reactions(
            var likePopupReaction: AppRateReaction? = null,
            var ratePopupReaction: AppRateReaction? = null,
            var feedbackPopupReaction: AppRateReaction? = null,
            var fakeStars: Int? = null)
}
