/*
 * Declares one accessor that returns the recent carousel topics presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter

interface RecentCarouselTopicsComponent {

    fun getPresenter(): IRecentCarouselTopicsPresenter
}
