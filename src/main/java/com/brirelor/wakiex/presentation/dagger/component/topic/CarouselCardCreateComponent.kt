/*
 * Declares one accessor returning the carousel card creation presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreatePresenter

interface CarouselCardCreateComponent {
    fun getPresenter(): ICarouselCardCreatePresenter
}
