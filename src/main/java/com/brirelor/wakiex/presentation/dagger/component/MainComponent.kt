/*
 * Supplies the IMainPresenter from the main contract through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract.IMainPresenter

interface MainComponent {
    fun getPresenter(): IMainPresenter
}
