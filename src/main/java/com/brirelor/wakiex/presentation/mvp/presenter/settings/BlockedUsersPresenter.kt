/*
 * Shows a paged list of the user's blocks and keeps it in sync with block, unblock and
 * author-update event streams, along with a blocked-users count. The first view attach loads the
 * local profile count and the first page, then subscribes to the three streams. Later attaches
 * only restore the loader, error or list state. Each next page starts from the id of the last
 * loaded block. An unblocked entry stays in the list with created set to null, and the count shown
 * is the profile count minus such entries.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetBlockedUsersUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserBlockedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserUnblockedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class BlockedUsersPresenter(
        private val getBlockedUsersUseCase: GetBlockedUsersUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getCloudProfileUseCase: GetCloudProfileUseCase,
        private val getUserBlockedEventsUseCase: GetUserBlockedEventsUseCase,
        private val getUserUnblockedEventsUseCase: GetUserUnblockedEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val blockUserUseCase: BlockUserUseCase,
        private val unblockUserUseCase: UnblockUserUseCase,
        private val gson: Gson
) : MvpPresenter<BlockedUsersContract.IBlockedUsersView>(), BlockedUsersContract.IBlockedUsersPresenter {

    companion object {
        /**
         * Also the end-of-list test: a page with fewer than 20 items sets hasMore to false.
         */
        private const val USER_BLOCKS_PAGE_SIZE = 20
    }

    /**
     * Makes loading and event subscription happen once, so a later attach does not reload or
     * subscribe twice.
     */
    private var firstStart = true
    /**
     * Makes loadUserBlocks ignore calls while a page request is running, so pages cannot overlap
     * or arrive out of order.
     */
    private var loadingInProgress = false
    /**
     * Only set when a first-page load fails; a failed loadMore leaves it false, so the list is
     * shown again on the next attach.
     */
    private var listLoadError = false
    private var hasMore = false

    // The count is kept as the screen opened: pushes update the stored profile object in place.
    private var profileBlockedCount = 0
    /**
     * Given to the view on every attach; each change below is followed by the matching item
     * notification using the same index.
     */
    private val userBlocks = mutableListOf<UserBlock>()

    override fun onViewAttached() {
        view?.setItems(userBlocks, hasMore)

        if (firstStart) {
            firstStart = false

            loadLocalProfile()
            loadUserBlocks(isMore = false)

            getUserBlockedEventsUseCase.executeBy(::onUserBlockedEvent)
            getUserUnblockedEventsUseCase.executeBy(::onUserUnblockedEvent)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)

        } else if (loadingInProgress && userBlocks.isEmpty()) {
            view?.showItemsLoader()

        } else if (listLoadError) {
            view?.showItemsLoadError()

        } else {
            view?.showList()
        }

        notifyBlockedCountChanged()
    }

    override fun onDestroy() {
        getBlockedUsersUseCase.unsubscribe()
        getUserBlockedEventsUseCase.unsubscribe()
        getUserUnblockedEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
    }

    override fun onResume() {
        // The result of this call is not read anywhere in this class.
        getCloudProfileUseCase.executeSilently()
    }

    override fun blockClicked(userBlock: UserBlock) {
        blockUserUseCase.init(userBlock.user.id)
        // Both callbacks are empty, and the click handlers never change the list themselves.
        blockUserUseCase.executeBy({ }, { /* error, ignore */ })
    }

    override fun unblockClicked(userBlock: UserBlock) {
        unblockUserUseCase.init(userBlock.user.id)
        unblockUserUseCase.executeBy({ }, { /* error, ignore */ })
    }

    override fun itemClicked(entity: UserBlock) {
        val user = entity.user
        view?.openUserScreen(user)
    }

    override fun retryLoadClicked() {
        loadUserBlocks(isMore = false)
    }

    override fun loadMore() {
        loadUserBlocks(isMore = true)
    }

    private fun loadUserBlocks(isMore: Boolean) {
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        var startId: String? = null

        if (isMore) {
            // Stays null when the list is empty, which requests the same first page as a fresh
            // load.
            startId = userBlocks.lastOrNull()?.id

        } else {
            view?.showItemsLoader()
        }

        getBlockedUsersUseCase.init(startId, USER_BLOCKS_PAGE_SIZE)
        getBlockedUsersUseCase.executeBy({

            loadingInProgress = false
            // Taken before addAll so it is the insert position, e.g. 20 items plus a page of 7
            // gives itemRangeInserted(20, 7, false).
            val listSize = userBlocks.size
            userBlocks.addAll(it)

            view?.showList()

            hasMore = it.size == USER_BLOCKS_PAGE_SIZE
            view?.itemRangeInserted(listSize, it.size, hasMore)

        }, {

            loadingInProgress = false
            listLoadError = !isMore
            view?.showItemsLoadError()
        })
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({
            // Throws if no local profile is returned and asserts that its params are present.
            profileBlockedCount = (it ?: throw IllegalStateException()).params!!.blockedUsersCount
            notifyBlockedCountChanged()
        })
    }

    private fun notifyBlockedCountChanged() {
        // Counts entries marked unblocked, e.g. a profile count of 10 with two entries whose
        // created is null shows 8.
        var blockedCount = 0
        for (userBlock in userBlocks) {
            if (userBlock.created == null) {
                blockedCount++
            }
        }

        view?.setBlockedUsersCount(profileBlockedCount - blockedCount)
    }

    internal fun onUserBlockedEvent(block: UserBlock) {
        val blockId = block.id
        val userId = block.user.id

        // Matching by block id or by user id lets a re-block of a user whose entry is still listed
        // replace that entry instead of adding a duplicate.
        val index = userBlocks.indexOfFirst { it.id == blockId || it.user.id == userId }

        if (index >= 0) {
            userBlocks[index] = block
            view?.itemChanged(index)

        } else {
            userBlocks.add(0, block)
            view?.itemInserted(0)
        }

        notifyBlockedCountChanged()
    }

    internal fun onUserUnblockedEvent(event: IdEvent) {
        val userId = event.id

        val index = userBlocks.indexOfFirst { it.user.id == userId }

        if (index >= 0) {
            // The entry is kept with created cleared rather than removed, which is how
            // notifyBlockedCountChanged sees it as unblocked.
            userBlocks[index] = userBlocks[index].copy(created = null)
            view?.itemChanged(index)
        }

        notifyBlockedCountChanged()
    }

    internal fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Events without an id are ignored.
        val updatedAuthorId = event.jsonObject.get("id")?.asString ?: return

        var i = 0
        // Every matching entry is updated in place, so the loop carries its own index for
        // itemChanged.
        for (userBlock in userBlocks) {
            if (userBlock.user.id == updatedAuthorId) {
                userBlock.user.populateFromJson(event.jsonObject, gson)
                view?.itemChanged(i)
            }
            i++
        }
    }
}
