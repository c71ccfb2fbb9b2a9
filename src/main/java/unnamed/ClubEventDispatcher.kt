/*
 * Routes a one-argument callback to one of many handlers, chosen by dispatchId, and casts both the
 * argument and the bound receiver to the types that handler expects. The handlers change state
 * held by a presenter or activity: club lists, top clubs, talk requests, poll options, paid
 * features, search subscriptions and card lists. They then tell the attached view what changed,
 * usually by list index. The list handlers change the backing list first and notify the view with
 * the same positions afterwards, so the adapter matches the data. Most branches end in Unit; the
 * card branches return their input, and two branches return null.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import android.view.View
import com.canhub.cropper.CropImageActivity
import com.brirelor.wakiex.data.datastore.`FeaturedFriendDataStoreImpl$searchFeatureFriendsForExclude$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.SearchQueryParams
import com.brirelor.wakiex.domain.model.club.ClubCategory
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity
import com.brirelor.wakiex.presentation.ui.widget.attachments.EditPollOptionItemView
import java.io.File
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.presentation.mvp.presenter.attachments.EditPollPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// Bound function reference; dispatchId selects which handler runs on the bound receiver
class ClubEventDispatcher(
        arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
        @JvmField val dispatchId: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * A dispatchId paired with the wrong receiver or argument type fails with ClassCastException
     * at the first cast, because nothing here catches it. A branch that does not return early
     * falls through to the Unit at the end.
     */
    override fun invoke(obj: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val response = obj as StartTalkResponseHolder
                with(receiver as ClubPresenter) {
                    val clubItem = clubItem
                    // If clubItem is null and clubIdOf also yields null, the equality holds (null
                    // == null), so the explicit clubItem != null check is what keeps a missing
                    // item out.
                    if (clubItem?.userClub?.id == ModelUtils.clubIdOf(response) && clubItem != null) {
                        // applyUpdate changes the existing userClub in place. The view then
                        // redraws the same clubItem object, and showUserClub receives the updated
                        // userClub.
                        clubItem.userClub?.applyUpdate(response, resourceProvider)
                        view?.showClubItem(clubItem, chatKey)
                        showUserClub(clubItem.userClub)
                    }
                }
            }
            1 -> {
                // A null PaidFeatures ends the handler with Unit and leaves the previous
                // paidFeatures in place.
                val features = obj as PaidFeatures? ?: return Unit
                with(receiver as HasPaidFeaturesPresenter) {
                    paidFeatures = features
                    // Options count as available for every status except DISABLED. Branch 21 is
                    // stricter and needs ENABLED exactly.
                    view?.updatePoll(title, features.optionsFeature.status != PaidFeatureStatus.DISABLED)
                }
            }
            2 -> {
                val event = obj as ClubWaveUpdatedEvent
                (receiver as ClubActivityHolder).onClubWaveUpdated(event)
            }
            // Counts are stored by clubId, so a later event for the same club overwrites the
            // earlier count.
            3 -> {
                val event = obj as ClubRequestCounterEvent
                (receiver as ChatCache).counters[event.clubId] = event.count
            }
            4 -> {
                var clubItem = obj as ClubItemExtended
                with(receiver as ClubListPresenter) {
                    val clubItems = clubItems

                    // Because && binds tighter than ||, this exits when the wave is hidden, or
                    // when only subscribed clubs are shown and the list is still empty.
                    if (showOnlySubscribed && clubItems.isEmpty() || isClubWaveHidden) return Unit

                    // Check if exists in list
                    var currentPosition = clubItems.firstOrNull { it.id == clubItem.id }

                    // Doesn't exist in list
                    if (currentPosition == null) {
                        // Only a club that is not already listed is tagged MY_CLUB and inserted.
                        // An item already present leaves the list unchanged.
                        clubItem.category = ClubCategory.MY_CLUB

                        // The item is inserted at the computed index, and the view is notified
                        // with that same index. updateCategoryTabs runs after the list has
                        // changed.
                        val newPosition = getMyClubPosition(clubItem)
                        clubItems.add(newPosition, clubItem)

                        view?.showClubAdded(newPosition)
                        updateCategoryTabs()
                    }
                }
            }
            5 -> {
                val audio = obj as StartTalkResponseHolder
                with(receiver as ClubListPresenter) {
                    val ringtonePlayer = resourceProvider
                    val topClubItems = clubs
                    val clubItems = clubItems

                    // The air update is applied first to the matching top club, matched by club
                    // id, and then to every matching entry in the main list.
                    val indexOfClubWithAir = topClubItems.indexOfFirst { it.id == ModelUtils.clubIdOf(audio) }
                    if (indexOfClubWithAir >= 0) {
                        val club = topClubItems[indexOfClubWithAir]
                        // The participant count is read before applyUpdate so that a change can be
                        // detected afterwards.
                        val oldAirParticipants = club.airParticipants
                        club.applyUpdate(audio, ringtonePlayer)

                        if (!club.isOnAir) {
                            // Remove from list if air is finished
                            topClubItems.removeAt(indexOfClubWithAir)
                            // The top club is removed from the list before the adapter is
                            // notified, so the adapter sees the list without it.
                            view?.topClubsAdapter.notifyItemRemoved(indexOfClubWithAir)

                        } else if (oldAirParticipants != club.airParticipants) {
                            // Update order if participants changed
                            val newTopClubItems = ArrayList(topClubItems)
                                    .apply {
                                        // The club is moved to the end of a copy, and the copy is
                                        // sorted by participants in descending order. Because
                                        // sortByDescending is stable, a tie leaves this club after
                                        // the clubs it ties with. Example: counts [10, 5, 3], and
                                        // the club at index 2 rises to 7, which sorts to [10, 7,
                                        // 5] with new index 1.
                                        removeAll { it.id == club.id }
                                        add(club)
                                        if (size > 1) {
                                            sortByDescending { it.airParticipants }
                                        }
                                    }

                            // Only the computed index is used; the copy is thrown away. The real
                            // list is changed with a single remove and insert.
                            val newIndexOfCurrentClub = newTopClubItems.indexOfFirst { it.id == club.id }

                            // Continuing the example, removeAt(2) then add(1, club) moves the club
                            // from 2 to 1, and the adapter gets the same move.
                            if (newIndexOfCurrentClub != indexOfClubWithAir) {
                                topClubItems.removeAt(indexOfClubWithAir)
                                topClubItems.add(newIndexOfCurrentClub, club)

                                view?.apply {
                                    topClubsAdapter.notifyItemMoved(indexOfClubWithAir, newIndexOfCurrentClub)
                                    // A negative direction checks scrolling toward the left, and a
                                    // positive one toward the right. In RTL the start edge is on
                                    // the right, so direction 1 is used there. If the list cannot
                                    // scroll toward its start, it is scrolled to item 0 so the
                                    // first club stays in view after the move.
                                    if (!topClubsRecycler.canScrollHorizontally(if (isRtl.value) 1 else -1)) {
                                        topClubsLayoutManager.scrollToPosition(0)
                                    }
                                }
                                view?.updateTopClub(newIndexOfCurrentClub)
                            } else {
                                view?.updateTopClub(indexOfClubWithAir)
                            }

                        } else {
                            view?.updateTopClub(indexOfClubWithAir)
                        }
                    }

                    // The loop walks a copy because its body removes and reinserts items in
                    // clubItems. Changing the live list while iterating over it would throw
                    // ConcurrentModificationException.
                    clubItems.toList().forEach { clubItem ->
                        if (clubItem.id == ModelUtils.clubIdOf(audio)) {
                            val oldAirParticipants = clubItem.airParticipants
                            clubItem.applyUpdate(audio, ringtonePlayer)

                            // The position is looked up in the live list, because earlier
                            // iterations may already have moved items.
                            val position = clubItems.indexOf(clubItem)

                            when (clubItem.category) {

                                ClubCategory.ON_AIR -> {
                                    if (clubItem.isOnAir) {
                                        // Get new position
                                        if (oldAirParticipants != clubItem.airParticipants) {
                                            // The item is only moved when its participant count
                                            // changed and getAirsPosition gives a different index.
                                            val newPosition = getAirsPosition(clubItem)
                                            if (newPosition != position) {
                                                // Update position
                                                clubItems.removeAt(position)
                                                clubItems.add(newPosition, clubItem)

                                                view?.moveClub(position, newPosition)
                                                view?.updateClub(newPosition)

                                                // The neighbour after the moved item is redrawn only
                                                // when the item before it is not ON_AIR. This needs
                                                // newPosition of at least 2 and an item after it.
                                                // Example: with newPosition 1 the check fails,
                                                // because 0 > 0 is false.
                                                if (newPosition - 1 > 0 && newPosition + 1 < clubItems.size && clubItems[newPosition - 1].category != ClubCategory.ON_AIR) {
                                                    view?.updateClub(newPosition + 1)
                                                }
                                            }
                                        }
                                        // This uses the old index. After a move, it redraws
                                        // whichever item now sits at that index.
                                        view?.updateClub(position)

                                    } else {
                                        // Remove from On Air
                                        clubItems.removeAt(position)
                                        // After the removal the next item slides into position. It
                                        // is redrawn below when position is at least 2, an item
                                        // exists there, and the item before it is not ON_AIR.
                                        view?.removeClub(position)

                                        if (position - 1 > 0 && position < clubItems.size && clubItems[position - 1].category != ClubCategory.ON_AIR) {
                                            view?.updateClub(position)
                                        }

                                        // Tabs are refreshed because an ON_AIR item has left the
                                        // list.
                                        updateCategoryTabs()
                                    }
                                }

                                ClubCategory.MY_CLUB -> {
                                    // MY_CLUB items are placed again on every update, whether or
                                    // not participants changed. updateClub uses newPosition, which
                                    // equals position when nothing moved.
                                    val newPosition = getMyClubPosition(clubItem)
                                    if (newPosition != position) {
                                        // Update position
                                        clubItems.removeAt(position)
                                        clubItems.add(newPosition, clubItem)

                                        view?.moveClub(position, newPosition)
                                    }
                                    view?.updateClub(newPosition)
                                }

                                else -> view?.updateClub(position)
                            }
                        }
                    }
                }
            }
            6 -> {
                val clubId = obj as String
                with(receiver as ClubListPresenter) {
                    val clubItems = clubItems

                    // Only the first item with a matching id is removed.
                    val position = clubItems.indexOfFirst { it.id == clubId }
                    if (position >= 0) {
                        clubItems.removeAt(position)

                        view?.removeClub(position)
                        updateCategoryTabs()
                    }
                }
            }
            7 -> {
                val userClub = obj as UserClub
                with(receiver as ClubListPresenter) {
                    val clubs = clubItems
                    val topClubs = this.clubs

                    // The same userClub object replaces the entry in the top list and in the main
                    // list, matched by club id. Each list is redrawn only where a match exists.
                    topClubs
                            .indexOfFirst { it.id == userClub.clubId }
                            .takeIf { it >= 0 }
                            ?.let {
                                topClubs[it].userClub = userClub
                                view?.updateTopClub(it)
                            }

                    clubs
                            .indexOfFirst { it.id == userClub.clubId }
                            .takeIf { it >= 0 }
                            ?.let {
                                clubs[it].userClub = userClub
                                view?.updateClub(it)
                            }
                }
            }
            8 -> {
                val response = obj as StartTalkResponseHolder
                with(receiver as ClubListPresenter) {
                    val clubItems = clubItems
                    val talkPlayer = resourceProvider
                    val topClubs = clubs
                    // This branch matches by userClub id, not by club id as branch 5 does. A club
                    // whose userClub is null never matches.
                    topClubs.indexOfFirst { it.userClub?.id == ModelUtils.clubIdOf(response) }
                            .takeIf { it >= 0 }
                            ?.let { index ->
                                topClubs[index].userClub?.applyUpdate(response, talkPlayer)
                                view?.updateTopClub(index)
                            }

                    clubItems.indexOfFirst { it.userClub?.id == ModelUtils.clubIdOf(response) }
                            .takeIf { it >= 0 }
                            ?.let { index ->
                                clubItems[index].userClub?.applyUpdate(response, talkPlayer)
                                view?.updateClub(index)
                            }
                }
            }
            9 -> {
                val clubId = obj as String
                with(receiver as ClubListPresenter) {
                    val clubItems = clubItems
                    // The membership is cleared in both lists by setting userClub to null,
                    // followed by an index-based redraw.
                    clubs.indexOfFirst { it.userClub?.id == clubId }
                            .takeIf { it >= 0 }
                            ?.let {
                                clubs[it].userClub = null
                                view?.updateTopClub(it)
                            }

                    clubItems.indexOfFirst { it.userClub?.id == clubId }
                            .takeIf { it >= 0 }
                            ?.let {
                                clubItems[it].userClub = null
                                view?.updateClub(it)
                            }
                }
            }
            // Branches 10 and 11 do the same thing: a full reload, which ignores the argument.
            10 -> {
                (receiver as ClubListPresenter).reloadClubs()
            }
            11 -> {
                (receiver as ClubListPresenter).reloadClubs()
            }
            12 -> {
                val action = obj as CropAction
                with(receiver as CropImageActivity) {
                    when (action) {
                        CropAction.CLICK_CAMERA -> {
                            // createTempFile puts the file in the activity's cacheDir, with a
                            // generated name between the given prefix and the .png suffix.
                            val file = File.createTempFile("tmp_image_file", ".png", cacheDir)
                            file.createNewFile()
                            file.deleteOnExit()
                            // The URI comes from FileUriProvider for this file. It is kept in q
                            // and then given to s.a.
                            val uri = FileUriProvider.getUriForFile(this, file)
                            q = uri
                            s.a(uri)
                        }

                        CropAction.CLICK_GALLERY -> {
                            r.a("image/*")
                        }

                        else -> {
                            // Any other action is reported through DebugLog.unreachable, and the
                            // branch returns null instead of Unit.
                            DebugLog.unreachable()
                            return null
                        }
                    }
                }
            }
            13 -> {
                val response = obj as StartTalkResponse
                // Branches 13 and 16 both pass the response to the static onStartTalkResponse,
                // with the receiver as the presenter.
                TalkRequestPresenter.onStartTalkResponse(receiver as TalkRequestPresenter, response)
            }
            14 -> {
                val e = obj as Throwable
                with(receiver as TalkRequestPresenter) {
                    // On error the in-progress flag is cleared first, then startTalkSubscription
                    // is cancelled. closeRequest(false) runs last. Branch 17 does the same.
                    isRequestInProgress = false
                    startTalkSubscription?.unsubscribe()
                    closeRequest(false)
                }
            }
            15 -> {
                val event = obj as TalkRequestCancelledEvent
                with(receiver as TalkRequestPresenter) {
                    // A cancellation applies only when both the topic and the user match the
                    // current request. It takes effect only while callState is IDLE; in any other
                    // state the event is ignored.
                    if (talkRequest.topicId == event.topicId && talkRequest.user.id == event.userId) {
                        if (callState == CallState.IDLE) {
                            requestSubscription?.unsubscribe()
                            closeRequest(true)
                        }
                    }
                }
            }
            16 -> {
                val response = obj as StartTalkResponse
                TalkRequestPresenter.onStartTalkResponse(receiver as TalkRequestPresenter, response)
            }
            17 -> {
                val e = obj as Throwable
                with(receiver as TalkRequestPresenter) {
                    isRequestInProgress = false
                    startTalkSubscription?.unsubscribe()
                    closeRequest(false)
                }
            }
            18 -> {
                // A null value leaves paidFeatures unchanged.
                val features = obj as PaidFeatures? ?: return Unit
                (receiver as FeaturesPresenter).paidFeatures = features
            }
            19 -> {
                val view = obj as View
                with(receiver as EditPollActivity) {
                    // With a single option, its text is cleared instead of removing the row, so
                    // one option row always stays.
                    if (options.size == 1) {
                        (options.last() as EditPollOptionItemView).setTitle("")
                    } else {
                        (presenterHolder.presenter as EditPollPresenter?)?.let { presenter ->
                            val index = options.indexOf(view)
                            // The row is removed at the same index from the presenter's
                            // pollOptions, the view's options list and optionsContainer. This
                            // keeps the three aligned before onOptionsChanged runs.
                            if (index <= presenter.pollOptions.lastIndex) {
                                presenter.pollOptions.removeAt(index)
                                presenter.view?.apply {
                                    options.removeAt(index)
                                    optionsContainer.removeViewAt(index)
                                    updateOptionsLayout()
                                }
                                presenter.onOptionsChanged()
                            }
                        }
                    }
                }
            }
            20 -> {
                val view = obj as View
                with(receiver as EditPollActivity) {
                    val index = options.indexOf(view)
                    // Acting on the last row adds a new option; acting on any other row moves
                    // focus to the end of the next row's input. Example: with 3 rows, index 1
                    // focuses row 2, and index 2 adds a row.
                    if (index == options.size - 1) {
                        (presenterHolder.presenter as EditPollPresenter?)?.addOption()
                    } else {
                        (options[index + 1] as EditPollOptionItemView).focusInputEnd()
                    }
                }
            }
            21 -> {
                val features = obj as PaidFeatures? ?: return Unit
                with(receiver as EditPollPresenter) {
                    paidFeatures = features

                    // Editing is enabled only when the status is exactly ENABLED.
                    view?.setOptionsEnabled(features.optionsFeature.status == PaidFeatureStatus.ENABLED)

                    // When options are not enabled and the timer has not finished, a single tick
                    // is scheduled. interval with a 1000 ms delay, limited by take(1), emits once
                    // after about one second on the computation scheduler. The result is delivered
                    // on the main thread to EditPollPresenterAction(this, 1), and the subscription
                    // is kept in timerSubscription.
                    if (features.optionsFeature.status != PaidFeatureStatus.ENABLED && !isTimerDone) {
                        val scheduler = Schedulers.computation()
                        timerSubscription = RxObservable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, scheduler)
                                .take(1).compose(ModelUtils.defaultTransformer).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ConsumerAdapter(11, EditPollPresenterAction(this, 1)))
                    }

                    // The options and controls are refreshed in every case, whether or not the
                    // timer was started.
                    refreshOptions()
                    refreshControls()
                }
            }
            22 -> {
                val videoCounterEvent = obj as CounterUpdatedEvent
                (receiver as CounterPresenter).onCounterUpdated(videoCounterEvent)
            }
            23 -> {
                val videoCounterEvent = obj as CounterUpdatedEvent
                (receiver as CounterPresenter).onCounterUpdated(videoCounterEvent)
            }
            24 -> {
                val action = obj as SearchAction
                with(receiver as ExcludedFeaturedFriendsPresenter) {
                    // Any search still running is cancelled first, so results only arrive for the
                    // latest action.
                    searchSubscription?.unsubscribe()
                    // SearchCleared is compared by identity. A cleared search hides the loading
                    // indicator and starts no request.
                    if (action === SearchCleared) {
                        view?.showLoading(false)
                        searchSubscription?.unsubscribe()
                    } else if (action is SearchQueryChanged || action is SearchQuerySubmitted) {
                        val query = when (action) {
                            is SearchQueryChanged -> action.query
                            is SearchQuerySubmitted -> action.query
                            else -> {
                                WhenErrors.unreachable()
                                return null
                            }
                        }

                        // The loading indicator is shown for submitted queries only, not while the
                        // query is being typed. The request that follows passes presenter actions
                        // 1 and 2 as callbacks. Its subscription is stored so that the next action
                        // can cancel it.
                        view?.showLoading(action is SearchQuerySubmitted)

                        // Default flags mask of the subscribe helper
                        searchSubscription = RxSubscriptions.subscribe(
                                repository.dataStore.apiClient.request(ApiMethod.SEARCH_FEATURED_FRIENDS_TO_EXCLUDE,
                                        SearchQueryParams(query), true,
                                        `FeaturedFriendDataStoreImpl$searchFeatureFriendsForExclude$$inlined$executeRequest$default$1`()),
                                ExcludedFeaturedFriendsPresenterAction(this, 1),
                                ExcludedFeaturedFriendsPresenterAction(this, 2),
                                null, false, false, false, 124)
                    }
                }
            }
            25 -> {
                val card = obj as Card<*>
                (receiver as CardListProcessor).processCard(card)
                // The same card is returned after processing, so this branch can act as a mapping
                // function.
                return card
            }
            // Branches 26 to 28 and the default branch are the same: they process the list through
            // the static helper and return that same list.
            26, 27, 28 -> {
                val components = obj as List<Card<*>>
                CardListProcessor.processCards(receiver as CardListProcessor, components)
                return components
            }

            else -> {
                val components = obj as List<Card<*>>
                CardListProcessor.processCards(receiver as CardListProcessor, components)
                return components
            }
        }

        // This is the result for every branch that does not return earlier.
        return Unit
    }
}
