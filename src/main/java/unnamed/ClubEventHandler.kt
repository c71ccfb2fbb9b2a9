/*
 * Routes one incoming value to one club-screen presenter, chosen by the kind number fixed at
 * construction. The bound receiver is cast to the presenter type for that kind (chat, feed, info,
 * members, requests or the club screen itself), and the value is cast to the event type that kind
 * expects, so a mismatched pair throws ClassCastException. Most branches first compare a club or
 * membership id from the value with the presenter's club and do nothing on a mismatch. On a match
 * they change presenter state and then refresh its view. Any kind outside 0 to 28 falls to the
 * last branch, which treats the value as a UserClub for ClubPresenter.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import android.net.Uri
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity

/** Ссылка на обработчик событий клуба в презентере; kind выбирает обработчик */
class ClubEventHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Each call runs exactly one branch; receiver is the presenter bound through the constructor,
     * and the Unit result satisfies the Any? return type of Function1.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val userClub = value as UserClub
                with(receiver as ClubChatPresenter) {
                    // Membership updates for other clubs are ignored; after the membership is
                    // replaced, the presenter recomputes its send panel.
                    if (club.id == userClub.clubId) {
                        club.userClub = userClub
                        updateSendPanelVisibility()
                    }
                }
            }
            1 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubChatPresenter) {
                    // This matches the event against the membership id rather than the club id, so
                    // it edits the existing membership in place; with no membership the left side
                    // is null and the branch runs only if the event id is also null.
                    if (club.userClub?.id == event.clubId) {
                        club.userClub?.populateFromJson(event, resourceManager)
                        updateSendPanelVisibility()
                    }
                }
            }
            2 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubFeedPresenter) {
                    // The club model is always refreshed on a match, but the view refresh and the
                    // push into cards happen only while canLoadMore() is true.
                    if (clubItem.id == event.clubId) {
                        clubItem.populateFromJson(event, profileInteractor)

                        if (canLoadMore()) {
                            updateClubVisibility()

                            // Every Topic card gets clubItem itself as its club, so those cards
                            // share one instance; cards with other content are skipped by the safe
                            // cast.
                            cards.forEach {
                                (it.content as? Topic)?.club = clubItem
                            }
                        }
                    }
                }
            }
            3 -> {
                val userClub = value as UserClub
                with(receiver as ClubFeedPresenter) {
                    if (clubItem.id == userClub.clubId) {
                        clubItem.userClub = userClub

                        // Unlike kind 2, only the membership on each topic's existing club is
                        // replaced; topics whose club is null are left untouched.
                        if (canLoadMore()) {
                            updateClubVisibility()

                            cards.forEach {
                                (it.content as? Topic)?.club?.userClub = userClub
                            }
                        }
                    }
                }
            }
            4 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubFeedPresenter) {
                    if (clubItem.userClub?.id == event.clubId) {
                        clubItem.userClub?.populateFromJson(event, profileInteractor)

                        if (canLoadMore()) {
                            updateClubVisibility()

                            // The membership is read after populateFromJson, so cards receive the
                            // updated object; if it is null, cards get null.
                            val userClub = clubItem.userClub
                            cards.forEach {
                                (it.content as? Topic)?.club?.userClub = userClub
                            }
                        }
                    }
                }
            }
            5 -> {
                val counter = value as ClubTabCounter
                with(receiver as ClubFeedPresenter) {
                    if (counter.clubId == clubItem.id) {
                        // A null tabCounter marks the first counter for this club. Example: a
                        // first counter of 5 seeds feedAdapterState with 5, syncs the card and
                        // marks the feed read; a later counter of 3 only shows the banner if no
                        // banner is pending and more can load, and a later 0 hides it.
                        val isInitialApply = tabCounter == null
                        tabCounter = counter
                        if (isInitialApply) {
                            // tabCounter was assigned on the line above, so the non-null assertion
                            // holds.
                            feedAdapterState.value = tabCounter!!.counter

                            syncCurrentCard()
                            markFeedAsRead()
                        } else {
                            setBannerVisible(counter.counter > 0 && !isBannerPending && canLoadMore())
                        }
                    }
                }
            }
            6 -> {
                val card = value as Card<*>
                with(receiver as ClubFeedPresenter) {
                    val cardsAdapter = cards
                    // New cards are prepended only for this club and only while the feed can load
                    // more.
                    if (canLoadMore() && card.clubId == clubItem.id) {
                        // The check by id means a card delivered twice adds at most one row.
                        if (cardsAdapter.none { it.id == card.id }) {
                            cardsAdapter.add(0, card)
                            // The view is told about position 0 only after the list has changed,
                            // so the adapter sees the new item.
                            view?.onItemAdded(0)
                        }
                    }
                }
            }
            7 -> {
                val event = value as ConnectionResetEvent
                with(receiver as ClubFeedPresenter) {
                    // Both pending loads are cancelled before any state is reset, then flags, list
                    // and paging return to their empty values.
                    cardsSubscription?.unsubscribe()
                    bannerSubscription?.unsubscribe()
                    isBannerPending = false
                    hasLoadedFeed = false
                    isRefreshing = false
                    // Clearing tabCounter makes the next counter in kind 5 count as a first apply
                    // again, re-seeding feedAdapterState.
                    tabCounter = null
                    setBannerVisible(false)
                    cards.clear()
                    hasNextPage = false

                    view?.refreshItems(false)

                    // The view is refreshed on the empty list first, then a fresh load starts with
                    // the refresh flag false.
                    loadData(false)
                }
            }
            8 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubInfoPresenter) {
                    // club is nullable here; let binds a non-null snapshot so populate and bind
                    // act on the same object.
                    if (club?.id == event.clubId) {
                        club?.let { currentClub ->
                            currentClub.populateFromJson(event, clubInteractor)
                            view?.bindClub(currentClub)
                        }
                    }
                }
            }
            9 -> {
                val userClub = value as UserClub
                with(receiver as ClubInfoPresenter) {
                    if (club?.id == userClub.clubId) {
                        club?.let { currentClub ->
                            currentClub.userClub = userClub
                            view?.bindClub(currentClub)
                        }
                    }
                }
            }
            10 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubInfoPresenter) {
                    // Matches on membership id, as in kind 1; the membership is updated in place
                    // and the whole club is rebound.
                    if (club?.userClub?.id == event.clubId) {
                        club?.let { currentClub ->
                            currentClub.userClub?.populateFromJson(event, clubInteractor)
                            view?.bindClub(currentClub)
                        }
                    }
                }
            }
            11 -> {
                val clubId = value as String
                with(receiver as ClubInfoPresenter) {
                    // The value is a membership id; for a private club the screen is closed and
                    // finishRequested set, otherwise the membership is dropped and the club shown
                    // again without it.
                    if (clubId == club?.userClub?.id) {
                        club?.let { currentClub ->
                            if (currentClub.isPrivate) {
                                finishRequested = true
                                view?.finish()
                            } else {
                                currentClub.userClub = null
                                view?.bindClub(currentClub)
                            }
                        }
                    }
                }
            }
            12 -> {
                val event = value as ClubRequestCounterEvent
                with(receiver as ClubInfoPresenter) {
                    // The presenter's own clubId is compared, not the club object, so this works
                    // even when club is null.
                    if (clubId == event.clubId) {
                        requestCount = event.count
                        updateRequestCounter()
                    }
                }
            }
            13 -> {
                // No club check is made here; matching is left to updateMember.
                val member = value as ClubUserMember
                (receiver as ClubMembersPresenter).updateMember(member)
            }
            14 -> {
                val userClub = value as UserClub
                with(receiver as ClubMembersPresenter) {
                    // After the membership changes, the header and all rows are rebound, passing
                    // along the current empty-state flag.
                    if (club.id == userClub.clubId) {
                        club.userClub = userClub
                        view?.updateClub(club)
                        view?.updateAllItems(isEmptyStateShown)
                    }
                }
            }
            15 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubMembersPresenter) {
                    if (club.userClub?.id == event.clubId) {
                        club.userClub?.populateFromJson(event, userManager)
                        view?.updateClub(club)
                        view?.updateAllItems(isEmptyStateShown)
                    }
                }
            }
            16 -> {
                val clubId = value as String
                with(receiver as ClubMembersPresenter) {
                    // Leaving the club clears the membership, then the same rebind as kinds 14 and
                    // 15 follows.
                    if (clubId == club.userClub?.id) {
                        club.userClub = null
                        view?.updateClub(club)
                        view?.updateAllItems(isEmptyStateShown)
                    }
                }
            }
            17 -> {
                val state = value as BaseSearchQuery
                with(receiver as ClubMembersPresenter) {
                    // Both lists are captured first; later comparisons use equals, so equal
                    // contents count as already showing the loaded members.
                    val currentItems = items
                    val liveItems = loadedMembers
                    // The previous search is cancelled before anything else, so only the latest
                    // state can deliver results.
                    stateSubscription?.unsubscribe()
                    // Only submitted queries and states carrying a query trigger a search; every
                    // other state yields an empty query below.
                    val inputOfQueryInSearch = state is SubmittedQuery || state is SearchStateWithQuery
                    val query = when (state) {
                        is SearchStateWithQuery -> state.query
                        is SubmittedQuery -> state.query
                        else -> ""
                    }
                    // clearField is true for an empty query from any state except EmptyQuery.
                    // Example: SearchStateWithQuery with "" restores the loaded members if search
                    // results are showing, and then reports no more pages.
                    val clearField = query == "" && state !is EmptyQuery
                    if (clearField) {
                        if (currentItems != liveItems) {
                            replaceItems(liveItems, isEmptyStateShown)
                        }

                        updateEmptyState()

                        FirebaseCrashlytics.getInstance().log("User fave: onNewSearchingState setHasMore(false)")
                        view?.updateLoadingState(false)
                    } else if (state is EmptyQuery) {
                        stateSubscription?.unsubscribe()
                        view?.setProgressVisible(false)
                        if (currentItems == liveItems) {
                            FirebaseCrashlytics.getInstance().log("User fave: onNewSearchingState setHasMore($isEmptyStateShown)")
                            view?.updateLoadingState(isEmptyStateShown)
                        } else {
                            replaceItems(liveItems, isEmptyStateShown)
                        }

                        updateEmptyState()
                    } else if (inputOfQueryInSearch) {
                        // The spinner is shown for submitted queries but not while the user is
                        // still typing.
                        view?.setProgressVisible(state is SubmittedQuery)

                        // Results and errors go to onSearchingLoaded and onSearchingError; the
                        // subscription is kept in stateSubscription so the next state can cancel
                        // it, and added to buffer.
                        val subscription = clubsInteractor.findClubMembers(club.id, query)
                            .executeWithRetry(
                                { result -> onSearchingLoaded(result) },
                                { error -> onSearchingError(error) },
                            )
                        stateSubscription = subscription
                        buffer.add(subscription)
                    }
                    // The new state is recorded after every branch, including states that matched
                    // none of them.
                    searchingState = state
                }
            }
            18 -> {
                val member = value as ClubUserPotentialMember
                with(receiver as ClubRequestsPresenter) {
                    // A request is prepended only when not refreshing, for this club, and either
                    // no load is running or the list already has items. Example: during the first
                    // load, with a load running and an empty list, the member is dropped.
                    if ((!isRequestInProgress || requests.isNotEmpty())
                        && !isRefreshing && clubId == member.userClub.clubId
                    ) {
                        requests.add(0, member)
                        view?.onItemAdded(0)
                    }
                }
            }
            19 -> {
                val clubId = value as String
                // Removal by id is delegated with no club check here.
                with(receiver as ClubRequestsPresenter) { removeRequest(clubId) }
            }
            20 -> {
                val event = value as ClubRequestCounterEvent
                with(receiver as ClubRequestsPresenter) {
                    if (clubId == event.clubId) {
                        // The stored total is replaced, not incremented, before the title is
                        // rebuilt.
                        totalRequests = event.count
                        updateTitle()
                    }
                }
            }
            21 -> {
                val clubId = value as String
                with(receiver as ClubPresenter) {
                    // Mirrors kind 11 for the club screen: a private club finishes it and sets
                    // finished; a public one clears the membership, reshows the club and updates
                    // the join state with null.
                    if (clubItem?.userClub?.id == clubId) {
                        clubItem?.let { currentClub ->
                            if (currentClub.isPrivate) {
                                finished = true
                                view?.finish()
                            } else {
                                currentClub.userClub = null
                                view?.showClub(currentClub, chatKey)
                                updateJoinState(currentClub.userClub)
                            }
                        }
                    }
                }
            }
            22 -> {
                val event = value as ClubRequestCounterEvent
                with(receiver as ClubPresenter) {
                    if (event.clubId == clubId) {
                        // Requests, chat (kind 26) and topics (kind 27) each set their own count,
                        // then updateBadges redraws them all.
                        requestsBadgeCount = event.count
                        updateBadges()
                    }
                }
            }
            23 -> {
                val event = value as AirMuteMicRequestedEvent
                with(receiver as ClubPresenter) {
                    // The air id is read only when viewState is a LoadedAirState; otherwise the
                    // right side is null and the request is ignored unless airId is null too.
                    if (event.airId == (viewState as? LoadedAirState)?.clubAir?.air?.id) {
                        // The requester is stored before the dialog opens, so the dialog can read
                        // it.
                        user = event.requester
                        showMuteMicRequestDialog()
                    }
                }
            }
            24 -> {
                val notification = value as AirNotification
                with(receiver as ClubPresenter) {
                    // A null view means no toast is shown.
                    val activity = view as ClubActivity?
                    activity?.let {
                        val message = Toast(activity)
                        message.duration = Toast.LENGTH_LONG
                        // The layout is inflated with no parent and becomes the toast's custom
                        // view.
                        val messageView = activity.layoutInflater.inflate(R.layout.air_notification, null)
                        message.view = messageView

                        val icon = notification.icon
                        // The club image is set only when an icon is present; otherwise the
                        // layout's default is kept.
                        if (icon != null) {
                            messageView.findViewById<SimpleDraweeView>(R.id.club_image).setImageURI(Uri.parse(icon))
                        }
                        messageView.findViewById<TextView>(R.id.title).text = notification.text

                        message.show()
                    }
                }
            }
            25 -> {
                val event = value as ConnectionResetEvent
                receiver as ClubPresenter
            }
            26 -> {
                val counter = value as ClubTabCounter
                with(receiver as ClubPresenter) {
                    if (clubId == counter.clubId) {
                        // Chat counter for this club only.
                        chatBadgeCount = counter.counter
                        updateBadges()
                    }
                }
            }
            27 -> {
                val counter = value as ClubTabCounter
                with(receiver as ClubPresenter) {
                    if (clubId == counter.clubId) {
                        // Topics counter for this club only.
                        topicsBadgeCount = counter.counter
                        updateBadges()
                    }
                }
            }
            28 -> {
                val event = value as ClubUpdateEvent
                with(receiver as ClubPresenter) {
                    // The event is matched by club id, then the screen and join state are
                    // refreshed from the updated club.
                    if (clubId == event.clubId) {
                        clubItem?.let { currentClub ->
                            currentClub.populateFromJson(event, resourceProvider)
                            view?.showClub(currentClub, chatKey)
                            updateJoinState(currentClub.userClub)
                        }
                    }
                }
            }
            else -> {
                // Every kind not listed above lands here, so the value must be a UserClub for this
                // club screen.
                val userClub = value as UserClub
                with(receiver as ClubPresenter) {
                    if (clubId == userClub.clubId) {
                        clubItem?.let { currentClub ->
                            currentClub.userClub = userClub
                            view?.showClub(currentClub, chatKey)
                            updateJoinState(currentClub.userClub)
                        }
                    }
                }
            }
        }
    }
}
