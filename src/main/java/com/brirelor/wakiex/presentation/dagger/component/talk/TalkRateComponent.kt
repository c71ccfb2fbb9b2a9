/*
 * Declares a single accessor that returns the talk rate presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract.ITalkRatePresenter

interface TalkRateComponent {
    fun getPresenter(): ITalkRatePresenter
}
