/*
 * Drives a paged list of muted users. Pages of MutedUser are loaded by cursor into an in-memory
 * list that outlives view re-attachment, and entries can be muted or unmuted in place. Unmuting
 * does not remove a row: it clears the row's created time, and muting sets it to now, so rows keep
 * their order and indexes. The shown count is the local profile's counter minus rows with no
 * created time, recomputed after profile load, attach, mute and unmute. Author update events patch
 * matching users and refresh their rows.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetMutedUsersUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract.IMutedUsersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract.IMutedUsersView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class MutedUsersPresenter(
        private val getMutedUsersUseCase: GetMutedUsersUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getCloudProfileUseCase: GetCloudProfileUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val muteUserUseCase: MuteUserUseCase,
        private val unmuteUserUseCase: UnmuteUserUseCase,
        private val gson: Gson
) : MvpPresenter<IMutedUsersView>(), IMutedUsersPresenter {

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * Only the first attach starts the profile load, the first page load and the event
     * subscription; later attaches rebuild the view from the fields below.
     */
    private var firstStart = true
    private val mutedUsers = mutableListOf<MutedUser>()
    private lateinit var profile: Profile
    /**
     * True only when the last page came back full.
     */
    private var hasMore = false
    private var loadingInProgress = false
    private var listLoadError = false

    override fun onViewAttached() {
        view?.setItems(mutedUsers, hasMore)

        if (firstStart) {
            firstStart = false

            loadLocalProfile()
            loadMutedUsers(isMore = false)
            getAuthorUpdatedEventsUseCase.executeBy({ onAuthorUpdatedEvent(it) })
        } else {
            when {
                // The loader is shown only while nothing has loaded yet. A failed load-more leaves
                // listLoadError false, so the list is shown again.
                loadingInProgress && mutedUsers.isEmpty() -> view?.showItemsLoader()
                listLoadError -> view?.showItemsLoadError()
                else -> view?.showList()
            }
        }

        notifyMutedCountChanged()
    }

    override fun onDestroy() {
        getMutedUsersUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getLocalProfileUseCase.unsubscribe()
        muteUserUseCase.unsubscribe()
        unmuteUserUseCase.unsubscribe()
    }

    override fun onResume() {
        getCloudProfileUseCase.executeSilently()
    }

    override fun itemClicked(entity: MutedUser) {
        view?.openUserScreen(entity.user)
    }

    override fun muteClicked(mutedUser: MutedUser) {
        muteUserUseCase.init(mutedUser.user.id)
        muteUserUseCase.executeBy(
                onNext = {
                    val index = mutedUsers.indexOfFirst { it.user.id == mutedUser.user.id }
                    if (index >= 0) {
                        // Muting an existing row stamps it with the current time rather than
                        // adding a new entry, so the row stays at its index.
                        mutedUsers[index] = mutedUsers[index].copy(created = WDateTime.now())
                        view?.itemChanged(index)
                    }
                    notifyMutedCountChanged()
                },
                onError = { }
        )
    }

    override fun unmuteClicked(mutedUser: MutedUser) {
        unmuteUserUseCase.init(mutedUser.user.id)
        unmuteUserUseCase.executeBy(
                onNext = {
                    view?.userUnmuted(mutedUser.user)

                    val index = mutedUsers.indexOfFirst { it.user.id == mutedUser.user.id }
                    if (index >= 0) {
                        // The row is kept with created set to null, so it stays in place and is
                        // left out of the remaining count.
                        mutedUsers[index] = mutedUsers[index].copy(created = null)
                        view?.itemChanged(index)
                    }
                    notifyMutedCountChanged()
                },
                onError = { }
        )
    }

    override fun retryLoadClicked() {
        loadMutedUsers(isMore = false)
    }

    override fun loadMore() {
        loadMutedUsers(isMore = true)
    }

    private fun loadMutedUsers(isMore: Boolean) {
        // Overlapping requests are refused, so a loadMore call made while the first page is still
        // loading is dropped, not queued.
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        val nextCursor = if (isMore) {
            // The cursor is the id of the last loaded row; a first-page load sends null.
            mutedUsers.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        getMutedUsersUseCase.init(nextCursor, PAGE_SIZE)
        // On success, new rows are appended after the current size and the view gets the inserted
        // range. For example, with 20 rows already loaded, a page of 7 is inserted at offset 20
        // with count 7, and hasMore becomes false. A full page of 20 keeps hasMore true, so the
        // next request may return nothing.
        getMutedUsersUseCase.executeBy(
                onNext = {
                    loadingInProgress = false
                    val offset = mutedUsers.size
                    mutedUsers.addAll(it)

                    view?.showList()
                    hasMore = it.size == PAGE_SIZE
                    view?.itemRangeInserted(offset, it.size, hasMore)
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = !isMore

                    view?.showItemsLoadError()
                }
        )
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy(onNext = {
            profile = it ?: throw IllegalStateException()
            notifyMutedCountChanged()
        })
    }

    private fun notifyMutedCountChanged() {
        // Until the profile arrives, the count cannot be derived. The call returns early and runs
        // again once the profile loads.
        if (!::profile.isInitialized) return
        val mutedCount = mutedUsers.count { it.created == null }
        // For example, a counter of 12 with two unmuted rows shows 10.
        view?.setMutedUsersCount(profile.params!!.mutedUserCount - mutedCount)
    }

    private fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Events without a string "id" field are ignored.
        val userId = event.jsonObject.get("id")?.asString ?: return

        mutedUsers.forEachIndexed { index, mutedUser ->
            if (mutedUser.user.id == userId) {
                // The user object is updated in place rather than copied, then its row is
                // refreshed.
                mutedUser.user.populateFromJson(event.jsonObject, gson)
                view?.itemChanged(index)
            }
        }
    }

}
