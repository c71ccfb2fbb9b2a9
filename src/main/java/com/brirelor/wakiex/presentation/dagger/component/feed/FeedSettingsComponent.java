/*
 * Supplies the feed settings presenter through one accessor, getPresenter, with no arguments.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract;

public interface FeedSettingsComponent {
  FeedSettingsContract.IFeedSettingsPresenter getPresenter();
}
