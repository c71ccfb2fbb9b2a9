/*
 * Declares a single accessor that returns the my card presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardPresenter

interface MyCardComponent {
    fun getPresenter(): IMyCardPresenter
}
