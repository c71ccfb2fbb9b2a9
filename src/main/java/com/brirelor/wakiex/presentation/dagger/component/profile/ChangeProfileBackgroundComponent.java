/*
 * Declares the one method through which a caller obtains the change-profile-background presenter
 * that a Dagger component implementation builds.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract;


/**
 * Dagger component that provides the presenter.
 */
public interface ChangeProfileBackgroundComponent {

    ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter getPresenter();

}
