/*
 * Shows one batch of recent topics for the user to pick from and returns the pick, or null on
 * back, through view.finish. The first attach starts a load; later attaches restore the loader,
 * the error or the list from the cached flags. The view holds a reference to itemList, and each
 * successful load appends to it and reports the inserted range. The screen key is added on every
 * attach and removed, together with the use case subscription, in onDestroy.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class RecentCarouselTopicsPresenter(
        private val getRecentTopicsUseCase: GetRecentTopicsUseCase,
        private val navigationManager: INavigationManager
) : MvpPresenter<IRecentCarouselTopicsView>(), IRecentCarouselTopicsPresenter {
    companion object {
        /**
         * One request of this size is the whole list, since loadMore does nothing.
         */
        private const val ITEMS_COUNT_TO_LOAD = 20
    }
    private var itemList: MutableList<Topic> = mutableListOf()
    private var loadingInProgress = false
    private var listLoadError = false
    private var firstStart = true
    private val screenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        // Hands the view the same mutable list that loadTopics later appends to, so range
        // notifications refer to items it already holds.
        view?.setItems(itemList)
        if (firstStart) {
            firstStart = false
            loadTopics()
        } else {
            showActualView()
        }

        // Runs on every attach, not only the first as in the other presenters.
        navigationManager.addScreen(screenKey, screenKey, "recent_topics")
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        // Stops delivery of a pending load after the presenter is gone.
        getRecentTopicsUseCase.unsubscribe()
    }

    override fun backPressed() {
        view?.finish(null)
    }

    override fun itemClicked(entity: Topic) {
        view?.finish(entity)
    }

    override fun retryLoadClicked() {
        loadTopics()
    }

    override fun loadMore() {
        // no need of pagination
    }

    private fun loadTopics() {
        // Prevents a retry click from starting a second request while one is running.
        if (loadingInProgress) return

        loadingInProgress = true
        // Cleared before the request so showActualView on a re-attach shows the loader instead of
        // a stale error.
        listLoadError = false
        view?.showItemsLoader()

        getRecentTopicsUseCase.init(ITEMS_COUNT_TO_LOAD)
        getRecentTopicsUseCase.executeBy(
            onNext = {
                loadingInProgress = false

                itemList.addAll(it)

                view?.showList()
                view?.itemRangeInserted(0, it.size)
            },
            onError = {
                loadingInProgress = false
                listLoadError = true
                view?.showItemsLoadError()
            }
        )
    }

    private fun showActualView() {
        // The loader shows only for a load with nothing to display yet; otherwise an error beats
        // the list.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }
}
