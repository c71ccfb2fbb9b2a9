/*
 * Declares a talk-request list manager that drives a UI Listener. The manager is started with a
 * listener and an optional gravity string, and reports loading through the four-value State. It
 * pushes list contents and item-level changes back to that listener, along with dialog, navigation
 * and permission prompts. Subscribe, unsubscribe and selection actions flow in through the
 * manager's own methods and the inherited DetailedTalkRequestActionsListener.
 */
package com.brirelor.wakiex.presentation.requests

import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener

interface TalkRequestManager : DetailedTalkRequestActionsListener {

    /**
     * Load status handed to Listener.requestsStateChanged; the objects carry no data, so details
     * of an Error must come from elsewhere.
     */
    sealed class State {
        object Uninitialized : State()
        object Loading : State()
        object Loaded : State()
        object Error : State()
    }

    interface Listener {
        fun changeCheckedRequest(request: TalkRequest)
        fun requestsStateChanged(state: State)

        fun setRequests(requests: List<TalkRequest>)
        fun clearRequests()

        /**
         * Position-based notifications let the listener update single rows, while itemSetChanged
         * covers a change to all data and setRequests/clearRequests replace the list itself.
         */
        fun itemInserted(position: Int)
        fun itemMoved(fromPosition: Int, toPosition: Int)
        fun itemChanged(position: Int)
        fun itemSetChanged() // changes all data
        fun itemRemoved(position: Int)

        fun showUnsubscribeFromTalkRequestDialog(request: TalkRequest)
        fun showSubscribeToTalkRequestDialog(request: TalkRequest)
        fun showTalkRequestUnavailableDialog(request: TalkRequest)
        fun checkIfCanSubscribeToTalkRequest(request: TalkRequest)
        fun updateCheckedRequestExpiredTime()
        fun showAcceptingRequestProgress(show: Boolean)
        fun showUserDeclinedRequestError()
        fun showAlreadyIsInCallDialog()
        fun showCallNotAvailableMessage(user: User)
        fun openDialerScreen(data: PrivateTalkData)
        fun openUserScreen(user: User)

        fun expandRequestList()

        /**
         * Work that needs the microphone is passed in as the callback, so it runs only through the
         * listener's permission check.
         */
        fun checkMicPermissions(callback: () -> Unit)
    }

    fun initialize()
    fun start(listener: Listener, gravity: String?)
    /**
     * stop receives the listener so an implementation can detach the same one given to start.
     */
    fun stop(listener: Listener)
    fun retryLoad()

    fun requestSelected(request: TalkRequest)

    fun subscribeToTalkRequest(request: TalkRequest)
    fun unsubscribeFromTalkRequest(request: TalkRequest)
    fun talkRequestUnavailableSubscribeClicked(request: TalkRequest)

    /**
     * Requests are counted in two separate groups, offline and online.
     */
    fun getOfflineRequestCount(): Int
    fun getOnlineRequestCount(): Int
}
