/*
 * Extends the base feed pair for a club. The view toggles a show-more control and topic creation,
 * and the presenter adds taps that can open the club topic creation screen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedView

object ClubFeedContract {

    interface IClubFeedView : IBaseFeedView {
        fun showShowMore(clubId: Boolean)
        fun canCreateClubTopic(canCreateClubTopic: Boolean)
        fun openClubTopicCreateScreen(club: ClubItem)
    }

    interface IClubFeedPresenter : IBaseFeedPresenter<IClubFeedView> {

        fun addTopicClicked()
        fun showMoreClicked()
    }
}
