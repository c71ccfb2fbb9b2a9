/*
 * Exposes a FeedContract.IFeedPresenter through one getter instead of injecting a view.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract

interface FeedComponent {

    fun getPresenter(): FeedContract.IFeedPresenter
}
