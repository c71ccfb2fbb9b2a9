/*
 * Extends the shared feed contract for the main feed. IMainFeedView adds topic creation, feed
 * settings and badge calls to IBaseFeedView, and IMainFeedPresenter narrows IBaseFeedPresenter to
 * that view.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.users.profile.Profile

interface MainFeedContract {

    interface IMainFeedView : IBaseFeedView {
        fun openTopicCreateScreen()
        fun changeCreateTopicButtonType(isMain: Boolean)
        fun profileUpdated(profile: Profile)
        fun openFeedSettingsScreen()
        fun onTopicInserted(newTopicId: String)
        fun updatePersonalFeedBadge(tabs: Int)
        fun restoreNewTopicInfo(text: String?, count: Int)
    }

    interface IMainFeedPresenter : IBaseFeedPresenter<IMainFeedView> {
        fun topicCreateClicked()
        fun topicCreateAvatarClicked()
        fun onFeedSettingsClick()
        fun clearFeed()
        fun reloadFeeds()
        /**
         * This takes the same nullable text and count that restoreNewTopicInfo receives, so the
         * draft details reported here have the shape the view restores.
         */
        fun newTopicInfoChanged(text: String?, count: Int)
    }
}
