/*
 * Pairs the topic participants list with its presenter, which adds nothing to the generic list
 * presenter. The view also shows a participant count and opens a profile screen given both a user
 * and a profile.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.domain.model.users.profile.Profile

object TopicParticipantsContract {

    interface ITopicParticipantsView: IEntityListView<TopicParticipant> {
        fun setParticipantCount(count: Int)
        fun openProfileScreen(user: User, profile: Profile)
    }
    interface ITopicParticipantsPresenter: IEntityListPresenter<TopicParticipant, ITopicParticipantsView>

}
