/*
 * Contract for publishing one topic. The view shows the topic and progress, then closes with a
 * success flag. The presenter handles only the publish click.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface PublishCarouselCardContract {

    interface IPublishCarouselCardPresenter : IMvpPresenter<IPublishCarouselCardView> {
        fun publishClicked()
    }

    interface IPublishCarouselCardView {
        fun init(topic: Topic)
        fun setPublishingIsInProgress(isInProgress: Boolean)
        fun finish(isSuccess: Boolean)
    }
}
