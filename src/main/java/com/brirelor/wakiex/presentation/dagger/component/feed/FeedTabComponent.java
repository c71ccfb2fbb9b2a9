/*
 * Supplies the presenter for one feed tab via getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract;

public interface FeedTabComponent {
  FeedTabContract.IFeedTabPresenter getPresenter();
}
