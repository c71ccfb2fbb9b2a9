/*
 * Presenter base that keeps an in-memory, sorted list of talk requests, either for one topic or
 * for all topics, and mirrors every change to the view through fine-grained item callbacks. On the
 * first attach it reads the local profile and takeoff status and loads the list. It also
 * subscribes to created, updated, removed, giver-updated and connection-reset events, which patch
 * the list in place. One "checked" request id is tracked and moved to a neighbouring item whenever
 * the checked one disappears. While resumed, a one-second timer drops expired requests, and new
 * arrivals trigger sound or vibration according to the ringer mode; subclasses decide what first
 * start and a successful accept do.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestStatus
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.talk.IBaseTalkRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.IBaseTalkRequestsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.min

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * A null topicId means requests from all topics are shown and all notifications are cleared.
 * checkedRequestId is the initially selected request and is replaced as the selection moves.
 */
abstract class BaseTalkRequestsPresenter<VIEW : IBaseTalkRequestsView>(
        private val getTalkRequestsUseCase: GetTalkRequestsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val declineTalkRequestUseCase: DeclineTalkRequestUseCase,
        private val approveTalkRequestUseCase: ApproveTalkRequestUseCase,
        protected val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getTalkRequestCreatedEventsUseCase: GetTalkRequestCreatedEventsUseCase,
        private val getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
        private val getTalkRequestRemovedEventsUseCase: GetTalkRequestRemovedEventsUseCase,
        private val getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val gson: Gson,
        protected val navigationManager: INavigationManager,
        private val talkRequestsManager: ITalkRequestNotificationManager,
        private val vibrator: Vibrator,
        private val audioManager: AudioManager,
        private val topicId: String?,
        private var checkedRequestId: String?)
    : MvpPresenter<VIEW>(), IBaseTalkRequestsPresenter<VIEW> {

    protected lateinit var profile: Profile
    /**
     * Set when the local profile use case delivers null; it is read right after that call to
     * decide whether to leave for the splash screen.
     */
    private var profileInvalid: Boolean = false
    /**
     * Assigned on the first attach and read on every attach for the request expiry value, so it
     * must be set before the first read below.
     */
    protected lateinit var takeoffStatus: TakeoffStatus

    private var timerSubscription: Subscription? = null
    private var firstStart: Boolean = true
    /**
     * Guards loadRequests against overlapping loads; on a later attach it also decides whether the
     * loader is shown again.
     */
    private var loadingInProgress: Boolean = false
    private var listLoadError: Boolean = false
    /**
     * Lets only the first successful load check that the initially checked request still exists.
     */
    private var isRequestsLoadedOnce: Boolean = false

    /**
     * While an approve call is running, accept and decline clicks are ignored so a second action
     * cannot start.
     */
    protected var acceptingTalkRequestInProgress: Boolean = false
        private set

    private var isResumed: Boolean = false
    private var mediaPlayer: MediaPlayer? = null

    private val talkRequests = ArrayList<TalkRequest>()

    /**
     * Orders requests available for a call before unavailable ones, then newest first within each
     * group. Example: an available request from 10:00 sorts before an unavailable one from 11:00,
     * and an available one from 11:00 sorts before an available one from 10:00. Equal creation
     * millis compare as 0.
     */
    private val talkRequestComparator = Comparator<TalkRequest> { request1, request2 ->
        when {
            request1.status.isAvailableForCall && !request2.status.isAvailableForCall -> -1
            !request1.status.isAvailableForCall && request2.status.isAvailableForCall -> 1
            request1.created.toMillis(false) == request2.created.toMillis(false) -> 0
            request1.created.after(request2.created) -> -1
            else -> 1
        }
    }

    /**
     * The first attach performs all setup and event subscriptions once. Later attaches only
     * restore the loader, error or list state from the flags, so a recreated view shows what the
     * presenter already holds.
     */
    override fun onViewAttached() {
        view?.setItems(talkRequests)

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(
                    {
                        if (it == null) {
                            profileInvalid = true
                        } else {
                            this.profile = it
                        }
                    })
            // Returning here also skips the takeoffStatus read further down, which would otherwise
            // hit an unset value.
            if (profileInvalid) {
                view?.openSplashScreen()
                return
            }

            getLocalTakeoffStatusUseCase.executeBy(
                    { takeoffStatus = it!! })

            loadRequests()
            // Notifications for requests this screen is about to show are cleared, covering either
            // the single topic or all of them.
            removeRequestsInTalkRequestsManager()

            getTalkRequestCreatedEventsUseCase.executeBy(
                    ::onTalkRequestCreatedEvent)
            getTalkRequestUpdatedEventsUseCase.executeBy(
                    ::onTalkRequestUpdatedEvent)
            getTalkRequestRemovedEventsUseCase.executeBy(
                    ::onTalkRequestRemovedEvent)
            getTalkRequestGiverUpdatedEventsUseCase.executeBy(
                    ::onTalkRequestGiverUpdatedEvent)
            getConnectionResetEventsUseCase.executeBy(
                    ::onConnectionResetEvent)

            onFirstStart()
        } else if (loadingInProgress && talkRequests.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }

        view?.setTalkRequestExpire(takeoffStatus.talkRequestExpire)

        // Re-sends the checked request to the view, or selects the first item if the stored id is
        // no longer in the list.
        checkRequest()

        view?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)
    }

    protected abstract fun onFirstStart()
    protected abstract fun acceptRequestSuccess(talkRequest: TalkRequest, response: StartTalkResponse)

    /**
     * Releases the use case subscriptions and the media player; the presenter is not reused after
     * this.
     */
    override fun onDestroy() {
        getTalkRequestsUseCase.unsubscribe()
        approveTalkRequestUseCase.unsubscribe()
        getTalkRequestCreatedEventsUseCase.unsubscribe()
        getTalkRequestUpdatedEventsUseCase.unsubscribe()
        getTalkRequestRemovedEventsUseCase.unsubscribe()
        getTalkRequestGiverUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        stopMediaPlayerIfNeeded()
    }

    /**
     * The expiry timer runs only while resumed, and isResumed also gates the sound and vibration
     * for new requests.
     */
    override fun onResume() {
        isResumed = true
        startTimer()
    }

    override fun onPause() {
        isResumed = false
        stopTimer()
    }

    override fun itemClicked(entity: TalkRequest) {
        changeCheckedRequest(entity)
    }

    override fun retryLoadClicked() {
        loadRequests()
    }

    override fun loadMore() {
        // do nothing
    }

    /**
     * The request is removed locally at once without waiting for the server, and both the result
     * and any error of the decline call are ignored.
     */
    override fun declineClicked(talkRequest: TalkRequest) {
        if (acceptingTalkRequestInProgress) return

        declineTalkRequestUseCase.init(talkRequest.topic.id, talkRequest.author.id)
        declineTalkRequestUseCase.executeBy(
                {
                    /* do nothing */
                },
                {
                    /* do nothing */
                })
        removeRequest(talkRequest.id)
    }

    override fun acceptClicked(talkRequest: TalkRequest) {
        if (acceptingTalkRequestInProgress) return

        // Only the exact AVAILABLE status proceeds. The accept itself runs only from the view's
        // microphone-permission callback.
        if (talkRequest.status == TalkRequestStatus.AVAILABLE) {
            view?.checkMicPermissions({ acceptRequest(talkRequest) })
        } else {
            view?.showCallNotAvailableMessage(talkRequest.author.name!!)
        }
    }

    override fun subscriptionButtonClicked(request: TalkRequest) {
        // The request screens have no subscription action.
    }

    /**
     * A request already in flight makes this a no-op, so the caller relies on that load's result.
     */
    private fun loadRequests() {
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        view?.showItemsLoader()

        getTalkRequestsUseCase.init(topicId)
        // On success the whole list is replaced and resorted, so any events applied before this
        // point are overwritten by the server snapshot.
        getTalkRequestsUseCase.executeBy({
            loadingInProgress = false

            talkRequests.clear()
            talkRequests.addAll(it)
            talkRequests.sortWith(talkRequestComparator)

            view?.showList()
            view?.itemSetChanged()

            // An initially checked id that is missing from the first load is reported as declined
            // by the user; checkRequest below then selects the first item instead.
            if (!isRequestsLoadedOnce) {
                if (checkedRequestId != null) {
                    talkRequests.find({ it.id == checkedRequestId }) ?: run {
                        view?.showUserDeclinedRequestError()
                    }
                }
            }

            isRequestsLoadedOnce = true

            checkRequest()
        }, {
            loadingInProgress = false
            listLoadError = true

            view?.showItemsLoadError()
        })
    }

    /**
     * Events for other topics are dropped when a topic is set. A known id is treated as an update;
     * an unknown id is inserted at its sorted slot and announced with sound or vibration.
     */
    private fun onTalkRequestCreatedEvent(request: TalkRequest) {
        if (topicId != null && topicId != request.topic.id) return

        removeRequestsInTalkRequestsManager()

        val index = talkRequests.indexOfFirst { it.id == request.id }
        if (index >= 0) {
            val prevAcceptable = talkRequests[index].status

            talkRequests[index] = request

            // Creation time does not change, so the item must move only when it switches between
            // the available and unavailable groups; otherwise it is redrawn in place.
            if (request.status.isAvailableForCall != prevAcceptable.isAvailableForCall) {
                moveRequestFromPositionToNewOne(request, index)
            } else {
                view?.itemChanged(index)
            }

            if (request.id == checkedRequestId) {
                notifyAboutCheckedRequestChanged(request)
            }
        } else {
            val indexToInsert = getRequestPositionToInsert(request)

            talkRequests.add(indexToInsert, request)
            view?.itemInserted(indexToInsert)

            checkRequest()

            notifyAboutIncomingRequest()
        }
    }

    /**
     * The existing object is patched from JSON in place, so the view's list sees the new fields.
     * Ids not in the list are ignored, not inserted.
     */
    private fun onTalkRequestUpdatedEvent(json: JsonObject) {
        val index = talkRequests.indexOfFirst { it.id == json.getId() }
        if (index >= 0) {
            val request = talkRequests[index]
            val prevAcceptable = request.status

            request.populateFromJson(json, gson)

            if (request.status.isAvailableForCall != prevAcceptable.isAvailableForCall) {
                moveRequestFromPositionToNewOne(request, index)
            } else {
                view?.itemChanged(index)
            }

            if (request.id == checkedRequestId) {
                notifyAboutCheckedRequestChanged(request)
            }
        }
    }

    /**
     * With an empty list nothing is selected and the stored id is left as it was.
     */
    private fun checkRequest() {
        val checkedRequest = talkRequests.find({ it.id == checkedRequestId })
        if (checkedRequest == null) {
            val firstRequest = talkRequests.firstOrNull()
            firstRequest?.let { changeCheckedRequest(it) }
        } else {
            notifyAboutCheckedRequestChanged(checkedRequest)
        }
    }

    private fun onTalkRequestRemovedEvent(requestId: String) {
        removeRequest(requestId)
    }

    /**
     * Every request by that author gets the event's status, and each one whose availability flips
     * is moved to the other group.
     */
    private fun onTalkRequestGiverUpdatedEvent(event: TalkRequestGiverUpdatedEvent) {
        val requests = talkRequests.filter { it.author.id == event.userId }

        for (request in requests) {
            // The request came from this list, so indexOf finds it and the index is never -1 here.
            val index = talkRequests.indexOf(request)
            val r = talkRequests[index]
            val prevAcceptable = r.status
            r.status = event.status

            if (r.status.isAvailableForCall != prevAcceptable.isAvailableForCall) {
                moveRequestFromPositionToNewOne(r, index)
            } else {
                view?.itemChanged(index)
            }

            if (request.id == checkedRequestId) {
                notifyAboutCheckedRequestChanged(request)
            }
        }
    }

    /**
     * Selecting the current id again does nothing. Otherwise the view is told about the new
     * selection, and both the old row (if still present) and the new row are refreshed so the
     * highlight moves.
     */
    private fun changeCheckedRequest(newRequest: TalkRequest) {
        if (newRequest.id == checkedRequestId) return

        notifyAboutCheckedRequestChanged(newRequest)

        val index = talkRequests.indexOfFirst { it.id == checkedRequestId }
        if (index >= 0) {
            view?.itemChanged(index)
        }

        checkedRequestId = newRequest.id
        view?.itemChanged(talkRequests.indexOf(newRequest))
    }

    private fun notifyAboutCheckedRequestChanged(newRequest: TalkRequest) {
        view?.changeCheckedRequest(newRequest)
    }

    /**
     * Returns the slot that keeps the comparator order: before the first same-group item created
     * earlier than this one. Example with [avail 12:00, avail 10:00, unavail 11:00]: a new
     * available 11:00 goes to 1, an available 09:00 to 2, an unavailable 09:00 to 3. The id check
     * keeps a moving item from matching itself.
     */
    private fun getRequestPositionToInsert(requestToPlace: TalkRequest): Int {
        val nextIndex = talkRequests.indexOfFirst {
            it.status.isAvailableForCall == requestToPlace.status.isAvailableForCall &&
                    it.created.before(requestToPlace.created) &&
                    it.id != requestToPlace.id
        }

        return if (nextIndex >= 0) {
            nextIndex
        } else {
            if (requestToPlace.status.isAvailableForCall) {
                val previousIndex = talkRequests.indexOfLast {
                    it.status.isAvailableForCall == requestToPlace.status.isAvailableForCall &&
                            it.id != requestToPlace.id
                }
                // With no available items, indexOfLast gives -1, so an available request goes to
                // index 0.
                previousIndex + 1
            } else {
                talkRequests.size
            }
        }
    }

    /**
     * The target slot is computed before removal. Removing an earlier item shifts later slots down
     * by one, so a target after the old position is decremented. Example: moving from 0 with a
     * target of 3 inserts at 2.
     */
    private fun moveRequestFromPositionToNewOne(request: TalkRequest, position: Int) {
        var newIndex = getRequestPositionToInsert(request)

        talkRequests.removeAt(position)
        newIndex -= if (newIndex > position) 1 else 0
        talkRequests.add(newIndex, request)

        view?.itemMoved(position, newIndex)
        view?.itemChanged(newIndex)
    }

    /**
     * If the removed item was checked, a replacement is chosen. For an available item this is the
     * last available one at or before the removed slot, which keeps the selection in the available
     * group. Example: [a0, a1, u2] with a1 removed leaves [a0, u2], and a0 is chosen. Otherwise
     * the item now at the same slot, or the new last item, is chosen; an empty list leaves nothing
     * checked.
     */
    private fun removeRequest(requestId: String) {
        val index = talkRequests.indexOfFirst { it.id == requestId }

        if (index >= 0) {
            val isRequestOnline = talkRequests[index].status.isAvailableForCall

            talkRequests.removeAt(index)
            view?.itemRemoved(index)

            if (requestId == checkedRequestId) {
                var nextIndex = -1

                if (isRequestOnline) {
                    nextIndex = talkRequests.indexOfLast {
                        it.status.isAvailableForCall && talkRequests.indexOf(it) <= index
                    }
                }

                if (nextIndex < 0) {
                    nextIndex = min(talkRequests.lastIndex, index)
                }

                if (nextIndex >= 0) {
                    changeCheckedRequest(talkRequests[nextIndex])
                }
            }
        }
    }

    /**
     * Both the success and error paths clear the flag and update the progress indicator; only
     * success hands the response to the subclass.
     */
    private fun acceptRequest(talkRequest: TalkRequest) {
        acceptingTalkRequestInProgress = true
        view?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)

        approveTalkRequestUseCase.init(talkRequest.topic.id, talkRequest.author.id)
        approveTalkRequestUseCase.executeBy(
                {
                    acceptingTalkRequestInProgress = false

                    view?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)
                    acceptRequestSuccess(talkRequest, it)
                },
                {
                    acceptingTalkRequestInProgress = false

                    view?.showAcceptingRequestProgress(acceptingTalkRequestInProgress)
                })
    }

    /**
     * The list is emptied before reloading. A load already in flight is left running and
     * loadRequests returns early, so that result repopulates the list; otherwise the old
     * subscription is dropped first.
     */
    private fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        talkRequests.clear()
        view?.itemSetChanged()

        if (!loadingInProgress) {
            getTalkRequestsUseCase.unsubscribe()
        }

        loadRequests()
    }

    private fun removeRequestsInTalkRequestsManager() {
        if (topicId == null) {
            talkRequestsManager.removeAllNotifications()
        } else {
            talkRequestsManager.removeAllNotificationsForTopic(topicId)
        }
    }

    /**
     * Stopping first avoids two timers after repeated resumes. The first tick is immediate, and
     * ticks are observed on the main thread so list changes happen on the same thread as the event
     * handlers. filter builds a separate list, so removeRequest can change talkRequests while that
     * list is iterated.
     */
    private fun startTimer() {
        stopTimer()
        timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS,
                Schedulers.computation())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    talkRequests
                            .filter { it.expired.toMillis(false) < System.currentTimeMillis() }
                            .forEach { removeRequest(it.id) }

                    // The countdown refresh is sent only while the checked request still exists.
                    if (talkRequests.any { it.id == checkedRequestId }) {
                        view?.updateCheckedRequestExpiredTime()
                    }
                }
    }

    private fun stopTimer() {
        timerSubscription?.unsubscribe()
    }

    /**
     * Silent ringer mode and a paused screen produce neither sound nor vibration.
     */
    private fun notifyAboutIncomingRequest() {
        if (!isResumed) return

        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> {
                vibrate()
            }
            AudioManager.RINGER_MODE_NORMAL -> {
                playIncomingRequestSound()
                vibrate()
            }
        }
    }

    /**
     * A creation failure is logged and leaves the player null, and playSound then plays nothing.
     */
    private fun createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            }
        }
    }

    /**
     * Open so subclasses can choose another sound or none.
     */
    protected open fun playIncomingRequestSound() {
        playSound(R.raw.knocking_door)
    }

    private fun vibrate() {
        vibrator.vibrate(VIBRATION_DURATION_MILLIS)
    }

    /**
     * reset lets the same player be reused after an earlier playback. prepare runs synchronously
     * on the calling thread, and an IOException only logs a warning.
     */
    private fun playSound(soundRes: Int) {
        createMediaPlayerIfNeeded()
        mediaPlayer?.let {
            try {
                it.reset()
                it.setDataSource(App.get(), Assets.getUriFromRawResId(soundRes))
                it.prepare()
                it.start()
            } catch (e: IOException) {
                Timber.w(e, "Failed to prepare MediaPlayer.")
            }
        }
    }

    /**
     * Nulling the field lets a later playSound create a fresh player instead of using a released
     * one.
     */
    private fun stopMediaPlayerIfNeeded() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        /**
         * Length of the single vibration pulse for an incoming request, in milliseconds.
         */
        private const val VIBRATION_DURATION_MILLIS: Long = 300
    }
}
