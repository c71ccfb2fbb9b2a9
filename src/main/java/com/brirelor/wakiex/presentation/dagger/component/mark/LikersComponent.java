/*
 * Supplies the likers presenter from the mark contract package.
 */
package com.brirelor.wakiex.presentation.dagger.component.mark;

import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract;

public interface LikersComponent {
  LikersContract.ILikersPresenter getPresenter();
}
