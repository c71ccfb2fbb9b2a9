/*
 * Specializes the generic entity list contract for topics. It adds back handling on the presenter
 * and a view close that hands back a topic, which may be null.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface RecentCarouselTopicsContract {

    interface IRecentCarouselTopicsPresenter : IEntityListPresenter<Topic, IRecentCarouselTopicsView> {
        fun backPressed()
    }

    interface IRecentCarouselTopicsView : IEntityListView<Topic> {
        fun finish(topic: Topic?)
    }
}
