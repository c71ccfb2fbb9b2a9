/*
 * Declares a single accessor returning the incoming call presenter contract for callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk

import com.brirelor.wakiex.presentation.mvp.contract.talk.IncomingCallContract.IIncomingCallPresenter

interface IncomingCallComponent {
    fun getPresenter(): IIncomingCallPresenter
}
