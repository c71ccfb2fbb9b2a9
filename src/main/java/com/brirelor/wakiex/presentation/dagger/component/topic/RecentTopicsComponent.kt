/*
 * Declares a single accessor that returns the recent topics presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsPresenter

interface RecentTopicsComponent {
    fun getPresenter(): IRecentTopicsPresenter
}
