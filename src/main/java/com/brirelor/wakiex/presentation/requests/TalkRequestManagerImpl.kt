/*
 * Keeps an ordered in-memory list of incoming talk requests for one attached listener. The list is
 * loaded through a use case and then patched from pushed created, updated, removed and
 * giver-status events. Inserts and moves go through the same position logic so that rows available
 * for a call stay ahead of the others, and each change is reported to the listener as an
 * item-level notification. A checked request id survives reloads and removals; when the checked
 * request is missing, the first row is checked instead. start binds the listener, initializes on
 * first use and starts a one-second expiry timer, and stop detaches the listener and halts that
 * timer.
 */
package com.brirelor.wakiex.presentation.requests

import android.os.Vibrator

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestStatus
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.TalkRequestManager.State
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class TalkRequestManagerImpl(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getTalkRequestsUseCase: GetTalkRequestsUseCase,
        private val declineTalkRequestUseCase: DeclineTalkRequestUseCase,
        private val approveTalkRequestUseCase: ApproveTalkRequestUseCase,
        private val subscribeToTalkRequestUseCase: SubscribeToTalkRequestUseCase,
        private val unsubscribeFromTalkRequestUseCase: UnsubscribeFromTalkRequestUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getTalkRequestCreatedEventsUseCase: GetTalkRequestCreatedEventsUseCase,
        private val getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
        private val getTalkRequestRemovedEventsUseCase: GetTalkRequestRemovedEventsUseCase,
        private val getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
        private val talkSessionManager: TalkSessionManager,
        private val vibrator: Vibrator,
        private val gson: Gson,
        private val appPreferences: AppPreferences
) : TalkRequestManager {

    /**
     * Null between stop and the next start; every callback uses a safe call, so events that arrive
     * while detached still update the list but notify no one.
     */
    internal var listener: TalkRequestManager.Listener? = null

    /**
     * Leaves Uninitialized only through initialize; loadRequests then moves it to Loading, and
     * afterwards to Loaded or Error.
     */
    private var currentState: State = State.Uninitialized
    /**
     * Assigned in start from the local profile use case; it is read only when a private talk is
     * started, so it must have arrived by then.
     */
    private lateinit var profile: Profile

    /**
     * True while an approve call is outstanding; while it is true, both accept and decline are
     * ignored.
     */
    private var acceptingTalkRequestInProgress = false

    /**
     * Set once a private talk has started and the dialer has opened; it blocks further accepts
     * until start resets it.
     */
    private var isStartingCall = false
    private var timerSubscription: Subscription? = null

    /**
     * Kept in comparator order; the indices here are the ones reported to the listener, so every
     * mutation is followed by a matching item notification.
     */
    private val talkRequests = mutableListOf<TalkRequest>()

    /**
     * Lets the checked-id error or expand step run from loadRequests only on the first successful
     * load; later starts handle it themselves.
     */
    private var isRequestsLoadedOnce = false
    private var checkedRequestId: String? = null

    // Available requests first, then ascending by sort, otherwise newest first
    private val talkRequestComparator = Comparator<TalkRequest> { tr1, tr2 ->
        when {
            // Availability decides first: an available row compared with an unavailable one
            // returns -1, so it sorts ahead.
            tr1.status.isAvailableForCall && !tr2.status.isAvailableForCall -> -1
            !tr1.status.isAvailableForCall && tr2.status.isAvailableForCall -> 1
            // Sort is used only when both rows have one and the values differ; for example, sort 2
            // against sort 5 returns -1.
            tr1.sort != null && tr2.sort != null && tr1.sort != tr2.sort -> {
                if (tr1.sort!! > tr2.sort!!) 1 else -1
            }
            // With a missing or equal sort, creation time decides: the later-created row gets -1
            // and comes first, and equal millis return 0.
            tr1.created.toMillis(false) == tr2.created.toMillis(false) -> 0
            tr1.created.after(tr2.created) -> -1
            else -> 1
        }
    }

    /**
     * The insert index is computed while the request is still in the list, so it shifts down by
     * one when the target lies after the old slot. For example, a request at 1 with insert index 4
     * lands at 3 after removal.
     */
    private fun moveRequestFromPositionToNewOne(request: TalkRequest, position: Int) {
        val insertPosition = getRequestPositionToInsert(request)
        talkRequests.removeAt(position)
        val newPosition = if (insertPosition > position) insertPosition - 1 else insertPosition
        talkRequests.add(newPosition, request)
        Timber.tag("talk_requests").d(talkRequests.map { Triple(it.status.isAvailableForCall, it.sort, it.created.toMillis(false) / 1000) }.joinToString { it.toString() })
        // itemMoved is followed by itemChanged so that the moved row is also redrawn with its new
        // content.
        listener?.itemMoved(position, newPosition)
        listener?.itemChanged(newPosition)
    }

    /**
     * Counts only the exact AVAILABLE status, not isAvailableForCall; the offline count below is
     * every other status, so the two always sum to the list size.
     */
    override fun getOnlineRequestCount(): Int {
        if (talkRequests?.isEmpty() == true) return 0
        return talkRequests.count { it.status == TalkRequestStatus.AVAILABLE }
    }

    override fun getOfflineRequestCount(): Int {
        if (talkRequests?.isEmpty() == true) return 0
        return talkRequests.count { it.status != TalkRequestStatus.AVAILABLE }
    }

    /**
     * The order matters: the listener is bound first so that the state, list and checked-row
     * notifications further down reach it.
     */
    override fun start(listener: TalkRequestManager.Listener, checkedRequestId: String?) {
        this.listener = listener

        getLocalProfileUseCase.executeBy { this.profile = it!! }

        if (checkedRequestId != null) {
            this.checkedRequestId = checkedRequestId

            // With requests already loaded, the passed id is resolved here; before the first load,
            // loadRequests runs the same check on success.
            if (this.isRequestsLoadedOnce) {
                val checkedRequest = this.talkRequests.firstOrNull { it.id == checkedRequestId }

                if (checkedRequest == null) {
                    this.listener?.showUserDeclinedRequestError()
                } else {
                    this.listener?.expandRequestList()
                }
            }
        }

        // The first start subscribes to events and begins loading, which moves the state away from
        // Uninitialized before the when below.
        if (currentState == State.Uninitialized) {
            initialize()
        }
        this.listener?.setRequests(talkRequests)

        checkRequest()

        when (currentState) {
            State.Uninitialized -> throw IllegalStateException()
            State.Loading -> {}
            // A failed earlier load is retried each time a listener attaches.
            State.Error -> loadRequests()
            State.Loaded -> {}
        }

        // Re-sends the current state, which may have been set while no listener was attached.
        showActualContentView()

        removeRequestsInTalkRequestsManager()
        // startTimer cancels any previous timer, so a repeated start keeps one tick stream.
        startTimer()
        // Returning to the screen allows accepting again after a call was started.
        isStartingCall = false
    }

    /**
     * Idempotent, so the event streams are subscribed only once for the life of this object.
     */
    override fun initialize() {
        if (currentState != State.Uninitialized) return

        subscribeToEvents()
        loadRequests()
    }

    /**
     * clearRequests reaches whichever listener is passed, but detaching and stopping the timer
     * happen only for the current one, so a stale listener cannot detach a newer one.
     */
    override fun stop(listener: TalkRequestManager.Listener) {
        listener.clearRequests()
        if (this.listener == listener) {
            this.listener = null
            stopTimer()
        }
    }

    override fun requestSelected(request: TalkRequest) {
        listener?.expandRequestList()
        changeCheckedRequest(request)
    }

    override fun retryLoad() {
        loadRequests()
    }

    /**
     * Optimistic: the row is shown as subscribed and in progress at once. Success replaces it with
     * the returned request, and failure reverts the flag.
     */
    override fun subscribeToTalkRequest(talkRequest: TalkRequest) {
        changeTalkRequestSubscriptionStatus(talkRequest.id, true)

        talkRequest.isSubscriptionInProgress = true
        onTalkRequestUpdated(talkRequest)

        subscribeToTalkRequestUseCase.init(talkRequest.id)
        subscribeToTalkRequestUseCase.executeBy(onNext = {
            talkRequest.isSubscriptionInProgress = false
            onTalkRequestUpdated(it)

            if (!appPreferences.isTalkRequestSubDialogShown) {
                // The preference is set before the dialog is shown, so the dialog appears at most
                // once across sessions.
                appPreferences.isTalkRequestSubDialogShown = true
                listener?.showSubscribeToTalkRequestDialog(talkRequest)
            }
        }, onError = {
            talkRequest.isSubscriptionInProgress = false
            changeTalkRequestSubscriptionStatus(talkRequest.id, false)
        })
    }

    /**
     * Also optimistic: the row is shown as unsubscribed immediately, and failure restores the
     * subscribed flag.
     */
    override fun unsubscribeFromTalkRequest(talkRequest: TalkRequest) {
        changeTalkRequestSubscriptionStatus(talkRequest.id, false)

        unsubscribeFromTalkRequestUseCase.init(talkRequest.id)
        unsubscribeFromTalkRequestUseCase.executeBy(onNext = {
            onTalkRequestUpdated(it)
        }, onError = {
            changeTalkRequestSubscriptionStatus(talkRequest.id, true)
        })
    }

    override fun talkRequestUnavailableSubscribeClicked(talkRequest: TalkRequest) {
        // A request that is already subscribed ignores the click.
        if (talkRequest.isSubscribed) return

        listener?.checkIfCanSubscribeToTalkRequest(talkRequest)
    }

    override fun userClicked(user: User) {
        listener?.openUserScreen(user)
    }

    /**
     * Handlers are bound as method references; the result of each stream is applied straight to
     * the list.
     */
    private fun subscribeToEvents() {
        getAuthorUpdatedEventsUseCase.executeBy(this::onAuthorUpdated)

        getConnectionResetEventsUseCase.executeBy(this::onConnectionResetEvent)

        getTalkRequestCreatedEventsUseCase.executeBy(this::onTalkRequestCreatedEvent)
        getTalkRequestUpdatedEventsUseCase.executeBy(this::onTalkRequestUpdatedEvent)
        getTalkRequestRemovedEventsUseCase.executeBy(this::onTalkRequestRemovedEvent)
        getTalkRequestGiverUpdatedEventsUseCase.executeBy(this::onTalkRequestGiverUpdatedEvent)
    }

    /**
     * The decline result is ignored in both callbacks; the row is removed locally at once,
     * whatever the server answers.
     */
    override fun declineClicked(talkRequest: TalkRequest) {
        if (acceptingTalkRequestInProgress) return

        declineTalkRequestUseCase.init(talkRequest.topic.id, talkRequest.author.id)
        declineTalkRequestUseCase.executeBy({}, {})

        removeRequest(talkRequest.id)
    }

    override fun acceptClicked(talkRequest: TalkRequest) {
        if (acceptingTalkRequestInProgress || isStartingCall) return

        // Requires the exact AVAILABLE status. The accept runs only inside the listener's
        // mic-permission callback, and with no listener attached nothing happens.
        if (talkRequest.status == TalkRequestStatus.AVAILABLE) {
            listener?.checkMicPermissions { acceptRequest(talkRequest) }
        } else {
            listener?.showCallNotAvailableMessage(talkRequest.author)
        }
    }

    override fun subscriptionButtonClicked(talkRequest: TalkRequest) {
        if (talkRequest.isSubscribed) {
            listener?.showUnsubscribeFromTalkRequestDialog(talkRequest)
        } else {
            listener?.checkIfCanSubscribeToTalkRequest(talkRequest)
        }
    }

    /**
     * Looks the request up by id in the list, so the stored instance is changed even when the
     * caller holds a different copy; an unknown id is ignored.
     */
    private fun changeTalkRequestSubscriptionStatus(talkRequestId: String?, subscribed: Boolean) {
        val talkRequest: TalkRequest? = talkRequests.firstOrNull { it.id == talkRequestId }

        if (talkRequest == null) return

        talkRequest.isSubscribed = subscribed

        onTalkRequestUpdated(talkRequest)
    }

    private fun loadRequests() {
        // Overlapping loads are dropped; onConnectionResetEvent relies on this to reuse a load
        // that is still in flight.
        if (currentState is State.Loading) return
        changeState(State.Loading)

        getTalkRequestsUseCase.init(null)
        // Success replaces the whole list and re-sorts it, so a single itemSetChanged is sent
        // instead of per-item notifications.
        getTalkRequestsUseCase.executeBy({
            talkRequests.clear()
            talkRequests.addAll(it)
            talkRequests.sortWith(talkRequestComparator)
            Timber.tag("talk_requests").d(talkRequests.map { Triple(it.status.isAvailableForCall, it.sort, it.created.toMillis(false) / 1000) }.joinToString { it.toString() })
            changeState(State.Loaded)

            listener?.itemSetChanged()
            if (!isRequestsLoadedOnce && checkedRequestId != null) {
                val checkedRequest = talkRequests.firstOrNull { it.id == checkedRequestId }

                if (checkedRequest == null) {
                    listener?.showUserDeclinedRequestError()
                } else {
                    listener?.expandRequestList()
                }
            }

            isRequestsLoadedOnce = true
            // Runs after isRequestsLoadedOnce is set so that a missing checked id falls back to
            // the first row.
            checkRequest()
        }, {
            changeState(State.Error)
        })
    }

    /**
     * If the checked id is null or no longer listed, the first row becomes checked; with an empty
     * list nothing happens. Otherwise the listener is only re-notified.
     */
    private fun checkRequest() {
        val checkedRequest = talkRequests.firstOrNull { it.id == checkedRequestId }

        if (checkedRequest == null) {
            talkRequests.firstOrNull()?.let { changeCheckedRequest(it) }
        } else {
            notifyAboutCheckedRequestChanged(checkedRequest)
        }
    }

    /**
     * Clears the rows at once. Outside the Loading state, the previous request subscription is
     * cancelled before a fresh load starts; during Loading, the pending load is kept.
     */
    internal fun onConnectionResetEvent(event: ConnectionResetEvent) {
        talkRequests.clear()
        listener?.itemSetChanged()

        if (currentState != State.Loading) {
            getTalkRequestsUseCase.unsubscribe()
        }
        loadRequests()
    }

    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        event.jsonObject.getId()
    }

    /**
     * Re-checking the same id is a no-op. Otherwise the old row and then the new row are refreshed
     * so that both redraw their checked state.
     */
    private fun changeCheckedRequest(request: TalkRequest) {
        if (request.id == checkedRequestId) return

        notifyAboutCheckedRequestChanged(request)

        val checkedRequestIndex = talkRequests.indexOfFirst { it.id == checkedRequestId }.takeIf { it >= 0 }
        checkedRequestIndex?.let {
            listener?.itemChanged(it)
        }

        checkedRequestId = request.id
        listener?.itemChanged(talkRequests.indexOf(request))
    }

    /**
     * A created event whose id is already listed is handled like an update: it is replaced in
     * place, moved only if its availability flipped, and no vibration follows.
     */
    internal fun onTalkRequestCreatedEvent(request: TalkRequest) {
        removeRequestsInTalkRequestsManager()

        val position = talkRequests.indexOfFirst { it.id == request.id }
        if (position >= 0) {
            val oldRequestStatus = talkRequests[position].status
            talkRequests[position] = request

            if (request.status.isAvailableForCall != oldRequestStatus.isAvailableForCall) {
                moveRequestFromPositionToNewOne(request, position)
            } else {
                listener?.itemChanged(position)
            }

            if (request.id == checkedRequestId) {
                notifyAboutCheckedRequestChanged(request)
            }
            return
        }

        // A new row is inserted at its ordered slot, may become the checked row through
        // checkRequest, and triggers a vibration.
        val index = getRequestPositionToInsert(request)
        talkRequests.add(index, request)
        Timber.tag("talk_requests").d(talkRequests.map { Triple(it.status.isAvailableForCall, it.sort, it.created.toMillis(false) / 1000) }.joinToString { it.toString() })
        listener?.itemInserted(index)

        checkRequest()
        notifyAboutIncomingRequest()
    }

    /**
     * Finds the first row in the same availability group that should follow the request: with both
     * sorts present, one with a higher sort; otherwise one created earlier. The request itself is
     * skipped by id. For example, available sorts [1, 3] and a new sort 2 give index 1.
     */
    private fun getRequestPositionToInsert(request: TalkRequest): Int {
        var position: Int? = talkRequests.indexOfFirst {
            if (it.status.isAvailableForCall == request.status.isAvailableForCall
                    && (if (it.sort != null && request.sort != null) it.sort!! > request.sort!! else it.created.before(request.created))
                    && it.id != request.id) {
                true
            } else false
        }.takeIf { it >= 0 }

        if (position != null) return position

        // With no such row, an available request goes right after the last available row, for
        // example index 3 when rows 0–2 are available; an unavailable one goes to the end.
        return if (request.status.isAvailableForCall) {
            val lastAvailableIndex = talkRequests.indexOfLast { it.status.isAvailableForCall && it.id != request.id }
            lastAvailableIndex + 1
        } else {
            talkRequests.size
        }
    }

    /**
     * Only an availability flip moves the row; a changed sort or creation time alone keeps its
     * position. Unknown ids are ignored.
     */
    internal fun onTalkRequestUpdated(request: TalkRequest) {
        val position = talkRequests.indexOfFirst { it.id == request.id }

        if (position < 0) return

        val oldRequestStatus = talkRequests[position].status
        talkRequests[position] = request
        if (request.status.isAvailableForCall != oldRequestStatus.isAvailableForCall) {
            moveRequestFromPositionToNewOne(request, position)
        } else {
            listener?.itemChanged(position)
        }

        if (request.id == checkedRequestId) {
            notifyAboutCheckedRequestChanged(request)
        }
    }

    /**
     * Patches the stored object in place from the JSON through populateFromJson, then follows the
     * same move-or-refresh rule as onTalkRequestUpdated.
     */
    internal fun onTalkRequestUpdatedEvent(jsonObject: JsonObject) {
        val position = talkRequests.indexOfFirst { it.id == jsonObject.getId() }
        if (position < 0) return

        val request = talkRequests[position]
        val oldRequestStatus = request.status
        request.populateFromJson(jsonObject, gson)

        if (request.status.isAvailableForCall != oldRequestStatus.isAvailableForCall) {
            moveRequestFromPositionToNewOne(request, position)
        } else {
            listener?.itemChanged(position)
        }

        if (request.id == checkedRequestId) {
            notifyAboutCheckedRequestChanged(request)
        }
    }

    private fun removeRequest(talkRequestId: String?) {
        val position = talkRequests.indexOfFirst { it.id == talkRequestId }.takeIf { it >= 0 }
        position?.let {
            // Read before removal because the replacement choice depends on the removed row's
            // availability.
            val isRemovedRequestAvailable = talkRequests[it].status.isAvailableForCall
            talkRequests.removeAt(position)

            listener?.itemRemoved(position)

            if (talkRequestId == checkedRequestId) {
                // Prefer the nearest available request above, otherwise the one now at the same position
                val newSelectedPosition = (if (isRemovedRequestAvailable) {
                    // Example: with [A0, A1, A2, A3, U4], removing checked A2 leaves A3 at index
                    // 2, which is picked. Removing a checked unavailable row picks min(lastIndex,
                    // position), and an empty list picks nothing.
                    talkRequests.indexOfLast { it.status.isAvailableForCall && talkRequests.indexOf(it) <= position }
                } else -1)
                        .takeIf { it >= 0 }
                        ?: minOf(talkRequests.lastIndex, position).takeIf { it >= 0 }
                newSelectedPosition?.let { changeCheckedRequest(talkRequests[newSelectedPosition]) }
            }
        }
    }

    internal fun onTalkRequestRemovedEvent(talkRequestId: String) {
        removeRequest(talkRequestId)
    }

    /**
     * filter takes a snapshot, and the position is looked up again for each request because an
     * earlier move can shift the later ones.
     */
    internal fun onTalkRequestGiverUpdatedEvent(event: TalkRequestGiverUpdatedEvent) {
        val relatedTalkRequests = talkRequests.filter { it.author.id == event.userId }
        relatedTalkRequests.forEach { request ->
            val position = talkRequests.indexOf(request)
            val talkRequest = talkRequests[position]
            val oldTalkRequestStatus = talkRequest.status
            talkRequest.status = event.status

            if (talkRequest.status.isAvailableForCall != oldTalkRequestStatus.isAvailableForCall) {
                moveRequestFromPositionToNewOne(talkRequest, position)
            } else {
                listener?.itemChanged(position)
            }

            if (request.id == checkedRequestId) {
                notifyAboutCheckedRequestChanged(request)
            }
        }
    }

    private fun notifyAboutCheckedRequestChanged(request: TalkRequest) {
        listener?.changeCheckedRequest(request)
    }

    /**
     * The flag is set before the call, and both outcomes clear it and hide the progress. Only the
     * giver_unavailable error shows a dialog; other errors are silent.
     */
    private fun acceptRequest(request: TalkRequest) {
        acceptingTalkRequestInProgress = true
        listener?.showAcceptingRequestProgress(true)

        approveTalkRequestUseCase.init(request.topic.id, request.author.id)
        approveTalkRequestUseCase.executeBy(onNext = { response ->
            acceptingTalkRequestInProgress = false
            listener?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)
            acceptRequestSuccess(request, response)
        }, onError = {
            acceptingTalkRequestInProgress = false
            listener?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)

            if ((it as? ApiErrorException)?.apiError?.error == "giver_unavailable") {
                listener?.showTalkRequestUnavailableDialog(request)
            }
        })
    }

    private fun acceptRequestSuccess(request: TalkRequest, response: StartTalkResponse) {
        // The approve has already succeeded here, but with an active talk no second session
        // starts.
        if (talkSessionManager.hasActiveTalk) {
            listener?.showAlreadyIsInCallDialog()
            return
        }

        val talkData = PrivateTalkData(
                role = TalkRole.ASKER,
                contentType = TalkContentType.TOPIC,
                contentId = request.topic.id,
                partner = request.author,
                title = request.topic.title,
                icon = request.topic.presetTopic?.buildIconUrl("dark")
        )

        val talkToken = talkSessionManager.startPrivateTalk(profile, talkData, response.voipHost, response.callstring, response.lostcallTimeout)
        // A null token leaves isStartingCall false and opens nothing.
        if (talkToken != null) {
            isStartingCall = true
            listener?.openDialerScreen(talkData)
        }
    }

    private fun startTimer() {
        stopTimer()

        // Ticks right away and then every second on the computation scheduler, and is observed on
        // the main thread, so list changes stay on the main thread.
        timerSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // filter copies the matches, so removeRequest can change the list during
                    // forEach, and each expired row gets its notification and reselection.
                    talkRequests
                            .filter { it.expired.toMillis(false) < System.currentTimeMillis() }
                            .forEach { removeRequest(it.id) }
                    // The countdown refresh is requested only while the checked request is still
                    // listed.
                    talkRequests.find { it.id == checkedRequestId }?.let {
                        listener?.updateCheckedRequestExpiredTime()
                    }
                }
    }

    private fun stopTimer() {
        timerSubscription?.unsubscribe()
    }

    private fun notifyAboutIncomingRequest() {
        // Vibrates for 300 ms, and only while a listener is attached.
        listener?.let { vibrate() }
    }

    private fun vibrate() {
        vibrator.vibrate(300L)
    }

    private fun showActualContentView() {
        listener?.requestsStateChanged(currentState)
    }

    /**
     * Every state change is pushed to the listener, if one is attached, as it happens.
     */
    private fun changeState(state: State) {
        currentState = state
        listener?.requestsStateChanged(state)
    }

    /**
     * Has no body, so the calls from start and from onTalkRequestCreatedEvent leave the list
     * unchanged.
     */
    private fun removeRequestsInTalkRequestsManager() {
    }
}
