/*
 * Presenter for a paged entity list: it loads more items, retries a failed load and handles item
 * clicks.
 */
package com.brirelor.wakiex.presentation.mvp.contract

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IEntityListPresenter<T, VIEW: IEntityListView<in T>>: IMvpPresenter<VIEW> {

    fun loadMore()
    fun retryLoadClicked()
    fun itemClicked(item: T)
}
