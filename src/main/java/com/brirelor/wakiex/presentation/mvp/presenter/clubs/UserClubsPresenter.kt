/*
 * Drives a paged list of a user's clubs and keeps the loaded items and loading flags across view
 * re-attachments. On the first attach it reads the local profile and requests the first page.
 * Later attaches replay the cached list and restore the loader, error or list state. Each page is
 * requested after the last loaded id. A page holding exactly LIMIT items sets hasMore, so the view
 * can ask for another.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.clubs.GetProfileClubsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class UserClubsPresenter(
        private val navigationManager: INavigationManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getProfileClubsUseCase: GetProfileClubsUseCase,
        private val fullUser: FullUser
) : MvpPresenter<UserClubsContract.IUserClubsView>(), UserClubsContract.IUserClubsPresenter {

    companion object {
        private const val LIMIT = 20
    }

    lateinit var profile: Profile
    private val screenKey = StringGenerator(12).nextString()

    private var firstStart = true
    private var hasMore = false
    private var loadingInProgress = false
    private var listLoadError = false

    private val itemList = mutableListOf<ProfileClubItem>()

    override fun onViewAttached() {
        view?.setItems(itemList, hasMore)

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy { profile = it }

            loadClubs(isMore = false)
        } else {
            showActualView()
        }

        // The view gets null when the shown user is the local profile, otherwise the user to
        // display.
        view?.init(if (fullUser.id == profile.id) null else fullUser)
        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        getProfileClubsUseCase.unsubscribe()
    }

    override fun itemClicked(entity: ProfileClubItem) {
        view?.openClub(entity.id)
    }

    override fun retryLoadClicked() {
        loadClubs(isMore = false)
    }

    override fun loadMore() {
        loadClubs(isMore = true)
    }

    private fun loadClubs(isMore: Boolean) {
        // This guard drops overlapping requests, so a loadMore that arrives during a fetch is
        // ignored rather than requesting the same page twice.
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        var lastId: String? = null
        if (isMore) {
            // Paging goes by cursor, using the id of the last held item, which is null when the
            // list is empty.
            lastId = itemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
        }

        getProfileClubsUseCase.init(fullUser.id, lastId, LIMIT)
        getProfileClubsUseCase.executeBy({
            loadingInProgress = false

            // Items are appended, so the insert range starts at the old size; for example, 20 held
            // items plus 20 loaded gives start 20 and count 20.
            val insertPointStart = itemList.size
            itemList.addAll(it)

            view?.showList()

            // A page of 7 items leaves hasMore false and ends paging.
            hasMore = (it.size == LIMIT)
            view?.itemRangeInserted(insertPointStart, it.size, hasMore)
        }, {
            loadingInProgress = false
            // Only a failed first page marks the list as errored; after a failed loadMore,
            // showActualView falls back to the list.
            listLoadError = !isMore

            view?.showItemsLoadError()
        })
    }

    private fun showActualView() {
        // The loader is restored on reattach only while the first page is still loading.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()

        } else if (listLoadError) {
            view?.showItemsLoadError()

        } else {
            view?.showList()
        }
    }

    private fun notifyAboutCounterChange() {
        // stats is asserted non-null, so a user without stats throws here.
        view?.setClubCount(fullUser.stats!!.profileClubs)
    }

}
