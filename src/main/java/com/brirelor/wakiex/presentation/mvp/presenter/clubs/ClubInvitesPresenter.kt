/*
 * Shows a paged list of club invites that the user can check and then send in one request. Pages
 * of LIMIT items are requested after the id of the last loaded item and appended to itemList, and
 * the view is told which range was inserted. Checked invite ids live in checkedItemsSet, which
 * controls whether the add button is visible and selects the users to invite. Loading, error and
 * sending flags are kept here, so onViewAttached can rebuild the list, the progress indicator and
 * the correct loader, error or list state for a new view. The local profile is fetched once and
 * used when opening a user's profile.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.interactor.clubs.GetClubInvitesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.InviteUsersToClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract.IClubInvitesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract.IClubInvitesView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ClubInvitesPresenter(
        private val navigationManager: INavigationManager,
        private val getClubInvitesUseCase: GetClubInvitesUseCase,
        private val inviteUsersToClubUseCase: InviteUsersToClubUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val club: ClubItem
): MvpPresenter<IClubInvitesView>(), IClubInvitesPresenter {

    companion object {
        /**
         * Page size. A page of exactly LIMIT items sets hasMore, so a final page of exactly 20
         * leads to one more request that returns nothing.
         */
        private const val LIMIT = 20
    }

    private val itemList = ArrayList<ClubUserInvite>()
    /**
     * Stores invite ids, not user ids. Checking an id twice has no effect, and the order in which
     * items were checked is kept.
     */
    private val checkedItemsSet = LinkedHashSet<String>()
    private lateinit var profile: Profile

    private var hasMore = false
    private var loadingInProgress = false
    /**
     * Is set only when loading the first page fails. A failed load-more does not put the whole
     * screen into the error state on reattach.
     */
    private var listLoadError = false
    private var sendingInvitesInProgress = false

    private var firstStart = true


    override fun onViewAttached() {
        view?.init(checkedItemsSet, club.userClub)
        view?.setItems(itemList, hasMore)

        showOrHideSendingInvitesProgress()

        if (firstStart) {
            firstStart = false

            // The profile arrives asynchronously. Until it does, onUserClick ignores clicks.
            getLocalProfileUseCase.executeBy { profile = it!! }
            loadClubUserInvites(more = false)

        } else {
            showActualView()
        }

        notifyAddButtonVisibilityChanged()
    }

    override fun onDestroy() {
        getClubInvitesUseCase.unsubscribe()
    }

    override fun retryLoadClicked() {
        // If some items are already loaded, a retry continues after the last one. Otherwise it
        // reloads the first page.
        loadClubUserInvites(more = itemList.isNotEmpty())
    }

    override fun loadMore() {
        loadClubUserInvites(more = true)
    }

    override fun itemClicked(entity: ClubUserInvite) {

    }

    override fun onAddClick() {
        sendInvites()
    }

    override fun onUserClick(user: User) {
        if (!::profile.isInitialized) return
        view?.openProfile(user, profile)
    }

    override fun onCheckStateChanged(id: String, checked: Boolean) {
        if (checked) {
            checkedItemsSet.add(id)
        } else {
            checkedItemsSet.remove(id)
        }

        notifyAddButtonVisibilityChanged()
    }


    private fun setSendingInvitesInProgress(sendingInvitesInProgress: Boolean) {
        this.sendingInvitesInProgress = sendingInvitesInProgress
        showOrHideSendingInvitesProgress()
    }

    private fun notifyAddButtonVisibilityChanged() {
        view?.changeAddButtonVisibility(checkedItemsSet.isNotEmpty())
    }


    private fun showOrHideSendingInvitesProgress() {
        view?.showSavingProgress(sendingInvitesInProgress)
    }

    private fun loadClubUserInvites(more: Boolean) {
        // Stops overlapping page requests, so loadMore calls made during a load are dropped rather
        // than queued.
        if (loadingInProgress) return
        loadingInProgress = true

        listLoadError = false

        // The cursor is the id of the last loaded item. With an empty list, lastOrNull gives null,
        // so the request is the same as for a first page. Only the first-page path shows the
        // full-screen loader.
        val lastInviteId: String? = if (more) {
            itemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        getClubInvitesUseCase.init(club.id, lastInviteId, LIMIT)
        // For example, with 20 items loaded, a page of 20 is inserted at range start 20 with count
        // 20 and hasMore is true. A page of 7 is inserted at 20 with count 7 and sets hasMore to
        // false.
        getClubInvitesUseCase.executeBy(
                onNext = { users ->
                    loadingInProgress = false

                    val rangeStartIndex = itemList.size
                    itemList.addAll(users)

                    view?.showList()

                    hasMore = users.size == LIMIT
                    view?.itemRangeInserted(rangeStartIndex, users.size, hasMore)
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = !more
                    view?.showItemsLoadError()
                }
        )
    }

    private fun sendInvites() {
        if (sendingInvitesInProgress) return
        setSendingInvitesInProgress(true)

        // Keeps only the loaded invites whose ids are checked, then sends their users' ids.
        val invites = itemList.filter { checkedItemsSet.contains(it.id) }
        val ids = invites.map { it.user.id }

        inviteUsersToClubUseCase.init(club.id, ids)

        // On error, both the checked set and the list are left unchanged, so the user can tap add
        // again.
        inviteUsersToClubUseCase.executeBy(
                onNext = {
                    setSendingInvitesInProgress(false)
                    view?.finish()
                },
                onError = {
                    setSendingInvitesInProgress(false)
                }
        )
    }

    private fun showActualView() {
        // The loader appears only while the first page loads. A load-more in progress still shows
        // the existing list.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }
}
