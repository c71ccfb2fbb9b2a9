/*
 * Declares the view/presenter pair for a rocket-igniting popup on a topic. The presenter takes
 * background choices, clicks and a top-up success signal, then drives the view through profile and
 * rocket setup, the background list, the coin balance, topic updates and one State value.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import com.brirelor.wakiex.domain.model.pay.Rocket
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object IgniteRocketPopupContract {

    /**
     * Passed to the view through changeState; the view only shows the value it is given.
     */
    enum class State {
        LOADING,
        ERROR,
        CONTENT,
        IGNITING
    }

    interface IIgniteRocketPopupView {

        fun showRocketProlongedToast()
        fun showPopup()
        fun hidePopup(animated: Boolean)
        fun init(profile: Profile, rocket: Rocket)
        fun setRocketBackgroundList(list: List<RocketBackground>)
        fun setRocketBackgroundSelected(rocketBackground: RocketBackground)
        fun updateCoinBalance(balance: Int)
        /**
         * rocketBackground is nullable, so the view must draw a topic that has no background
         * attached.
         */
        fun updateTopic(topic: Topic, rocketBackground: RocketBackground?)

        fun openInappRocketScreen(selectedProductItemCount: Int)

        fun changeState(state: State)
    }

    interface IIgniteRocketPopupPresenter : IMvpPresenter<IIgniteRocketPopupView> {

        fun backgroundClicked(rocketBackground: RocketBackground)
        fun closeClicked()
        fun retryClicked()
        fun buttonClicked()
        fun topupClicked()
        fun balanceToppedUpSuccessfully()
    }
}
