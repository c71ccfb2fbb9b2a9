/*
 * Contract for the two-source feed screen. It extends the base feed contracts, and the presenter
 * also handles feed stats actions. The view reports scrolling, talk lobby state, onboarding
 * results, hint and filter events, feed switching, gender choice and new-topic info to the
 * presenter. The presenter drives onboarding, navigation, notifications, the badge, scrolling and
 * feed-type changes on the view. Two presenter methods return Booleans the view can query
 * directly, while every other call on both sides returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedStatsActionsListener
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup

object DoubleFeedContract {

    interface IDoubleFeedPresenter : IBaseFeedPresenter<IDoubleFeedView>, FeedStatsActionsListener {
        /**
         * Data class, so two snapshots with equal positions and talk lobby state compare as equal.
         */
        data class VisibleContentInfo(
            val firstPosition: Int,
            val lastPosition: Int,
            val talkLobbyExpanded: Boolean
        )

        fun talkLobbyStateChanged(isExpanded: Boolean)
        fun visibleContentChanged(info: VisibleContentInfo)
        /**
         * Carries only the two positions, without the talk lobby flag that VisibleContentInfo
         * adds.
         */
        fun scrollPositionChanged(firstPosition: Int, lastPosition: Int)
        fun clearFeed()
        fun onboardingClosed(isSuccess: Boolean)
        fun returnsFromTopic()
        fun expandedTalkLobbyWasShown()
        fun onCreateTopicClick()
        fun onFilterClick()
        fun filterOnboardingShown()
        fun reloadFeeds()
        fun greenHintShown()
        fun onGreenHintClick()
        /**
         * Synchronous query the view can make about the user's AbTestGroup membership, unlike the
         * event methods around it.
         */
        fun isUserIsInGroup(group: AbTestGroup): Boolean
        fun isExpandedTalkLobbyWasShown() : Boolean
        fun changeFeedClicked()
        /**
         * The title and count here have the same shape as the arguments of the view's
         * restoreNewTopicInfo.
         */
        fun newTopicInfoChanged(title: String?, count: Int)
        fun genderSelected(gender: Gender)
    }

    interface IDoubleFeedView: IBaseFeedView {
        fun openOnboarding()
        fun openTopicCreateScreen()
        fun openFeedSettings()
        fun showNotification(topic: Topic?, fromTop: Boolean)
        fun openLinkHandlerActivity(url: String)
        fun showInputGenderDialog()
        fun finish()
        fun openDiceTopicScreen()
        fun showFilterOnBoarding()
        fun onTopicInserted(newTopicId: String)
        /**
         * The selected source is passed as a plain Int.
         */
        fun changeBadge(currentSelectedSource: Int)
        /**
         * Takes both the target and the current position, so the view knows where the scroll
         * starts as well as where it ends.
         */
        fun scrollToPositionWithOffset(targetPosition: Int, currentPosition: Int)
        /**
         * isNewFeed tells the view which of the two feed types to show.
         */
        fun changeFeedType(isNewFeed: Boolean)
        /**
         * Two flags are passed, one saying whether the hint was already shown and one saying
         * whether it should be shown now.
         */
        fun needToShowGreenHint(isAlreadyShown: Boolean, needToShow: Boolean)
        fun restoreNewTopicInfo(title: String?, moreTopicsCount: Int)
    }
}
