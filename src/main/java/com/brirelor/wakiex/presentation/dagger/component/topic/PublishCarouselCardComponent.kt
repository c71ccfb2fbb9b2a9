/*
 * Declares one accessor that returns the publish carousel card presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardPresenter

interface PublishCarouselCardComponent {

    fun getPresenter(): IPublishCarouselCardPresenter
}
