/*
 * Provides the profile editing presenter, typed by its contract interface, through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract.IProfileEditPresenter

interface ProfileEditComponent {
    fun getPresenter(): IProfileEditPresenter
}
