/*
 * Supplies the blocked users presenter, through getBlockedUserPresenter rather than getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract;

public interface BlockedUsersComponent {
  BlockedUsersContract.IBlockedUsersPresenter getBlockedUserPresenter();
}
