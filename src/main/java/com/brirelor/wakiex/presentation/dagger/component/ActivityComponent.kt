/*
 * Exposes the activity presenter, typed by its contract interface, through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract.IActivityPresenter

interface ActivityComponent {
    fun getPresenter(): IActivityPresenter
}
