/*
 * Supplies the main feed presenter; the interface declares nothing else.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract;

public interface MainFeedComponent {
  MainFeedContract.IMainFeedPresenter getPresenter();
}
