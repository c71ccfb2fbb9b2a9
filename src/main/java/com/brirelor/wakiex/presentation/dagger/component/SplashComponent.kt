/*
 * Supplies the splash presenter, typed by its contract interface, through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract.ISplashPresenter

interface SplashComponent {
    fun getPresenter(): ISplashPresenter
}
