/*
 * Contract for a feed with a play and pause control. The view reports clicks on the control and
 * whether the feed is at the top. The presenter answers with a FeedControlState for the view to
 * render, along with notifications, dialogs and a paused hint.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedStatsActionsListener
import com.brirelor.wakiex.domain.model.feed.FeedSpeed
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender

object PebolessFeedContract {

    /**
     * A state is either Hidden or a Showing subclass, and only Showing states carry a FeedSpeed.
     */
    sealed class FeedControlState {
        object Hidden: FeedControlState()
        /**
         * Only the paused state also records whether the feed is at the top. Paused and Playing
         * are plain classes, so they compare by identity.
         */
        class Paused(speed: FeedSpeed, val isOnTop: Boolean): Showing(speed)
        class Playing(speed: FeedSpeed): Showing(speed)

        /**
         * Abstract base that holds the FeedSpeed shared by Paused and Playing, so the view can
         * read speed from any shown state.
         */
        abstract class Showing(val speed: FeedSpeed): FeedControlState()
    }

    interface IPebolessFeedPresenter : IBaseFeedPresenter<IPebolessFeedView>, FeedStatsActionsListener {

        /**
         * Same range and talk lobby snapshot as in the other feed contracts, declared separately
         * inside this presenter.
         */
        data class VisibleContentInfo(
            val firstPosition: Int,
            val lastPosition: Int,
            val talkLobbyExpanded: Boolean
        )

        fun talkLobbyStateChanged(isExpanded: Boolean)
        fun visibleContentChanged(info: VisibleContentInfo)
        fun returnsFromTopic()
        fun onCreateTopicClick()
        fun onFilterClick()
        fun filterOnboardingShown()
        fun genderSelected(gender: Gender)
        fun feedControlClicked()
        /**
         * The same on-top flag can appear in the Paused state the presenter sends back.
         */
        fun feedOnTopChanged(isOnTop: Boolean)
    }

    interface IPebolessFeedView: IBaseFeedView {
        fun openTopicCreateScreen()
        fun openFeedSettings()
        fun showNotification(topic: Topic?, fromTop: Boolean)
        fun showInputGenderDialog()
        fun openDiceTopicScreen()
        fun showFilterOnBoarding()
        fun feedControlStateChanged(state: FeedControlState)
        fun showFeedPausedHint()
    }
}
