/*
 * Supplies the simple contract's presenter interface through one getter.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimplePresenter

interface SimpleActivityComponent {
    fun getPresenter(): ISimplePresenter
}
