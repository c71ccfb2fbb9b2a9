/*
 * Contract for the single feed screen. It extends the base feed contracts, and the presenter also
 * handles feed stats actions. The view sends talk lobby, scroll, onboarding, filter, hint and
 * gender events to the presenter. The presenter opens onboarding, topic creation, settings, links
 * and notifications on the view. Two Boolean query methods let the view read the presenter's state
 * synchronously.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedStatsActionsListener
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup

object FeedContract {

    interface IFeedPresenter : IBaseFeedPresenter<IFeedView>, FeedStatsActionsListener {

        /**
         * Data class that bundles the visible list range with the talk lobby flag, so equal
         * snapshots compare equal by value.
         */
        data class VisibleContentInfo(
            val firstPosition: Int,
            val lastPosition: Int,
            val talkLobbyExpanded: Boolean
        )

        fun talkLobbyStateChanged(isExpanded: Boolean)
        fun visibleContentChanged(info: VisibleContentInfo)
        fun clearFeed()
        fun onboardingClosed(isSuccess: Boolean)
        fun returnsFromTopic()
        fun expandedTalkLobbyWasShown()
        fun onCreateTopicClick()
        fun onFilterClick()
        fun filterOnboardingShown()
        fun greenHintShown()
        fun onGreenHintClick()
        /**
         * Synchronous check the view can make on the user's AbTestGroup.
         */
        fun isUserIsInGroup(group: AbTestGroup) : Boolean
        fun isExpandedTalkLobbyWasShown() : Boolean
        fun genderSelected(gender: Gender)


    }

    interface IFeedView: IBaseFeedView {
        fun openOnboarding()
        fun openTopicCreateScreen()
        fun openFeedSettings()
        /**
         * The topic may be null, and fromTop tells the view where the notification appears.
         */
        fun showNotification(topic: Topic?, fromTop: Boolean)
        fun openLinkHandlerActivity(url: String)
        fun showInputGenderDialog()
        fun finish()
        fun openDiceTopicScreen()
        fun showFilterOnBoarding()
        fun onTopicInserted(newTopicId: String)
        fun needToShowGreenHint(isAlreadyShown: Boolean, needToShow: Boolean)
    }
}
