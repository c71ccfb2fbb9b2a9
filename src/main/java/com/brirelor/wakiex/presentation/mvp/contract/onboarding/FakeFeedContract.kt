/*
 * Pairs a view and a presenter for an onboarding feed. The presenter takes topic actions through
 * SimpleTopicActionsListener and button clicks. It drives the view through changeState, the fake
 * call and finish.
 */
package com.brirelor.wakiex.presentation.mvp.contract.onboarding

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener

object FakeFeedContract {

    interface IFakeFeedView {
        fun startFakeCall(topic: Topic)
        fun changeState(state: State)
        fun showScaryDialog()
        fun finish(isComplete: Boolean)
    }

    interface IFakeFeedPresenter : IMvpPresenter<IFakeFeedView>, SimpleTopicActionsListener {
        fun callSuccess()
        fun completeButtonClick()
        fun scaryClicked()

        fun searchingButtonClick()
    }

    /**
     * A closed set of states passed to changeState, so a when over State needs no else branch.
     * Complete is a plain class rather than an object, so two Complete instances do not compare
     * equal.
     */
    sealed class State {
        class Searching(val loading: Boolean) : State()
        class Found(val topic: Topic, val showHand: Boolean) : State()
        class Complete : State()
    }
}
