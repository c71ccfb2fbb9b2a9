/*
 * Supplies the muted users presenter through its one accessor, getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract;

public interface MutedUsersComponent {
  MutedUsersContract.IMutedUsersPresenter getPresenter();
}
