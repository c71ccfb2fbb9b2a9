/*
 * Exposes a DoubleFeedContract.IDoubleFeedPresenter through one getter instead of injecting a
 * view.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed

import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract

interface DoubleFeedComponent {

    fun getPresenter(): DoubleFeedContract.IDoubleFeedPresenter
}
