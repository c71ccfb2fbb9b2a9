/*
 * Loads, page by page, the users who liked one piece of content, and keeps the list and load flags
 * in the presenter so a recreated view can be redrawn from them. The first attach fetches the
 * local profile and the first page, and later attaches only replay the saved state. Each page
 * request passes the last loaded user's id as a cursor, and a new request is ignored while one is
 * still running.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.mark

import com.brirelor.wakiex.domain.interactor.like.GetLikersUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract.ILikersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract.ILikersView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class LikersPresenter(
        private val getLikersUseCase: GetLikersUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val contentId: String,
        private val contentType: MarkContentType
) : MvpPresenter<ILikersView>(), ILikersPresenter {

    private val itemList: MutableList<User> = ArrayList()
    /**
     * Filled asynchronously, so itemClicked ignores clicks until it is set.
     */
    private lateinit var profile: Profile
    private var itemCount: Int = 0

    private var loadingInProgress: Boolean = false
    private var listLoadError: Boolean = false
    /**
     * Makes the profile and first-page fetch happen once per presenter rather than on every view
     * attach.
     */
    private var firstStart = true
    private var hasMore: Boolean = false

    override fun onViewAttached() {
        // refresh entity list with current data
        view?.setItems(itemList, hasMore)

        // first loading the list
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy({ profile ->
                this.profile = profile!!
            })

            loadLikers(isMore = false)
        } else {
            // view was recreated, need to show actual view
            showActualView()
        }

        // update like counter
        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        getLikersUseCase.unsubscribe()
    }

    override fun itemClicked(entity: User) {
        if (!::profile.isInitialized) return
        view?.openProfileScreen(entity, profile)
    }

    override fun retryLoadClicked() {
        loadLikers(isMore = false)
    }

    override fun loadMore() {
        loadLikers(isMore = true)
    }

    private fun loadLikers(isMore: Boolean) {
        // Drops calls while a request is in flight, so repeated loadMore calls cannot start
        // duplicate page loads.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        var lastId: String? = null
        if (isMore) {
            // The cursor is the id of the last loaded user, and it stays null when the list is
            // empty or on a first load.
            lastId = itemList.lastOrNull()?.id
        } else {
            // first loading
            view?.showItemsLoader()
        }

        getLikersUseCase.init(contentId, contentType, lastId, LIMIT)
        getLikersUseCase.executeBy({ entityList ->
            loadingInProgress = false
            // Holds the count value reported with each page, not the number of loaded items.
            itemCount = entityList.count
            notifyAboutCounterChange()

            // add items
            val size = itemList.size
            itemList.addAll(entityList.list)
            view?.showList()

            // hide loader on item list
            hasMore = entityList.list.size == LIMIT
            view?.itemRangeInserted(size, entityList.list.size, hasMore)

        }, { throwable ->
            loadingInProgress = false
            // Only a first-load error is remembered, so showActualView restores the error screen
            // for it but not for a failed load-more.
            listLoadError = !isMore

            view?.showItemsLoadError()
        })
    }

    private fun showActualView() {
        // The full loader is restored only when nothing has loaded yet, so a running load-more
        // keeps the list on screen.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    private fun notifyAboutCounterChange() {
        view?.setLikerCount(itemCount)
    }

    companion object {
        private const val LIMIT = 20
    }
}
