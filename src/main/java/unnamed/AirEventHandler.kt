/*
 * Dispatches one incoming event, chosen by handlerId, to one of three presenter types held as the
 * callable's receiver. Branches 0–11 update AirPresenter2's air state, 12–20 keep
 * AirSpeakersPresenter's speaker list in step, and 21–28 plus the fallback branch update
 * ClubChatPresenter's club, reactions and message lists. Each branch casts p0 to its event type
 * and the receiver to its presenter, then drops events whose id does not match what the presenter
 * shows. It mutates the shared objects in place and then tells the view or state holder. The
 * receiver's type must match the range handlerId falls in, or the cast throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.presentation.clubair.SpeakerStatus as ListenerRole

/**
 * The first six constructor arguments go straight to FunctionReferenceImpl, so the receiver passed
 * there is the presenter reached through this.receiver in every branch. handlerId is fixed per
 * instance and selects the branch.
 */
class AirEventHandler(
    arity: Int, receiverInfo: Any?, owner: Class<*>, name: String, sig: String, flags: Int,
    @JvmField val handlerId: Int
) : FunctionReferenceImpl(arity, receiverInfo, owner, name, sig, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // Any handlerId outside 0–28 falls through to the else branch, which treats p0 as a club
        // JSON update for a chat presenter.
        when (handlerId) {
            0 -> {
                // Only the argument and receiver types are checked; the event is otherwise ignored here
                p0 as UserAirConnectedEvent
                this.receiver as AirPresenter2
            }
            1 -> {
                val event = p0 as UserAirConnectedEvent
                val presenter = this.receiver as AirPresenter2

                val loadedState = presenter.stateHolder.state as? LoadedAirState
                // The safe cast gives null for any state other than LoadedAirState, so this
                // comparison then passes only if event.airId is itself null.
                if (event.airId != loadedState?.clubAir?.air?.id) return
                val state = presenter.stateHolder.state
                if (state is LoadedAirState) {
                    // The new ActiveAirState keeps only clubAir and speakers, so the loaded
                    // state's role is not carried over.
                    val activeState = ActiveAirState(
                        clubAir = state.clubAir,
                        speakers = state.speakers
                    )
                    presenter.updateState(activeState)
                }
                // A reconnect is issued only when a connection already exists; a disconnected
                // presenter is left as it is.
                if (presenter.connectionState is ConnectedState) {
                    presenter.reconnect()
                }
            }
            2 -> {
                val event = p0 as ConnectionResetEvent?
                val presenter = this.receiver as AirPresenter2

                // A connection reset fully resets the presenter; the event's contents are not
                // read.
                presenter.reset()
            }
            3 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirPresenter2

                // Club updates for any other club are ignored; the matching club is then updated
                // in place from the JSON.
                if (presenter.club.id != EmojiUtils.extractId(jsonObject)) return

                presenter.club.populateFromJson(jsonObject, presenter.resourceManager)
            }
            4 -> {
                val jsonObject = p0 as UserClub
                val presenter = this.receiver as AirPresenter2

                // The user's club membership object is replaced whole, not merged, when it belongs
                // to the shown club.
                if (presenter.club.id != jsonObject.clubId) return

                presenter.club.userClub = jsonObject
            }
            5 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirPresenter2

                // With no current userClub the left side is null, and the safe call below then
                // does nothing even if the ids compare equal.
                if (presenter.club.userClub?.id != EmojiUtils.extractId(jsonObject)) return

                presenter.club.userClub?.populateFromJson(jsonObject, presenter.resourceManager)
            }
            6 -> {
                val id = p0 as String
                val presenter = this.receiver as AirPresenter2

                // The membership is cleared only when the removed id matches the one currently
                // held.
                if (presenter.club.userClub?.id != id) return
                presenter.club.userClub = null
            }
            7 -> {
                val air = p0 as Air
                val presenter = this.receiver as AirPresenter2
                val state = presenter.stateHolder.state
                // All air branches require some AirState; other states ignore air events.
                if (state !is AirState) return

                // An air belongs to the shown club when its contentId equals the club id.
                if (air.contentId != presenter.club.id) return
                state.clubAir.air = air

                // A join state has no live air yet, so receiving one moves the screen to
                // ActiveAirState; any other AirState is re-emitted as the same object so observers
                // see the in-place air change.
                if (state is ClubAirJoinState) {
                    val newState = ActiveAirState(
                        clubAir = state.clubAir,
                        speakers = state.speakers
                    )
                    presenter.updateState(newState)
                } else {
                    presenter.updateState(state)
                }
            }
            8 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirPresenter2
                // Events whose JSON carries no id are dropped.
                val id = EmojiUtils.extractId(jsonObject) ?: return
                val state = presenter.stateHolder.state
                if (state !is AirState) return
                if (state.clubAir.air?.id != id) return

                // Only the air currently shown is patched; the same state object is then passed to
                // updateState.
                state.clubAir.air?.populateFromJson(jsonObject, presenter.resourceManager)
                presenter.updateState(state)
            }
            9 -> {
                val id = p0 as String
                val presenter = this.receiver as AirPresenter2
                val state = presenter.stateHolder.state
                if (state !is AirState) return
                if (state.clubAir.air?.id != id) return
                // Removing the air clears it from clubAir and returns to a join state with an
                // empty list and 0.
                state.clubAir.air = null

                presenter.updateState(ClubAirJoinState(state.clubAir, arrayListOf(), 0))
            }
            10 -> {
                val userAir = p0 as UserAir
                val presenter = this.receiver as AirPresenter2
                var state = presenter.stateHolder.state

                if (state !is AirState) return
                if (state.clubAir.air?.id != userAir.airId) return
                // The user's own participation record is attached to the shown air before any role
                // logic runs.
                state.clubAir.air?.userAir = userAir

                // For the local user in a loaded state, the server record's microphone flag is
                // overwritten from the local role; for example, role MIC_OFF sets isMicrophoneOn
                // false and calls stopTalking.
                if (userAir.user.id == presenter.profile.id && state is LoadedAirState) {
                    // local information about mute state must match server info
                    userAir.isMicrophoneOn = state.role == ListenerRole.MIC_ON
                    if (!userAir.isMicrophoneOn) userAir.stopTalking()
                }

                // A pending state becomes loaded once the user's record arrives. Role is picked in
                // order: micOn gives MIC_ON, otherwise canSpeak gives CAN_JOIN, otherwise a
                // SPEAK_REQUESTED status gives REQUESTED, else LISTENER.
                if (state is PendingAirState) {
                    state = LoadedAirState(
                        clubAir = state.clubAir,
                        speakers = state.speakers,
                        role = when {
                            state.micOn -> ListenerRole.MIC_ON
                            userAir.canSpeak() -> ListenerRole.CAN_JOIN
                            userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> ListenerRole.REQUESTED
                            else -> ListenerRole.LISTENER
                        }
                    )
                }
                presenter.updateState(state)
            }
            11 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirPresenter2
                val id = EmojiUtils.extractId(jsonObject) ?: return
                val state = presenter.stateHolder.state
                if (state !is AirState) return
                // id is non-null after the previous step, so a match here also means userAir is
                // non-null, which the !! below relies on.
                if (state.clubAir.air?.userAir?.id != id) return

                val userAir = state.clubAir.air?.userAir!!
                userAir.populateFromJson(jsonObject, presenter.resourceManager)
                if (state is LoadedAirState) { // make sure same roles
                    // Role reconciliation after a server update: a pending speak request always
                    // wins, losing speak rights forces LISTENER, and gaining them moves any
                    // non-microphone role to CAN_JOIN. For example, LISTENER with canSpeak true
                    // and no request becomes CAN_JOIN, while MIC_ON or MIC_OFF are kept.
                    state.role = when {
                        userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> ListenerRole.REQUESTED
                        !userAir.canSpeak() -> ListenerRole.LISTENER
                        state.role !in arrayOf(ListenerRole.MIC_ON, ListenerRole.MIC_OFF) -> ListenerRole.CAN_JOIN
                        else -> state.role
                    }

                    // local information about mute state must match server info
                    userAir.isMicrophoneOn = state.role == ListenerRole.MIC_ON
                    if (!userAir.isMicrophoneOn) userAir.stopTalking()
                }
                presenter.updateState(state)
            }
            12 -> {
                val clubId = p0 as String
                val presenter = this.receiver as AirSpeakersPresenter

                // The incoming string is compared with the presenter's air id; on a match the
                // whole speaker list is reloaded through the fragment.
                if (presenter.air.id != clubId) return
                (presenter.view as ClubAirSpeakersFragment?)?.reloadSpeakers()
            }
            13 -> {
                val userAir = p0 as UserAir
                val presenter = this.receiver as AirSpeakersPresenter

                // The user's own record replaces the air's one and the adapter is refreshed so its
                // rows reflect the change.
                if (presenter.air.id != userAir.airId) return
                presenter.air.userAir = userAir
                presenter.refreshAdapter()
            }
            14 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirSpeakersPresenter
                val id = EmojiUtils.extractId(jsonObject) ?: return
                if (presenter.air.userAir?.id != id) return
                // This branch passes presenter.airAnalytics as the second argument to
                // populateFromJson, where the AirPresenter2 branches pass resourceManager.
                presenter.air.userAir?.populateFromJson(jsonObject, presenter.airAnalytics)
                presenter.refreshAdapter()
            }
            15 -> {
                val airId = p0 as String
                val presenter = this.receiver as AirSpeakersPresenter
                // The user's own record is cleared only when the removed id matches it.
                if (presenter.air.userAir?.id != airId) return
                presenter.air.userAir = null
                presenter.refreshAdapter()
            }
            16 -> {
                val userAir = p0 as UserAir
                val presenter = this.receiver as AirSpeakersPresenter
                val speakers = presenter.speakers
                // Incremental inserts are skipped while loadStarted is set.
                if (presenter.loadStarted) return

                // Existing entries are matched by participation id, so a repeated event updates
                // the row instead of adding a duplicate.
                val existingPos =
                    speakers.indexOfFirst { clubUserAir: Any? -> (clubUserAir as UserAir).id == userAir.id }
                val fragment = (presenter.view as ClubAirSpeakersFragment?)
                if (existingPos >= 0) {
                    speakers[existingPos] = userAir
                    fragment?.adapter3?.notifyItemRangeChanged(existingPos, 1)
                } else {
                    // The current user's entry is placed at the top; others are appended. With
                    // three speakers, another user's entry lands at index 3, which is passed to
                    // onItemsLoaded.
                    if (userAir.user.id == presenter.air.userAir?.user?.id) {
                        speakers.add(0, userAir)
                        fragment?.onItemsLoaded(0)
                    } else {
                        speakers.add(userAir)
                        fragment?.onItemsLoaded(speakers.lastIndex)
                    }
                }
            }
            17 -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as AirSpeakersPresenter
                val speakers = presenter.speakers
                val id = EmojiUtils.extractId(jsonObject)?: return

                val existingPos =
                    speakers.indexOfFirst { clubUserAir: Any? -> (clubUserAir as UserAir).id == id }
                // Updates for speakers not in the list are ignored; a match is patched in place
                // and only that row is redrawn.
                if (existingPos < 0) return

                speakers[existingPos].populateFromJson(jsonObject, presenter.airAnalytics)

                val fragment = (presenter.view as ClubAirSpeakersFragment?)
                fragment?.adapter3?.notifyItemRangeChanged(existingPos, 1)
            }
            18 -> {
                val userAirId = p0 as String
                val presenter = this.receiver as AirSpeakersPresenter
                val speakers = presenter.speakers
                val existingPos =
                    speakers.indexOfFirst { clubUserAir: Any? -> (clubUserAir as UserAir).id == userAirId }
                if (existingPos < 0) return

                // The list entry is removed before the fragment is told, so the adapter's count
                // already matches when onItemRemoved runs.
                speakers.removeAt(existingPos)

                val fragment = (presenter.view as ClubAirSpeakersFragment?)
                fragment?.onItemRemoved(existingPos)
            }
            19 -> {
                val event = p0 as AuthorUpdatedEvent
                val presenter = this.receiver as AirSpeakersPresenter
                val speakers = presenter.speakers

                val id = EmojiUtils.extractId(event.jsonObject) ?: return
                // Author updates match on the nested user id, not the participation id, and only
                // the first matching speaker is updated.
                val pos =
                    speakers.indexOfFirst { clubUserAir: Any? -> (clubUserAir as UserAir).user.id == id }

                if (pos < 0) return


                speakers[pos].user.populateFromJson(event.jsonObject, presenter.airAnalytics)
                (presenter.view as ClubAirSpeakersFragment?)?.adapter3?.notifyItemRangeChanged(
                    pos,
                    1
                )
            }
            20 -> {
                val event = p0 as ConnectionResetEvent?
                val presenter = this.receiver as AirSpeakersPresenter
                (presenter.view as ClubAirSpeakersFragment?)?.reloadSpeakers()
            }
            21 -> {
                val reaction = p0 as ClubChatMessageNeedModReaction
                val presenter = this.receiver as ClubChatPresenter
                val reactions = presenter.needModReactions

                if (reaction.clubId != presenter.club.id) return
                // Reactions are de-duplicated by messageId, so a repeated event leaves the list
                // and counts untouched.
                if (reactions.find { clubReaction: Any? ->
                        (clubReaction as ClubChatMessageNeedModReaction).messageId == reaction.messageId
                    } != null) {
                    // already there
                    return
                } else {
                    // find proper position
                    var pos =
                        reactions.indexOfFirst { clubReaction: Any? -> (clubReaction as ClubChatMessageNeedModReaction).created.before(reaction.created) }
                    if (pos < 0) {
                        reactions.add(reaction)
                    } else {
                        reactions.add(pos, reaction)
                    }
                    presenter.updateNeedReactionCounts()
                }
            }
            22 -> {
                val messageId = p0 as String
                val presenter = this.receiver as ClubChatPresenter
                val reactions = presenter.needModReactions
                // Only the first reaction for the message is removed, and counts are recomputed
                // only when something was removed.
                val existingPos = reactions.indexOfFirst { clubUserAir: Any? -> (clubUserAir as ClubChatMessageNeedModReaction).messageId == messageId }
                if (existingPos >= 0) {
                    reactions.removeAt(existingPos)
                    presenter.updateNeedReactionCounts()
                }
            }
            23 -> {
                val event = p0 as AuthorUpdatedEvent
                val presenter = this.receiver as ClubChatPresenter
                val resourceManager = presenter.resourceManager

                val id = EmojiUtils.extractId(event.jsonObject)?: return

                // The first and last updated positions bound one range notification, which also
                // redraws any unchanged rows in between. Matches at 2 and 5 give
                // notifyItemRangeChanged(2, 4).
                var minUpdatedPos = -1
                var maxUpdatedPos = -1
                presenter.messages.forEachIndexed { pos: Int, message: ClubChatMessage ->
                    if (message.author.id == id) {
                        message.author.populateFromJson(
                            event.jsonObject,
                            resourceManager
                        )
                        if (minUpdatedPos == -1) minUpdatedPos = pos
                        maxUpdatedPos = pos
                    }
                }
                if (minUpdatedPos >= 0) {
                    (presenter.view as ClubChatFragment?)?.itemAdapter?.notifyItemRangeChanged(
                        minUpdatedPos,
                        (maxUpdatedPos - minUpdatedPos + 1)
                    )
                }

                // Pending messages get the same author data but trigger no adapter notification.
                presenter.pendingMessages.forEach { pendingMessage: ClubChatMessage ->
                    if (pendingMessage.author.id == id) {
                        pendingMessage.author.populateFromJson(event.jsonObject, resourceManager)
                    }
                }
            }
            24 -> {
                val event = p0 as ConnectionResetEvent?
                val presenter = this.receiver as ClubChatPresenter
                // Messages are inserted at index 0, so the first valid one is the newest. Up to
                // 1000 later messages are then fetched in ascending order from it, with
                // ClubChatRetryHandler instances 3 and 4 as the two callbacks. If there is no
                // valid message, the latest messages are loaded instead.
                val lastMessage =
                    presenter.messages.firstOrNull { obj: ClubChatMessage -> obj.isValid() } as ClubChatMessage?
                if (lastMessage == null) {
                    presenter.loadLatestMessages(false)
                } else {
                    RequestExecutor.execute(
                        presenter.repository.loadMessages(
                            presenter.club.id,
                            lastMessage.id,
                            null,
                            1000,
                            Direction.ASC
                        ),
                        ClubChatRetryHandler(presenter, 3), ClubChatRetryHandler(presenter, 4)
                    )
                }
            }
            25 -> {
                val counter = p0 as ClubTabCounter
                val presenter = this.receiver as ClubChatPresenter

                if (counter.clubId != presenter.club.id) return

                // The first counter is detected before the field is overwritten.
                val firstUpdate = presenter.unreadCounter == null
                presenter.unreadCounter = counter

                // The unread marker is refreshed while the chat is hidden, and once on the first
                // counter even if visible. The chat is marked read only on that first counter
                // while visible.
                if (!presenter.isVisible || firstUpdate) presenter.updateUnreadMarker(false)
                if (presenter.isVisible && firstUpdate) presenter.markChatAsRead()
            }
            26 -> {
                val message = p0 as ClubChatMessage
                val presenter = this.receiver as ClubChatPresenter
                val pendingMessages = presenter.pendingMessages
                val clubMessages = presenter.messages
                if (message.clubId != presenter.club.id) return

                // A message already present in either list is skipped, so events that repeat after
                // a reload do not duplicate rows.
                if (clubMessages.find { item: Any? -> (item as ClubChatMessage?)?.id == message.id } != null
                    || pendingMessages.find { item: Any? -> (item as ClubChatMessage?)?.id == message.id } != null) {
                    // already received, skip
                    return
                }

                // While refreshing, new messages are held in pendingMessages and the down arrow is
                // activated instead of changing the displayed list. Otherwise the message goes to
                // the top and position 0 is announced.
                if (presenter.isRefreshing) {
                    pendingMessages.add(0, message)
                    (presenter.view as ClubChatFragment?)?.arrowDown3?.isActivated = true
                } else {
                    clubMessages.add(0, message)
                    (presenter.view as ClubChatFragment?)?.onItemsLoaded(0)
                }

                if (presenter.isVisible) presenter.markChatAsRead()
            }
            27 -> {
                val message = p0 as ClubChatMessage
                val presenter= this.receiver as ClubChatPresenter
                val messages= presenter.messages
                val pendingMessages= presenter.pendingMessages
                if (message.clubId != presenter.club.id) return

                // An edited message replaces its old copy at the same index in each list that
                // holds it; only the displayed list notifies the view.
                val pendingUpdatePos =
                    pendingMessages.indexOfFirst { item: Any? -> (item as ClubChatMessage?)!!.id == message.id }
                        .takeIf { it >= 0 }
                if (pendingUpdatePos != null) {
                    pendingMessages.removeAt(pendingUpdatePos)
                    pendingMessages.add(pendingUpdatePos, message)
                }

                val updatePos =
                    messages.indexOfFirst { item: Any? -> (item as ClubChatMessage?)!!.id == message.id }
                        .takeIf { it >= 0 }
                if (updatePos != null) {
                    messages.removeAt(updatePos)
                    messages.add(updatePos, message)
                    (presenter.view as ClubChatFragment?)?.notifyItemChanged(updatePos)
                }
            }
            28 -> {
                val messageId = p0 as String
                val presenter = this.receiver as ClubChatPresenter
                val pendingMessages = presenter.pendingMessages
                val deletedPendingMessages: MutableList<ClubChatMessage> = ArrayList()
                val clubMessages = presenter.messages
                // A deleted message is dropped from both lists, and the view hears only about the
                // displayed position.
                pendingMessages.removeIf { pendingMessage: ClubChatMessage -> pendingMessage.id == messageId }
                val deletePos =
                    clubMessages.indexOfFirst { message: ClubChatMessage -> message.id == messageId }
                        .takeIf { it >= 0 }
                if (deletePos != null) {
                    clubMessages.removeAt(deletePos)
                    (presenter.view as ClubChatFragment?)?.onItemRemoved(deletePos)
                }
                // Pending messages quoting the deleted one are gathered first, then each gets a
                // copy of its quote whose text is the localized not-available string.
                pendingMessages.forEach { pendingMessage: ClubChatMessage ->
                    if (pendingMessage.quote?.id == messageId) {
                        deletedPendingMessages.add(pendingMessage)
                    }
                }
                deletedPendingMessages.forEach { pendingMessage: ClubChatMessage ->
                    val originalQuote = pendingMessage.quote
                    val newQuote: MessageQuote? = originalQuote?.copyWithText(
                        ResourceProvider.getContext()
                            .getString(R.string.chat_message_quote_not_available_text)
                    )
                    pendingMessage.quote = newQuote
                }
                var minUpdatedPos = -1
                var maxUpdatedPos = -1
                // Displayed messages quoting the deleted one get the same replacement quote, and
                // one range covering the first to last changed position is redrawn.
                clubMessages.forEachIndexed { pos: Int, message: ClubChatMessage ->
                    if (message.quote?.id == messageId) {
                        val newQuote: MessageQuote? = message.quote?.copyWithText(
                            ResourceProvider.getContext()
                                .getString(R.string.chat_message_quote_not_available_text)
                        )
                        message.quote = newQuote
                        if (minUpdatedPos == -1) minUpdatedPos = pos
                        maxUpdatedPos = pos
                    }
                }
                if (minUpdatedPos >= 0) {
                    (presenter.view as ClubChatFragment?)?.itemAdapter?.notifyItemRangeChanged(
                        minUpdatedPos,
                        (maxUpdatedPos - minUpdatedPos + 1)
                    )
                }

                val quote = presenter.currentQuote
                // A quote being composed that points at the deleted message is cleared.
                if (quote?.id == messageId) {
                    presenter.setQuote(null)
                }
            }
            else -> {
                val jsonObject = p0 as ClubEvent2
                val presenter = this.receiver as ClubChatPresenter
                val club = presenter.club
                // Fallback branch: the chat's club is patched from JSON only when the ids match,
                // and the send panel's visibility is then recomputed from the updated club.
                if (club.id != EmojiUtils.extractId(jsonObject)) return

                club.populateFromJson(jsonObject, presenter.resourceManager)
                presenter.updateSendPanelVisibility()
            }
        }
    }
}
