/*
 * Declares one accessor, getDialerPresenter, returning the dialer presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk

import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract.IDialerPresenter

interface DialerComponent {

    fun getDialerPresenter(): IDialerPresenter
}
