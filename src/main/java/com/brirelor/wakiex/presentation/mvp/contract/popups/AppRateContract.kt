/*
 * Pairs a presenter that receives the rating flow's button, back-press, rating and completion
 * events with a view that the presenter steers through changeState and openSupportScreen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.popups

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface AppRateContract {

    interface IAppRatePresenter : IMvpPresenter<IAppRateView> {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onBackPressed()
        fun fakeRatingGot(rating: Int)
        fun appRateFlowFinished(completed: Boolean)
    }

    interface IAppRateView {
        fun changeState(state: State)
        fun openSupportScreen()
    }

    /**
     * Because State is sealed, an exhaustive when over the value passed to changeState must cover
     * all seven objects or use else.
     */
    sealed interface State {
        data object None : State
        data object FakeAppRatePopup : State
        data object AppRatePopup : State
        data object StorePopup : State
        data object FeedbackPopup : State
        data object LikePopup : State
        data object Finish : State
    }
}
