/*
 * Declares the component that hands out the profile "about" edit presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract;


public interface ProfileAboutEditComponent {
    ProfileAboutEditContract.IProfileAboutEditPresenter getPresenter();
}
