/*
 * Drives a screen of incoming talk requests, held in one ordered list and shown as a list plus a
 * pager with one selected request. subscribe works only from the initial state: it attaches
 * handlers for connection resets, author updates and request created, updated, removed and
 * giver-updated events, then loads the list. replaceRequest, moveRequest and removeRequest keep
 * the selection and pager in step, and findInsertPosition places moved requests. busy blocks
 * accepting and declining; refreshing blocks accepting.
 */
package unnamed

import timber.log.Timber
import rx.Subscription
import android.os.Vibrator
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.data.repository.TalkRepository

class TalkRequestsPresenter(
    val talkRepository: TalkRepository,
    val authorEventSource: AuthorEventSource,
    val session: DataRepository,
    val eventSource: CounterProvider,
    val settings: ClipboardHelper,
    val vibrator: Vibrator,
    val appSettings: ChatSession,
    val profileUrlBuilder: AppPreferences
): LifecycleListener {

    var view: GiftRequestHost? = null
    var profile: Profile? = null
    var refreshing = false
    var busy = false
    val subscriptions = ly0(0)
    var requestSubscription: Subscription? = null
    var talkListSubscription: Subscription? = null
    var loaded = false
    val debouncer = Debouncer(9)
    /**
     * Starts at the fallback value, which lets subscribe run; loadTalkRequests switches it to
     * NoOpSingleton.instance.
     */
    var state: PerfCollectionBase = GiftRequestFallback.value
    val requests = mutableListOf<TalkRequest>()
    /**
     * Id of the request bound to the details binder and adapter; null until one is selected.
     */
    var selectedId: String? = null

    /**
     * These counts use the AVAILABLE status, whereas ordering and selection use
     * status.isAvailableForCall.
     */
    val unavailableCount: Int
        get() = requests.count { it.status != TalkRequestStatus.AVAILABLE }
    val availableCount: Int
        get() = requests.count { it.status == TalkRequestStatus.AVAILABLE }

    fun subscribe() {
        if (state != GiftRequestFallback.value) return

        val connectionResetSubscription = RequestExecutor.subscribe(eventSource.connectionResetEvents(),
                ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onConnectionResetEvent",
                        "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0, 16),
                null, null, false, false, false, 126)
        val authorSubscription = RequestExecutor.subscribe(authorEventSource.authorUpdatedEvents(),
                ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onAuthorUpdated",
                        "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 17),
                null, null, false, false, false, 126)
        val createdSubscription = RequestExecutor.subscribe(talkRepository.getTalkRequestCreatedEvents(),
                ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onTalkRequestCreatedEvent",
                        "onTalkRequestCreatedEvent(Lcom/brirelor/wakiex/domain/model/talk/TalkRequest;)V", 0, 18),
                null, null, false, false, false, 126)
        val updatedSubscription = RequestExecutor.subscribe(talkRepository.getTalkRequestUpdatedEvents(),
                ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onTalkRequestUpdatedEvent",
                        "onTalkRequestUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 19),
                null, null, false, false, false, 126)
        val removedEvents = talkRepository.getTalkRequestRemovedEvents()

        subscriptions.d(arrayOf(
                connectionResetSubscription,
                authorSubscription,
                createdSubscription,
                updatedSubscription,
                RequestExecutor.subscribe(removedEvents,
                        ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onTalkRequestRemovedEvent",
                                "onTalkRequestRemovedEvent(Ljava/lang/String;)V", 0, 20),
                        null, null, false, false, false, 126),
                RequestExecutor.subscribe(talkRepository.getTalkRequestGiverUpdatedEvents(),
                        ProfileEventHandler(1, this, TalkRequestsPresenter::class.java, "onTalkRequestGiverUpdatedEvent",
                                "onTalkRequestGiverUpdatedEvent(Lcom/brirelor/wakiex/domain/model/talk/TalkRequestGiverUpdatedEvent;)V", 0, 21),
                        null, null, false, false, false, 126)
        ))
        loadTalkRequests()
    }

    override fun openProfile(request: User) {
        val view = view?.view as BaseFragment? ?: return
        CoreExtensions.openUserProfile(UserProfileActivity.companion, view.context, request, null, 12)
    }

    override fun onUnsubscribeClick(request: TalkRequest) {
        val view = view

        // A subscribed request first gets a confirmation dialog, whose negative button carries the
        // TalkRequestClickListener and whose OK button has no listener. Any other request goes
        // straight to subscribeToRequest. Without a fragment the method returns and does nothing.
        if (request.isSubscribed) {
            if (view != null) {
                val fragment = view.view as BaseFragment? ?: return

                AlertDialogBuilder(fragment.requireContext()).apply {
                    (params as ca).f = fragment.getString(R.string.detailed_talk_request_unsubscribe_dialog_message, request.author.name)
                    setNegativeButton(
                            R.string.detailed_talk_request_unsubscribe_dialog_button, TalkRequestClickListener(fragment, request, 0)
                    )
                    setPositiveButton(android.R.string.ok, null)
                    (params as ca).m = true
                }.let { fragment.activeDialog = it.show() }
                return
            }
        }
        view?.subscribeToRequest(request)
    }

    override fun acceptRequest(request: TalkRequest) {
        if (busy || refreshing) return
        // Only AVAILABLE requests can be accepted; others get a dialog that names the author.
        if (request.status == TalkRequestStatus.AVAILABLE) {
            val view = view
            if (view != null) {
                val action = PermissionAction(this, 11, request)
                val f = view.view as BaseFragment?

                if (f == null) return
                // The action is stored on the fragment before the check. If RECORD_AUDIO is not
                // granted (checkPermission is nonzero), it stays stored while the permission
                // request with code 23 is pending; otherwise it runs at once and is cleared.
                f.pendingPermissionAction = action

                if (PermissionUtils.checkPermission(f.context, "android.permission.RECORD_AUDIO") != 0) {
                    f.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 23)
                    return
                }
                f.pendingPermissionAction?.invoke()
                f.pendingPermissionAction = null
                return
            }
            return
        } else {
            val view = view
            if (view != null) {
                val user: User = request.author
                val fragment = view.view as BaseFragment? ?: return

                AlertDialogBuilder(fragment.context).apply {
                    (params as ca).f = UserNameFormatter.format(user, fragment.context, R.string.dialog_accept_request_not_available_message, ThemeColorRole.SURFACE)
                    setPositiveButton(R.string.dialog_accept_request_not_available_button, null)
                    (params as ca).m = true
                }.let { fragment.activeDialog = it.show() }
                return
            }
            return
        }
    }

    override fun declineRequest(request: TalkRequest) {
        if (busy) return

        // The request is removed locally right away, without waiting for the repository call to
        // finish.
        RequestExecutor.subscribe(
                talkRepository.declineTalkRequest(request.topic.id, request.author.id),
                StatelessLambda(24), StatelessLambda(25), null, false, false, false, 124
        )
        removeRequest(request.id)
    }

    fun setRequestFlag(id: String, subscribed: Boolean) {
        // Unknown ids are ignored; the changed request is placed again through replaceRequest,
        // which also rebinds it when it is selected.
        val value = requests.find { it.id == id } ?: return
        value.setSubscribed(subscribed)
        replaceRequest(value)
    }

    fun refreshSelection() {
        val selectedId = selectedId
        // If the selected id is null or no longer listed, the first request is selected; an empty
        // list leaves the selection unchanged.
        val selectedRequest = requests.find { it.id == selectedId }
        if (selectedRequest != null) {
            bindRequest(selectedRequest)
        } else {
            requests.firstOrNull()?.let { selectRequest(it) }
        }
    }

    fun selectRequest(request: TalkRequest) {
        if (request.id == selectedId) return

        bindRequest(request)

        // The pager first goes to the old selection's index, if that request is still listed, and
        // only then to the new request's index.
        val prevIndex = requests.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 }
        if (prevIndex != null) {
            view?.setPagerPosition(prevIndex)
        }

        selectedId = request.id
        view?.setPagerPosition(requests.indexOf(request))
    }

    fun bindRequest(request: TalkRequest) {
        val view = view ?: return
        val fragment = view.view as BaseFragment? ?: return
        fragment.detailsBinder().bind(request)
        (fragment.requestsAdapter() as TalkRequestsAdapter).selectedId = request.id
    }

    fun loadTalkRequests() {
        // A load in progress leaves the state at NoOpSingleton.instance, so repeated calls return
        // until the state is replaced.
        if (state is NoOpSingleton) return
        state = NoOpSingleton.instance

        view?.setLoadingState(NoOpSingleton.instance)
        talkListSubscription = RequestExecutor.subscribe(
                talkRepository.getTalkRequestList(null),
                TalkRequestsCallback(this, 1), TalkRequestsCallback(this, 2), null, false, false, false, 124
        )
    }

    fun replaceRequest(request: TalkRequest) {
        val index = requests.indexOfFirst { it.id == request.id }
        if (index >= 0) {
            // The old status is kept so a change in isAvailableForCall can be detected after the
            // swap. A change moves the request; otherwise it keeps its index. Ids that are not
            // listed are ignored.
            val status = requests[index].status
            requests[index] = request

            if (request.status.isAvailableForCall != status.isAvailableForCall) {
                moveRequest(request, index)
            } else {
                view?.setPagerPosition(index)
            }
            if (request.id == selectedId) {
                bindRequest(request)
            }
        }
    }

    fun moveRequest(request: TalkRequest, skipIndex: Int) {
        // The insert position is computed while the request still sits at skipIndex, so it drops
        // by one when it lies after that slot. With skipIndex 1 and insertIndex 4, the target is
        // 3, just before the item that was at 4.
        val insertIndex = findInsertPosition(request)
        requests.removeAt(skipIndex)
        val targetIndex = insertIndex - if (insertIndex > skipIndex) 1 else 0
        requests.add(targetIndex, request)

        val tag = LogTag.TalkRequests.tag
        Timber.tag(tag)
        // Debug log of the new order: each entry holds the availability flag, the sort value and
        // the creation time divided by 1000.
        val joinToString = requests
                .map { RequestSortEntry(it.status.isAvailableForCall, it.sort, it.created.toMillis(false) / 1000L) }
                .toTypedArray()
                .joinToString(transform = StatelessLambda(22))
        Timber.d(joinToString)

        val fragment = view?.view as BaseFragment?
        if (fragment != null) {
            fragment.requestsAdapter().h(skipIndex, targetIndex)
            if ((targetIndex == 0 || skipIndex == 0) && fragment.isListAtTop()) {
                fragment.recyclerView().d0(0)
            }
        }
        view?.setPagerPosition(targetIndex)
    }

    fun removeRequest(id: String) {
        val index = requests.indexOfFirst { it.id == id }

        if (index >= 0) {
            // Read before removal, because it decides how the replacement selection is chosen.
            val wasActive: Boolean = requests[index].status.isAvailableForCall
            requests.removeAt(index)
            (view?.view as BaseFragment?)?.notifyRequestRemoved(index)

            if (id == selectedId) {
                // Prefer the nearest active request at or before the removed position
                var indexOfLast: Int = if (wasActive) {
                    // Positions are counted after removal, so the request that slid into the
                    // removed slot counts. Removing c at 2 from active [a, b, c, d] selects d,
                    // which is now at 2.
                    requests.indexOfLast { it.status.isAvailableForCall && requests.indexOf(it) <= index }
                } else {
                    -1
                }
                if (indexOfLast < 0) {
                    // The fallback keeps the position, clamped to the new end. Removing the last
                    // of four at index 3 selects index 2; an empty list gives -1, and nothing is
                    // selected.
                    indexOfLast = minOf(requests.lastIndex, index)
                }

                if (indexOfLast >= 0) {
                    selectRequest(requests[indexOfLast])
                }
            }
        }
    }

    fun findInsertPosition(request: TalkRequest): Int {
        // Within the same isAvailableForCall group, requests go in ascending sort order when both
        // have a sort value, otherwise newest first. The request goes before the first item ranked
        // after it, skipping itself. For example, group sorts [3, 7, 10] and request sort 5 give
        // the index of 7.
        val find = requests.indexOfFirst { item ->
            if (item.status.isAvailableForCall == request.status.isAvailableForCall) {
                val itemSort = item.sort
                val requestSort = request.sort

                val isAfter = if (itemSort != null && requestSort != null) itemSort > requestSort else {
                    item.created.before(request.created)
                }
                isAfter && item.id != request.id
            } else {
                false
            }
        }.takeIf { it >= 0 }

        if (find != null) {
            return find
        }

        // With no later item, an available-for-call request goes just after the last other member
        // of its group, or at 0 if the group is empty; any other request goes at the end.
        val isAvailable = request.status.isAvailableForCall

        if (isAvailable) {
            return requests.indexOfLast { it.status.isAvailableForCall == request.status.isAvailableForCall && it.id != request.id } + 1
        }

        return requests.size
    }
}
