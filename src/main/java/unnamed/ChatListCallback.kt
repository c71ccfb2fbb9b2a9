/*
 * Routes results from asynchronous chat-list loads into a ChatsPresenter, with callbackIndex
 * choosing which handler a given instance runs. List results are appended to the presenter's
 * allChats, copied into displayedChats unless a search with a non-empty query is active, and
 * reported to the ChatsFragment as an inserted range. Error handlers reset the presenter's
 * searching or loading flags. Other indexes clear unread counts, store the loaded profile or set
 * isFavoritesOnly from a TakeoffStatus. The view may be null, so each fragment call goes through a
 * nullable cast and a safe call.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import kotlin.jvm.functions.Function1

class ChatListCallback(
    private val presenter: ChatsPresenter,
    private val callbackIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 is cast to the type the selected handler expects, so a value of another type throws at
     * that cast.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (callbackIndex) {
            0 -> {
                val chats = p1 as List<Chat>
                presenter.run {
                    isSearching = false
                    val chatItems = displayedChats
                    val allChatItems = allChats

                    // Each chat gets its saved draft from presenterRegistry before being added, so
                    // the items the fragment inserts already carry it.
                    chats.forEach {
                        // load draft
                        it.draftMessage = presenterRegistry.getDraft(it.id)
                    }

                    // itemCount is read before addAll, so it is the start of the new range: with
                    // 40 chats held and 20 arriving, the fragment is told to insert 20 items at
                    // index 40.
                    val itemCount = allChatItems.size
                    allChatItems.addAll(chats)

                    // isFiltered is true only when exactly 20 chats arrived, so 19 or 21 both give
                    // false; it is set before the search check, so it is recorded even when the
                    // display is left alone.
                    isFiltered = chats.size == 20
                    // Any state other than NoSearchState stops here unless it is a TypingEvent
                    // with an empty query; a non-TypingEvent state casts to null, which differs
                    // from "", so it stops too. The new chats then stay only in allChats.
                    if (searchingState != NoSearchState && (searchingState as? TypingEvent)?.query != "") {
                        return Unit
                    }

                    // displayedChats is rebuilt from all of allChats rather than appended to, so
                    // after the load it matches allChats in content and order.
                    chatItems.clear()
                    chatItems.addAll(allChatItems)

                    val fuelCount = chats.size
                    val isFiltered = isFiltered
                    FirebaseCrashlytics.getInstance()
                        .log("User fave: loadUserFaves itemRangeInserted($itemCount, $fuelCount, $isFiltered)")
                    (view as ChatsFragment?)?.addItemRange(itemCount, chats.size, isFiltered)
                    (view as ChatsFragment?)?.setProgressVisible(true)
                    return Unit
                }
            }

            // A load failure only resets isSearching and isEmptyResult; the view is not told.
            1 -> {
                val x = p1 as Throwable
                presenter.isSearching = false
                presenter.isEmptyResult = false
                return Unit
            }

            // Refresh result: the refresh indicator is stopped before replaceChats swaps in the
            // new list.
            2 -> {
                val chats = p1 as List<Chat>
                presenter.run {
                    view.let {
                        it as ChatsFragment?
                    }?.setRefreshing(false)
                    replaceChats(chats, false)
                    view.let { it as ChatsFragment? }?.setProgressVisible(true)
                    return Unit
                }
            }

            // A refresh failure hands replaceChats an empty list.
            3 -> {
                val x = p1 as Throwable
                presenter.view.let {
                    it as ChatsFragment?
                }?.setRefreshing(false)
                presenter.replaceChats(emptyList(), false)
                return Unit
            }

            // Same append path as index 0, but it clears isLoadingDone instead of isSearching.
            4 -> {
                val chats = p1 as List<Chat>
                presenter.run {
                    isLoadingDone = false

                    val chatItems = displayedChats
                    val allChatItems = allChats

                    chats.forEach {
                        // load draft
                        it.draftMessage = presenterRegistry.getDraft(it.id)
                    }
                    val itemCount = allChatItems.size
                    allChatItems.addAll(chats)

                    isFiltered = chats.size == 20

                    // data was updated by search, skip loaded chats
                    if (searchingState != NoSearchState && (searchingState as? TypingEvent)?.query != "") {
                        return Unit
                    }

                    chatItems.clear()
                    chatItems.addAll(allChatItems)
                    val fuelCount = chats.size
                    val isFiltered = isFiltered
                    FirebaseCrashlytics.getInstance()
                        .log("User fave: loadUserFaves itemRangeInserted($itemCount, $fuelCount, $isFiltered)")
                    (view as ChatsFragment?)?.addItemRange(itemCount, chats.size, isFiltered)
                    (view as ChatsFragment?)?.setProgressVisible(true)
                    return Unit
                }
            }

            // isEmptyResult becomes true; the error is shown only when no search is active, so a
            // failure during a search stays silent.
            5 -> {
                val throwable = p1 as Throwable
                presenter.run {
                    isLoadingDone = false
                    isEmptyResult = true

                    if (searchingState == NoSearchState) {
                        view.let {
                            it as ChatsFragment?
                        }?.showError()
                    }
                    return Unit
                }
            }

            // Unread counts on ACCEPTED chats are cleared in two passes: over displayedChats,
            // where each changed row is redrawn, and over allChats.
            6 -> {
                val x = p1 as Void?
                presenter.run {
                    var index = 0
                    val chatItems = displayedChats

                    for (item in chatItems) {
                        with(item as Chat) {
                            if (status == ChatStatus.ACCEPTED) {
                                if (unreadCount != 0) {
                                    clearUnreadCount()
                                    view.let {
                                        it as ChatsFragment?
                                    }?.notifyItemChanged(index)
                                }
                            }
                        }
                        // index advances for every item, not only changed ones, so it stays equal
                        // to the item's position in displayedChats.
                        index++
                    }

                    // The takeIf chain calls clearUnreadCount only for ACCEPTED chats with a
                    // non-zero unreadCount.
                    for (fave in allChats) {
                        (fave as Chat).takeIf {
                            it.status == ChatStatus.ACCEPTED
                        }?.takeIf {
                            it.unreadCount != 0
                        }?.clearUnreadCount()
                    }
                    return Unit
                }
            }

            7 -> {
                val profile = p1 as Profile?
                presenter.run {
                    // A null profile only marks isProfileLoaded; a non-null one is stored and
                    // isProfileLoaded is left unchanged.
                    if (profile == null) {
                        isProfileLoaded = true
                    } else {
                        this.profile = profile
                    }
                    return Unit
                }
            }

            else -> {
                // Every other index lands here; isFavoritesOnly is true only for a non-null status
                // containing AI_BOTS_AVAILABLE, so a null status gives false.
                val takeoffStatus = p1 as TakeoffStatus?
                presenter.isFavoritesOnly = takeoffStatus?.containsAbGroup(
                    AbTestGroup.AI_BOTS_AVAILABLE) ?: false
                return Unit
            }
        }
    }
}
