/*
 * Declares one accessor that hands out the call countdown presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk

import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract.ICallCountdownPresenter

interface CallCountdownComponent {
    fun getPresenter(): ICallCountdownPresenter
}
