/*
 * Drives a paged list of users who are ready to chat, plus a wave action on each user. Pages of 20
 * are requested, and the id of the last loaded user is the cursor for the next page. The list, the
 * waved ids and the loading and error flags live in the presenter, so they survive the view being
 * reattached. loadingInProgress stops overlapping loads. A manual refresh is ignored within 30
 * seconds of the last full reload.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.os.SystemClock
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatUsersUseCase
import com.brirelor.wakiex.domain.interactor.chat.WaveUserUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract.IReadyToChatUsersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract.IReadyToChatUsersView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ReadyToChatUsersPresenter(
        private val navigationManager: INavigationManager,
        private val getReadyToChatUsersUseCase: GetReadyToChatUsersUseCase,
        private val waveUserUseCase: WaveUserUseCase,
        private val screenKey: String,
        private val subscreenKey: String
) : MvpPresenter<IReadyToChatUsersView>(), IReadyToChatUsersPresenter
{

    override fun onViewAttached() {
        // Each attach hands the view the waved ids and current items first, so a recreated view
        // redraws its state before any load.
        view?.init(wavedItemsSet)
        view?.setItems(itemList, hasMore)

        if (firstStart) {
            firstStart = false
            loadReadyToChatUsers(false)
        } else {
            showActualView()
        }
    }

    override fun onDestroy() {
        getReadyToChatUsersUseCase.unsubscribe()
        waveUserUseCase.unsubscribe()
    }

    override fun viewOnScreen(visible: Boolean) {
        if (visible) navigationManager.changeSubscreen(screenKey, subscreenKey, "ready_to_chat", true)
    }

    override fun refresh() {
        val now = SystemClock.elapsedRealtime()
        // Example: with lastRefreshTime at 100000, a refresh at 120000 is ignored, and one at
        // 130000 goes ahead.
        if (now - lastRefreshTime < 30_000) return

        // The in-flight load is cancelled and its flag cleared, otherwise the guard in
        // loadReadyToChatUsers would drop this reload.
        getReadyToChatUsersUseCase.unsubscribe()
        loadingInProgress = false
        loadReadyToChatUsers(false)
        view?.setHasMore(hasMore)
    }

    override fun itemClicked(entity: User) {
        view?.openChatScreen(entity)
    }

    override fun retryLoadClicked() {
        loadReadyToChatUsers(false)
    }

    override fun loadMore() {
        loadReadyToChatUsers(true)
    }

    override fun onUserClick(user: User) {
        view?.openProfile(user)
    }

    override fun onWaveClick(user: User) {
        // The target id is set before execute. Errors are swallowed, so a failed wave leaves the
        // user unmarked.
        waveUserUseCase.init(user.id)
        waveUserUseCase.executeBy(
                onNext = {
                    wavedItemsSet += user.id
                    val index = itemList.indexOfFirst { it.id == user.id }
                    if (index >= 0) {
                        view?.itemChanged(index)
                    }
                },
                onError = { }
        )
    }

    private fun loadReadyToChatUsers(isMore: Boolean) {
        if (loadingInProgress) return

        // The full loader appears only when nothing is shown or after an error, so loading more
        // keeps the existing rows visible.
        if (listLoadError || itemList.isEmpty()) {
            view?.showItemsLoader()
        }

        loadingInProgress = true
        listLoadError = false

        // A null cursor requests the first page.
        var lastIndex: String? = null
        if (isMore) {
            lastIndex = itemList.lastOrNull()?.id
        }

        getReadyToChatUsersUseCase.init(lastIndex, 20)
        getReadyToChatUsersUseCase.executeBy(
                onNext = { entityList ->
                    loadingInProgress = false
                    view?.showList()
                    hasMore = entityList.list.size == 20
                    if (isMore) {
                        // The start index is taken before addAll. With 40 rows and a page of 20,
                        // rows 40 to 59 are reported as inserted.
                        val insertIndex = itemList.size
                        itemList.addAll(entityList.list)
                        view?.itemRangeInserted(insertIndex, entityList.list.size, hasMore)
                    } else {
                        itemList.clear()
                        itemList.addAll(entityList.list)
                        view?.itemSetChanged(hasMore)
                        // Only full reloads reset the refresh throttle.
                        lastRefreshTime = SystemClock.elapsedRealtime()
                    }
                },
                onError = { throwable ->
                    loadingInProgress = false
                    listLoadError = !isMore
                    view?.showItemsLoadError()
                }
        )
    }

    private fun showActualView() {
        // The loader is used only when a load is running and there is nothing to show yet.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    // This is true when the last page came back full. A page of 20 gives true and a page of 13
    // gives false.
    private var hasMore = false
    private var loadingInProgress = false
    private var listLoadError = false
    private var firstStart = true
    private val itemList = mutableListOf<User>()
    private val wavedItemsSet = mutableSetOf<String>()
    private var lastRefreshTime = 0L
}
