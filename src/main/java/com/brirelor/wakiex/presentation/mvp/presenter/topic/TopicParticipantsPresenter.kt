/*
 * Presenter for a paged list of a topic's participants that keeps items and load state across view
 * detach and reattach. The first attach fetches the local profile and the first page, and later
 * attaches redraw from the cached items and flags. Each page request starts after the last loaded
 * item's id and is capped at LIMIT, with only one request running at a time. Results are appended
 * and reported as an inserted range, and the total count is pushed separately.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class TopicParticipantsPresenter(
        private val getTopicParticipantsUseCase: GetTopicParticipantsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val topicId: String
) : MvpPresenter<ITopicParticipantsView>(), ITopicParticipantsPresenter {
    
    /**
     * Filled asynchronously by the local profile use case, so itemClicked checks that it is
     * initialized before using it.
     */
    lateinit private var profile: Profile
    private val itemList = mutableListOf<TopicParticipant>()
    private var hasMore: Boolean = false
    private var itemCount: Int = 0
    private var firstStart = true
    /**
     * Set only when a first-page load fails, so a reattached view shows the error screen rather
     * than an empty list.
     */
    private var listLoadError = false
    /**
     * Blocks overlapping requests; both the success and error callbacks clear it.
     */
    private var loadingInProgress: Boolean = false

    override fun onViewAttached() {
        // Redraws cached items so a reattached view is not blank while its state is restored.
        view?.setItems(itemList, hasMore)

        if (firstStart) {
            firstStart = false
            getLocalProfileUseCase.executeBy(
                    onNext = { profile = it!! }
            )

            loadPrticipants(isMore = false)
        } else {
            showActualView()
        }

        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        getTopicParticipantsUseCase.unsubscribe()
    }

    override fun itemClicked(entity: TopicParticipant) {
        if (!this::profile.isInitialized) return
        view?.openProfileScreen(entity.user, profile)
    }

    override fun retryLoadClicked() {
        loadPrticipants(isMore = false)
    }

    override fun loadMore() {
        loadPrticipants(isMore = true)
    }
    
    private fun loadPrticipants(isMore: Boolean) {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        // For paging, the last item's id is the cursor; a null id requests the first page and
        // shows the full loader.
        val afterId = if (isMore) {
            itemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        getTopicParticipantsUseCase.init(topicId, afterId, LIMIT)
        getTopicParticipantsUseCase.executeBy(
                onNext = {
                    loadingInProgress = false
                    itemCount = it.count
                    notifyAboutCounterChange()
                    val prevCount = itemList.size
                    itemList.addAll(it.list)
                    view?.showList()
                    // A full page means more participants may follow
                    hasMore = it.list.size == LIMIT
                    view?.itemRangeInserted(prevCount, it.list.size, hasMore)
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = !isMore
                    view?.showItemsLoadError()
                }
        )
    }

    private fun showActualView() {
        when {
            // The loader wins only when nothing is cached, so a page load running in the
            // background keeps the existing list visible.
            loadingInProgress && itemList.isEmpty() -> view?.showItemsLoader()
            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }

    private fun notifyAboutCounterChange() {
        view?.setParticipantCount(itemCount)
    }

    companion object {
        /**
         * Page size, also used to decide hasMore: a page of 20 sets it, and a page of 13 clears
         * it.
         */
        private const val LIMIT = 20
    }
}
