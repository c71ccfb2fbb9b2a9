/*
 * Supplies the user feed presenter through its single accessor, getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract;

public interface UserFeedComponent {
  UserFeedContract.IUserFeedPresenter getPresenter();
}
