/*
 * Supplies the feed carousel presenter to whatever view holds this component.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract;

public interface CarouselComponent {
  CarouselContract.ICarouselPresenter getPresenter();
}
