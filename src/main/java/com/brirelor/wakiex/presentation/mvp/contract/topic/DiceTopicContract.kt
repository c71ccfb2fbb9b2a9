package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object DiceTopicContract {

    interface IDiceTopicPresenter: IMvpPresenter<IDiceTopicView> {
        /**
         * Presenter for the dice topic screen. Manual creation, custom creation and plain creation
         * are separate entry points.
         */
        fun randomize()

        /**
         * User clicks [Create topic].
         */
        fun onCreateTopicClick()

        /**
         * User creates fully customized topic manually.
         */
        fun onTopicCreatedManually()

        /**
         * Creates the topic.
         */
        fun createTopic()

        /**
         * Creates a custom topic.
         */
        fun createCustomTopic()

        /**
         * Retries after an error.
         */
        fun retry()
    }

    interface IDiceTopicView {
        fun showTopic(topic: String)
        fun init(profile: Profile)
        fun openCreateTopicScreen()

        /**
         * Opens topic card screen.
         */
        fun openTopicScreen(topic: Topic, isOwn: Boolean)
        fun finish()
        fun showError()
        /**
         * A single boolean call switches the in-progress state both on and off.
         */
        fun creatingTopicIsInProgress(isInProgress: Boolean)
        fun openSplashScreen()

        /**
         * Shows loader.
         */
        fun showLoader()
        /**
         * Microphone permission checks are requested by the view. IncomingCall and Topic views
         * declare the same method.
         */
        fun checkMicPermissions()
    }
}
