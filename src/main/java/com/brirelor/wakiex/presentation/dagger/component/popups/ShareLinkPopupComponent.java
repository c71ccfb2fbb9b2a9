/*
 * Supplies the share link popup presenter through its one accessor, getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract;

public interface ShareLinkPopupComponent {
  ShareLinkPopupContract.IShareLinkPopupPresenter getPresenter();
}
