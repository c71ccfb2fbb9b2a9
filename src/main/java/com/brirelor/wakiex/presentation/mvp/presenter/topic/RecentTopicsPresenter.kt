/*
 * Shows a list of recent topics, fetching one batch of at most RECENT_TOPICS_LIMIT topics on the
 * first view attach and reusing the cached list on later attaches. A small set of flags (loading,
 * error, first start) lets a re-attached view get back the same state: loader, error or list. Load
 * results are appended to itemList, which is the same list handed to the view, so the view is told
 * which range was inserted. The screen is registered with the navigation manager on each attach
 * and removed, along with the use case subscription, in onDestroy.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class RecentTopicsPresenter(private val getRecentTopicsUseCase: GetRecentTopicsUseCase, private val navigationManager: INavigationManager)
    : MvpPresenter<IRecentTopicsView>(), IRecentTopicsPresenter {

    /**
     * Set by a failed load and cleared when a new load starts; showActualView reads it to choose
     * the error state.
     */
    private var listLoadError: Boolean = false
    private var loadingInProgress: Boolean = false
    private var firstStart: Boolean = true

    /**
     * The same list instance is given to the view on each attach, so topics added here show up in
     * the view after a range-insert notice.
     */
    private val itemList = mutableListOf<Topic>()

    /**
     * A random 12-character key, passed as both arguments to addScreen and later to removeScreen.
     */
    private val screenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        view?.setItems(itemList)

        // Only the first attach starts a load; later attaches (for example after a view
        // re-creation) restore the UI from the flags without fetching again.
        if (firstStart) {
            firstStart = false
            loadTopics()

        } else showActualView()

        navigationManager.addScreen(screenKey, screenKey, "recent_topics")
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        getRecentTopicsUseCase.unsubscribe()
    }

    override fun itemClicked(entity: Topic) {
        view?.openTopicScreen(entity)
    }

    override fun loadMore() {
        // no pagination
    }

    override fun retryLoadClicked() {
        loadTopics()
    }

    private fun loadTopics() {
        // Stops a retry click from starting a second request while one is still running.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false
        view?.showItemsLoader()

        getRecentTopicsUseCase.init(RECENT_TOPICS_LIMIT)
        // On success, a batch of 20 topics gives itemRangeInserted(0, 20); on error only the flags
        // and error view change and itemList stays as it was.
        getRecentTopicsUseCase.executeBy(
                onNext = { topicList ->
                    loadingInProgress = false

                    itemList.addAll(topicList)
                    view?.showList()
                    view?.itemRangeInserted(0, topicList.size)
                },

                onError = {
                    loadingInProgress = false

                    listLoadError = true
                    view?.showItemsLoadError()
                }
        )
    }

    private fun showActualView() {
        // The loader is shown only if a load is running and nothing is cached yet; otherwise a
        // past error wins over the list.
        if (loadingInProgress && itemList.isEmpty()) view?.showItemsLoader()
        else if (listLoadError) view?.showItemsLoadError()
        else view?.showList()
    }

    companion object {
        private const val RECENT_TOPICS_LIMIT = 20
    }

}
