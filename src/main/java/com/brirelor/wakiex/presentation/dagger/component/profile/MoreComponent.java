/*
 * Supplies the presenter for the profile package's More contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract;

public interface MoreComponent {
  MoreContract.IMorePresenter getPresenter();
}
