/*
 * Reuses the generic entity list contract for topics without adding presenter methods. The view
 * only adds navigation to a single topic's screen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface RecentTopicsContract {

    interface IRecentTopicsPresenter : IEntityListPresenter<Topic, IRecentTopicsView>

    interface IRecentTopicsView : IEntityListView<Topic> {
        fun openTopicScreen(topic: Topic)
    }

}
