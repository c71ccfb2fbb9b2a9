/*
 * Drives a club chat screen by keeping its message list in memory, newest first at index 0, and
 * telling the view about every insert, move, change and removal by index. Pages come from
 * getClubChatMessagesUseCase in three ways: older ones are appended below, newer ones are
 * prepended above, and a middle page replaces the list around one message. While such an older
 * window is shown (hasPrev true), the live end of the chat is kept in freshMessages instead, and
 * showFreshMessages or a refresh brings it back. Push events, moderation actions, reactions and
 * the unread divider all work on these two lists. onViewAttached must run first, since it loads
 * the profile and subscribes to the event streams, and onDestroy releases them.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.ComplaintToClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionListUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessagesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.MarkClubChatAsReadUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageAsModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.SendClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.UncomplaintToClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract.IClubChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract.IClubChatView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView
import me.drakeet.support.toast.ToastCompat
import rx.Subscription
import kotlin.math.min

/**
 * club and initialMessageId are reassigned later: club is patched by update events, and
 * initialMessageId is cleared once a middle load succeeds or the server rejects its id.
 */
class ClubChatPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubChatMessagesUseCase: GetClubChatMessagesUseCase,
        private val markClubChatAsReadUseCase: MarkClubChatAsReadUseCase,
        private val sendClubChatMessageUseCase: SendClubChatMessageUseCase,
        private val removeClubChatMessageUseCase: RemoveClubChatMessageUseCase,
        private val likeEntityUseCase: LikeEntityUseCase,
        private val unlikeEntityUseCase: UnlikeEntityUseCase,
        private val removeClubMemberUseCase: RemoveClubMemberUseCase,
        private val unsentMessageStatCollector: UnsentMessageStatCollector,
        private val getReactionsUseCase: GetReactionsUseCase,
        private val complaintToClubChatMessageUseCase: ComplaintToClubChatMessageUseCase,
        private val uncomplaintToClubChatMessageUseCase: UncomplaintToClubChatMessageUseCase,
        private val removeClubChatMessageAsModerUseCase: RemoveClubChatMessageAsModerUseCase,
        private val banUserUseCase: BanUserUseCase,
        private val moderationReactUseCase: ModerationReactUseCase,
        private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
        private val getClubChatMessageNeedModReactionListUseCase: GetClubChatMessageNeedModReactionListUseCase,

        private val getClubChatCounterUpdatedEventsUseCase: GetClubChatCounterUpdatedEventsUseCase,
        private val getClubChatMessageCreatedEventsUseCase: GetClubChatMessageCreatedEventsUseCase,
        private val getClubChatMessageUpdatedEventsUseCase: GetClubChatMessageUpdatedEventsUseCase,
        private val getClubChatMessageRemovedEventsUseCase: GetClubChatMessageRemovedEventsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getClubChatMessageNeedModReactionCreatedEventsUseCase: GetClubChatMessageNeedModReactionCreatedEventsUseCase,
        private val getClubChatMessageNeedModReactionRemovedEventsUseCase: GetClubChatMessageNeedModReactionRemovedEventsUseCase,

        private val clipboardManager: ClipboardManager,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val gson: Gson,
        private var club: ClubItem,
        private var initialMessageId: String?,
        private val screenKey: String
) : MvpPresenter<IClubChatView>(), IClubChatPresenter {

    // The current state picks which panel showActualView shows, and only LOADED allows writing
    // (changeCanWrite) and marking the chat as read.
    private enum class State {
        LOADING, ERROR, LOADED
    }

    companion object {
        /**
         * Page size for every normal load; a page that comes back exactly this full is taken to
         * mean more messages may exist in that direction.
         */
        private const val LIMIT = 20
        /**
         * Cap for the catch-up load after a connection reset; a result this large is dropped and a
         * full reload is run instead.
         */
        private const val MAX_LIMIT = 1000
    }

    // Full setup runs only on the first attach; later attaches only push the kept state to the new
    // view.
    private var firstStart = true
    // onViewAttached reads this right after the profile use case's executeBy call, so the profile
    // must be delivered by the time that call returns, or the lateinit read throws.
    private lateinit var profile: Profile

    // What the view shows, newest first. Every change to this list is paired with the matching
    // item notification using the same index, so the order of the mutation and the notification
    // call must be kept.
    private val messages = mutableListOf<ClubChatMessage>()
    // The live tail of the chat, newest first, kept while the view shows an older window
    // (hasPrev). New and sent messages are queued here without any view notification until
    // showFreshMessages or a refresh swaps it in.
    private val freshMessages = mutableListOf<ClubChatMessage>()
    // Each loader checks its own subscription to skip a second request while one is in flight;
    // onDestroy cancels all four.
    private var loadMessagesSubscription: Subscription? = null
    private var loadMoreMessagesSubscription: Subscription? = null
    private var loadPrevMessagesSubscription: Subscription? = null
    private var loadMiddleMessagesSubscription: Subscription? = null
    private var state: State = State.LOADING
    // Kept so a re-attached view can be shown the blocking loader again.
    private var updatingBlockerVisible = false
    // Shared with the view through init and changed in place, so a new divider position shows only
    // after itemChanged for the rows involved. Its starting id matches no message.
    private val dividerInfo = BaseTextClubMessageItemView.DividerInfo("INVALID", null)
    // hasMore means older messages may exist below the oldest loaded one, and hasPrev means newer
    // messages exist above the shown window.
    private var hasMore = false
    private var hasPrev = false
    // blinkMessageId is the message to highlight once scrolling stops; returnMessageId is where
    // the down arrow goes back to after a jump to a quote.
    private var blinkMessageId: String? = null
    private var returnMessageId: String? = null

    // The reply target that is attached to the next sent message and saved with the draft.
    private var currentMessageQuote: MessageQuote? = null
    private val subscreenKey = StringGenerator(12).nextString()
    private var isOnScreen = false
    // Ids of the fully visible messages, as of the last onFullyVisibleMessagesRangeChanged with a
    // non-zero count.
    private val messagesOnScreen = mutableSetOf<String>()
    // Stays null until the first counter event for this club; the divider update and mark-as-read
    // both do nothing while it is null.
    private var clubChatCounter: ClubTabCounter? = null
    // Adapter positions of the visible range, with -1 meaning not yet known; changeModButtons
    // checks these before indexing messages.
    private var firstVisiblePosition: Int = -1
    private var lastVisiblePosition: Int = -1

    // Insertions keep this newest first by created time, given that the loaded list already comes
    // in that order.
    private val waitingModReactions = mutableListOf<ClubChatMessageNeedModReaction>()

    // On the first attach it loads the profile, starts the newest page (or a middle page around
    // initialMessageId) and subscribes to eleven event streams. On later attaches it only re-inits
    // the view with the kept list and state. Both paths then restore the draft, the reply quote,
    // the blocker and the moderation arrows.
    override fun onViewAttached() {
        // first start
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy({ profile = it!! })

            view?.init(profile, dividerInfo, club.isPrivate, club.userClub?.isAdmin() == true)
            view?.setItems(messages, hasMore)
            // A local copy, because the property is a var and can't be smart cast.
            val initialMessageId = this.initialMessageId
            if (initialMessageId == null) {
                loadMessages()
            } else {
                // Set ahead of the load; the middle load's error path clears it again if the
                // server answers middle_id_not_found.
                blinkMessageId = initialMessageId
                loadMiddleMessages(initialMessageId, null)
            }

            getClubChatCounterUpdatedEventsUseCase.executeBy(::onClubChatCounterUpdatedEvent)
            getClubChatMessageCreatedEventsUseCase.executeBy(::onClubChatMessageCreatedEvent)
            getClubChatMessageUpdatedEventsUseCase.executeBy(::onClubChatMessageUpdatedEvent)
            getClubChatMessageRemovedEventsUseCase.executeBy(::onClubChatMessageRemovedEvent)
            getClubItemUpdatedEventsUseCase.executeBy(::onClubUpdatedEvent)
            getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
            getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)
            getClubChatMessageNeedModReactionCreatedEventsUseCase.executeBy(::onClubChatMessageNeedModReactionCreatedEvent)
            getClubChatMessageNeedModReactionRemovedEventsUseCase.executeBy(::onClubChatMessageNeedModReactionRemovedEvent)
        } else {
            view?.init(profile, dividerInfo, club.isPrivate, club.userClub?.isAdmin() == true)
            view?.setItems(messages, hasMore)
            // A new view starts blank, so the loader, error or list panel for the current state is
            // shown again.
            showActualView()
        }

        changeCanWrite()
        view?.setDraftMessage(appPreferences.getClubDraftMessage(club.id))
        changeMessageQuote(appPreferences.getClubDraftMessageQuote(club.id))
        view?.showScreenBlockerLoader(updatingBlockerVisible)
        changeModButtons()

        // The waiting moderation list is fetched only for profiles holding both moderation roles,
        // and it is replaced on every attach.
        if (profile.roles?.containsAll(listOf(UserRole.MODER_OK_CONTENT, UserRole.MODER_VIOLATE_CONTENT)) == true) {
            initModReactions()
        }
    }

    override fun onDestroy() {
        getClubChatCounterUpdatedEventsUseCase.unsubscribe()
        getClubChatMessageCreatedEventsUseCase.unsubscribe()
        getClubChatMessageUpdatedEventsUseCase.unsubscribe()
        getClubChatMessageRemovedEventsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getClubChatMessageNeedModReactionCreatedEventsUseCase.unsubscribe()
        getClubChatMessageNeedModReactionRemovedEventsUseCase.unsubscribe()
        loadMessagesSubscription?.unsubscribe()
        loadMoreMessagesSubscription?.unsubscribe()
        loadPrevMessagesSubscription?.unsubscribe()
        loadMiddleMessagesSubscription?.unsubscribe()
    }

    // Retries whichever first load was used. initialMessageId is cleared by a successful middle
    // load or by middle_id_not_found, after which the retry falls back to the newest page.
    override fun retryLoadClicked() {
        val initialMessageId = this.initialMessageId
        if (initialMessageId == null) {
            loadMessages()
        } else {
            loadMiddleMessages(initialMessageId, null)
        }
    }

    override fun loadMore() {
        loadMoreMessages()
    }

    // The quote is saved with the text so that onViewAttached can restore both.
    override fun saveDraftMessage(text: String) {
        appPreferences.setClubDraftMessage(club.id, text)
        appPreferences.setClubDraftMessageQuote(club.id, currentMessageQuote)
    }

    override fun onCloseReplyClick() {
        changeMessageQuote(null)
    }

    // The local message is shown right away: at the top of the list, or queued in freshMessages
    // with no view update when an older window is shown. The same object is later looked up by
    // indexOf in the private sendMessage to be swapped for the server's copy.
    override fun sendMessage(text: String) {
        val tempMessage = ClubChatMessage(club.id, text, profile, currentMessageQuote)

        if (hasPrev) {
            freshMessages.add(0, tempMessage)
        } else {
            messages.add(0, tempMessage)
            view?.itemInserted(0)
        }

        changeMessageQuote(null)
        sendMessage(tempMessage)
    }

    // The list is left as it is here; an entry leaves it only through
    // onClubChatMessageRemovedEvent.
    override fun removeMessage(messageId: String) {
        removeClubChatMessageUseCase.init(club.id, messageId)
        removeClubChatMessageUseCase.executeBy({ }, { })
    }

    override fun onClubMessageRemoveClick(messageId: String) {
        view?.showDeleteOwnMessageDialog(messageId)
    }

    // Resends a failed message and moves it to the newest slot with a new timestamp. Example: a
    // failed message at position 3 is removed, put back at 0, reported as itemMoved(3, 0) and then
    // itemChanged(0). It does nothing if the message is no longer in messages.
    override fun onRetryFailedClubMessageClick(message: ClubChatMessage) {
        val position = messages.indexOf(message).takeIf { it >= 0 } ?: return

        message.isSending = true
        message.created = WDateTime.now()

        if (position != 0) {
            messages.removeAt(position)
            messages.add(0, message)
            view?.itemMoved(position, 0)
        }

        view?.itemChanged(0)
        sendMessage(message)
    }

    // Drops a failed message from the shown list only; freshMessages is not touched.
    override fun onDeleteFailedClubMessageClick(message: ClubChatMessage) {
        val position = messages.indexOf(message).takeIf { it >= 0 } ?: return
        messages.removeAt(position)
        view?.itemRemoved(position)
    }

    // Scans waitingModReactions in stored order and scrolls to the first entry created after the
    // message at firstVisiblePosition. That message is read only when the list has entries, and
    // the index must be in range at that point.
    override fun onNextNeedModReactionClick() {
        waitingModReactions
            .firstOrNull { it.created.after(messages[firstVisiblePosition].created) }
            ?.messageId
            ?.let { scrollToMessageAndBlink(it, null) }
    }

    override fun onRemoveAuthorFromClubClick(message: ClubChatMessage) {
        view?.showRemoveUserFromClubDialog(message.author)
    }

    override fun onCopyProfileLinkClick(userId: String) {
        val clip = ClipData.newPlainText("USER ID", BrirelorDeepLinks.buildUserShareLink(userId))
        clipboardManager.setPrimaryClip(clip)
        view?.onUserLinkCopied()

    }

    override fun onDeleteMessageAndBanClick(messageId: String, userId: String) {
        view?.showDeleteMessageAndBanDialog(messageId, userId)
    }

    // Errors are ignored; only a success thanks the moderator, passing whether the message counts
    // as old.
    override fun onMarkMessageAsOkClick(message: ClubChatMessage) {
        moderationReactUseCase.init(ModerationContentType.CLUB_CHAT_MESSAGE, message.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({ view?.thankModer(message.isOldMessage) }, { })
    }

    override fun onUnsureMessageClick(messageId: String) {
        moderationReactUseCase.init(ModerationContentType.CLUB_CHAT_MESSAGE, messageId, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({ view?.onSuccessUnsure() }, { })
    }

    // Reasons are fetched for the VIOLATE action; a null result shows no dialog.
    override fun onViolateMessageClick(message: ClubChatMessage) {
        getModerationReasonsUseCase.init(ModerationContentType.CLUB_CHAT_MESSAGE, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy({ reasons ->
            reasons?.let { view?.showViolateMessageDialog(message, it) }
        })
    }

    // A complaint already set by this user is withdrawn right away; otherwise the report dialog
    // opens, and the report itself is sent by reportMessage.
    override fun onReportToMessageClick(clubChatMessage: ClubChatMessage, reason: ComplaintReason?) {
        when {
            clubChatMessage.complaint?.isSet == true -> uncomplaintMessage(clubChatMessage)
            else -> view?.showReportMessageDialog(clubChatMessage)
        }
    }

    // Boosted users other than the current profile open the carousel; everyone else, including the
    // current user, opens the profile screen.
    override fun onUserClick(user: User) {
        when {
            user.isBoosted && user.id != profile.id -> view?.openCarousel(user)
            else -> view?.openUserProfileScreen(user, profile)
        }
    }

    override fun onClubMessageCopyTextClicked(text: String) {
        val clip = ClipData.newPlainText("text", text)
        clipboardManager.setPrimaryClip(clip)
    }

    // Messages that fail isValid get no link, and nothing is copied.
    override fun onClubMessageCopyLinkClicked(message: ClubChatMessage) {
        if (!message.isValid()) return

        val clip = ClipData.newPlainText("text", BrirelorDeepLinks.buildClubChatMessageShareLink(club.id, message.id))
        clipboardManager.setPrimaryClip(clip)
        view?.onClubMessageLinkCopied()
    }

    // A null type means the reaction is removed.
    override fun onNewClubMessageReaction(message: ClubChatMessage, type: ReactionType?) {
        if (type != null) {
            likeMessage(message.id, type)
        } else {
            unlikeMessage(message.id)
        }
    }

    override fun onClubMessageReply(message: ClubChatMessage) {
        changeMessageQuote(MessageQuote.fromClubMessage(message))
    }

    // The message must carry a quote. The return point is set only for a message that passes
    // isValid, so the down arrow can come back to it.
    override fun onClubMessageQuoteClick(message: ClubChatMessage) {
        val blinkMessageId = message.quote!!.id
        val returnMessageId = message.takeIf { it.isValid() }?.id
        scrollToMessageAndBlink(blinkMessageId, returnMessageId)
    }

    // Marking as read and setting the subscreen both happen only when the screen becomes visible;
    // leaving it only clears the flag.
    override fun viewOnScreen(onScreen: Boolean) {
        isOnScreen = onScreen

        if (isOnScreen) {
            markAsReadIfNeeded()
        }

        if (isOnScreen) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, "club_chat", true)
        }
    }

    override fun removeUserFromClub(user: User) {
        removeClubMemberUseCase.init(club.id, user.id, false)
        removeClubMemberUseCase.executeBy({ }, { })
    }

    // With a count of zero, only the row at left is checked against the pending return target.
    // Otherwise the visible id set is rebuilt, clamped to the list: for left 5, count 4 and 7
    // messages, rows 5 to 6 are taken. The return target is cleared once it is seen, unless a
    // blink is still pending.
    override fun onFullyVisibleMessagesRangeChanged(left: Int, count: Int) {
        if (count == 0) {
            val returnMessageId = this.returnMessageId
            if (blinkMessageId == null && returnMessageId != null) {
                if (left >= 0 && left < messages.size && messages[left].id == returnMessageId) {
                    this.returnMessageId = null
                }
            }
        } else {
            messagesOnScreen.clear()
            for (i in left..min(count + left - 1, messages.size - 1)) {
                messagesOnScreen.add(messages[i].id)
            }

            if (blinkMessageId == null) {
                val returnMessageId = this.returnMessageId
                if (returnMessageId != null && messagesOnScreen.contains(returnMessageId)) {
                    this.returnMessageId = null
                }
            }
        }
    }

    // A drag by the user drops any pending jump, so nothing blinks later; when scrolling stops,
    // the pending message blinks.
    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // user is dragging the list
            1 -> if (blinkMessageId != null) {
                blinkMessageId = null
                returnMessageId = null
            }
            // scrolling stopped
            0 -> blinkMessageIfNeeded()
        }
    }

    // The order matters: a pending return target wins, then an older window is left for the live
    // end, and only then does the list scroll to the bottom.
    override fun onDownArrowClick() {
        val returnMessageId = this.returnMessageId
        when {
            returnMessageId != null -> {
                scrollToMessageAndBlink(returnMessageId, null)
                this.returnMessageId = null
            }
            hasPrev -> showFreshMessages()
            else -> view?.smoothScrollToBottom()
        }
    }

    override fun loadPrev() {
        loadPrevMessages()
    }

    // Loads one page of 10 reactions after the given reaction's id, first dropping any earlier
    // request; a full page tells the view that more may follow.
    override fun loadLikeReactions(messageId: String, reactionType: ReactionType, reaction: LikeReaction?) {
        getReactionsUseCase.unsubscribe()
        getReactionsUseCase.init(messageId, MarkContentType.CLUB_CHAT_MESSAGE, reactionType, reaction?.id, 10)
        getReactionsUseCase.executeBy({ response ->
            view?.likeReactionsLoaded(response.list.toMutableList(), response.list.size == 10)
        }, {
            view?.likeReactionLoadError()
        })
    }

    override fun likeReacitonClicked(likeReaction: LikeReaction) {
        view?.openUserProfileScreen(likeReaction.user, profile)
    }

    override fun itemClicked(entity: ClubChatMessage) {

    }

    override fun reportMessage(message: ClubChatMessage) {
        complaintToClubChatMessageUseCase.init(club.id, message.id)
        complaintToClubChatMessageUseCase.executeBy({ view?.onMessageReported() }, { })
    }

    // The complaint flag and count are changed locally and the row is refreshed before the request
    // goes out; failures are ignored. The caller has checked complaint?.isSet, so the !! holds
    // there.
    private fun uncomplaintMessage(message: ClubChatMessage) {
        val complaint = message.complaint!!
        complaint.isSet = false
        complaint.count = complaint.count - 1

        val index = messages.indexOf(message)
        if (index >= 0) view?.itemChanged(index)

        uncomplaintToClubChatMessageUseCase.init(club.id, message.id)
        uncomplaintToClubChatMessageUseCase.executeBy({ }, { })
    }

    private fun deleteMessageAsModer(messageId: String) {
        removeClubChatMessageAsModerUseCase.init(club.id, messageId)
        removeClubChatMessageAsModerUseCase.executeBy({ }, { })
    }

    // Only opens the confirmation; the work is done in deleteMessageAndBanUser.
    override fun deleteMessageAndBanOptionSelected(messageId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        view?.showDeleteMessageAndBanConfirmationDialog(messageId, userId, option)
    }

    // The message is always deleted as moderator; the ban period and delete-all flag depend on the
    // option, and any other option only deletes.
    override fun deleteMessageAndBanUser(messageId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        deleteMessageAsModer(messageId)
        when (deleteAndBanOption) {
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, true)
            else -> Unit
        }
    }

    // Reasons that need clarification go through a dialog that ends in clarificationEntered; the
    // others are sent at once.
    override fun violateMessage(message: ClubChatMessage, reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(message.id, ModerationContentType.CLUB_CHAT_MESSAGE, reason, message.isOldMessage)
        } else {
            moderationReactUseCase.init(ModerationContentType.CLUB_CHAT_MESSAGE, message.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({ view?.thankModer(message.isOldMessage) }, { })
        }
    }

    override fun clarificationEntered(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, clarification: String, isOldContent: Boolean) {
        moderationReactUseCase.init(moderationContentType, contentId, ModerationAction.VIOLATE, moderationReason.key, clarification)
        moderationReactUseCase.executeBy({ view?.thankModer(isOldContent) }, { })
    }

    // The last position is clamped to the list, since the view's range may reach past it: 22 with
    // 20 messages gives 19, and an empty list gives -1.
    override fun onMessagesRangeChanged(firstVisibleItem: Int, lastVisibleItem: Int) {
        firstVisiblePosition = firstVisibleItem
        lastVisiblePosition = min(lastVisibleItem, messages.size - 1)
        changeModButtons()
    }

    // Mirror of onNextNeedModReactionClick: it takes the last stored entry created before the
    // message at lastVisiblePosition.
    override fun onPrevNeedModReactionClick() {
        waitingModReactions
            .lastOrNull { it.created.before(messages[lastVisiblePosition].created) }
            ?.messageId
            ?.let { scrollToMessageAndBlink(it, null) }
    }

    // Anchors on the oldest message that passes isValid and appends the next older page below it;
    // with no such message the anchor is null. A full page sets hasMore.
    private fun loadMoreMessages() {
        if (loadMoreMessagesSubscription != null && loadMoreMessagesSubscription?.isUnsubscribed == false) {
            // already loading
            return
        }

        val lastMessage = messages.lastOrNull { it.isValid() }
        getClubChatMessagesUseCase.init(club.id, lastMessage?.id, null, LIMIT, Direction.DESC)
        loadMoreMessagesSubscription = getClubChatMessagesUseCase.executeBy({
            val currentSize = messages.size
            messages.addAll(it)
            hasMore = it.size == LIMIT
            view?.itemRangeInserted(currentSize, it.size, hasMore)
            updateNewMessagesPositionIfNeeded()
        }, {
            view?.showItemsLoadError()
        })
    }

    private fun banUser(userId: String, period: BanPeriod, deleteAll: Boolean) {
        banUserUseCase.init(userId, period, deleteAll)
        banUserUseCase.executeBy({ }, { })
    }

    // Loads the newest page and merges it into messages, or into freshMessages when an older
    // window is shown, so that the view gets notified only in the first case. With refresh, the
    // queued fresh messages first replace the shown list and the window mode ends.
    private fun loadMessages(refresh: Boolean = false) {
        loadMessagesSubscription?.unsubscribe()

        if (messages.isEmpty()) {
            changeState(State.LOADING)
        }
        changeCanWrite()

        getClubChatMessagesUseCase.init(club.id, null, null, LIMIT, Direction.DESC)
        loadMessagesSubscription = getClubChatMessagesUseCase.executeBy({ items ->
            changeState(State.LOADED)
            // A middle load in flight also owns the blocker, so it is hidden here only when none
            // is running.
            if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription?.isUnsubscribed == true) {
                changeBlockerLoaderVisibility(false)
            }

            if (refresh) {
                messages.clear()
                messages.addAll(freshMessages)
                freshMessages.clear()
                hasPrev = false
            }

            val useFreshMessages = hasPrev
            val sourceCollection = when (useFreshMessages) {
                true -> freshMessages
                else -> messages
            }

            var diffFound = false
            var newMessagesCount = 0

            var firstValidIndex = 0

            // Merges on the overlap with the first valid entry. Example: the source is [L, m5, m4]
            // (first valid m5 at 1) and the page is [m8, m7, m6, m5, m4]. The page is walked
            // oldest first, comparing starts at m5, and m6, m7 and m8 are each inserted at 1,
            // giving [L, m8, m7, m6, m5, m4] with 3 new. Leading entries that fail isValid stay on
            // top.
            if (sourceCollection.isNotEmpty()) {
                val firstValidMessage = sourceCollection.firstOrNull { it.isValid() }
                firstValidIndex = firstValidMessage?.let { sourceCollection.indexOf(it) } ?: sourceCollection.size
                if (firstValidMessage != null) {
                    var startCompare = false
                    for (i in items.indices.reversed()) {
                        val newMessage = items[i]
                        if (!startCompare && firstValidMessage.id == newMessage.id) {
                            startCompare = true
                        }
                        if (startCompare && firstValidMessage.id != newMessage.id) {
                            newMessagesCount++
                            sourceCollection.add(firstValidIndex, newMessage)
                        }
                    }
                    if (newMessagesCount > 0 && !useFreshMessages) {
                        view?.itemRangeInserted(firstValidIndex, newMessagesCount, hasMore)
                        view?.setHasPrev(hasPrev)
                    }
                    diffFound = startCompare
                } else if (firstValidIndex == sourceCollection.size) {
                    for (i in items.indices.reversed()) {
                        sourceCollection.add(firstValidIndex, items[i])
                    }
                    if (!useFreshMessages) {
                        view?.itemRangeInserted(firstValidIndex, items.size, hasMore)
                        view?.setHasPrev(hasPrev)
                    }
                    diffFound = true
                }
            }

            // No overlap was found (or the source was empty), so the source is replaced by the
            // page. The entries ahead of the first valid one are kept on top in their order: with
            // s0 and s1, s1 is put first and then s0, giving [s0, s1, page...]. hasMore is reset
            // only on this path.
            if (!diffFound) {
                val itemsToMerge = items.toMutableList()

                hasMore = items.size == LIMIT

                for (i in 0..firstValidIndex - 1) {
                    itemsToMerge.add(0, sourceCollection[firstValidIndex - i - 1])
                }

                sourceCollection.clear()
                sourceCollection.addAll(itemsToMerge)

                if (!useFreshMessages) {
                    view?.itemSetChanged(hasMore)
                    view?.setHasPrev(hasPrev)
                }
            }

            if (refresh) view?.smoothScrollToBottom()

            changeCanWrite()

            updateNewMessagesPositionIfNeeded()
        }, {
            if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription?.isUnsubscribed == true) {
                changeBlockerLoaderVisibility(false)
            }
            changeState(State.ERROR)
            changeCanWrite()
        })

    }

    // Needs a non-empty list, since it anchors on messages.first(). The newer page comes oldest
    // first, so it is reversed before being put at the top. A short page means the live end is
    // reached: the fresh entries that fail isValid are put on top, and the rest of freshMessages
    // is discarded.
    private fun loadPrevMessages() {
        if (loadPrevMessagesSubscription != null && loadPrevMessagesSubscription?.isUnsubscribed == false) {
            // already loading
            return
        }

        getClubChatMessagesUseCase.init(club.id, messages.first().id, null, LIMIT, Direction.ASC)
        loadPrevMessagesSubscription = getClubChatMessagesUseCase.executeBy({
            var count = it.size

            messages.addAll(0, it.reversed())

            hasPrev = it.size == LIMIT

            if (!hasPrev) {
                val freshFinalMessages = freshMessages.filter { !it.isValid() }.toMutableList()

                freshMessages.clear()

                count += freshFinalMessages.size
                messages.addAll(0, freshFinalMessages)
            }

            // The flag is cleared before the insert call, which then passes the new hasPrev; for
            // example, 7 loaded plus 2 kept fresh entries gives an insert of 9 at 0.
            view?.setHasPrev(false)
            view?.prevItemRangeInserted(0, count, hasPrev)
            updateNewMessagesPositionIfNeeded(true)
        }, {
            view?.showItemsLoadError()
        })
    }

    // Replaces the list with a page anchored at middleId and then jumps to it. Older and newer
    // page loads are cancelled first, because their results would apply to the list being
    // replaced.
    private fun loadMiddleMessages(middleId: String, backId: String?) {
        if (loadMiddleMessagesSubscription != null && loadMiddleMessagesSubscription?.isUnsubscribed == false) {
            // already loading
            return
        }

        if (messages.isEmpty()) {
            changeState(State.LOADING)
        }

        loadPrevMessagesSubscription?.unsubscribe()
        loadMoreMessagesSubscription?.unsubscribe()

        getClubChatMessagesUseCase.init(club.id, null, middleId, LIMIT, Direction.DESC)

        loadMiddleMessagesSubscription = getClubChatMessagesUseCase.executeBy({
            changeBlockerLoaderVisibility(false)
            if (messages.isEmpty()) changeState(State.LOADED)

            initialMessageId = null

            // If the page lacks the target, a toast is shown and the list stays as it is, though
            // initialMessageId is already cleared.
            val message = it.firstOrNull { it.id == middleId }
            if (message == null) {
                view?.showQuotedMessageNoExistToast()
                return@executeBy
            }

            // When leaving the live view for the first time, the current list is saved as the live
            // tail; if a window is already shown, the saved tail is kept.
            if (!hasPrev) {
                freshMessages.clear()
                freshMessages.addAll(messages)
            }

            val oldMessagesCount = messages.size

            messages.clear()

            view?.setHasPrev(false)
            view?.setHasMore(false)
            view?.itemRangeRemoved(0, oldMessagesCount)

            messages.addAll(it)

            // A middle page may have neighbours in both directions, so both flags are set without
            // checking the page size.
            hasMore = true
            hasPrev = true

            view?.prevItemRangeInserted(0, it.size, hasPrev)
            view?.setHasMore(hasMore)

            scrollToMessageAndBlink(middleId, backId)

            updateNewMessagesPositionIfNeeded(true)

            changeCanWrite()
        }, {
            changeBlockerLoaderVisibility(false)

            // Only middle_id_not_found clears the pending target and blink, so a retry falls back
            // to loadMessages; any other error keeps both.
            val error = (it as? ApiErrorException)?.apiError?.error
            when (error) {
                "middle_id_not_found" -> {
                    initialMessageId = null
                    blinkMessageId = null
                }
            }

            if (messages.isEmpty()) {
                changeState(State.ERROR)
            } else {
                view?.showItemsLoadError()
            }
            changeCanWrite()
        })
    }

    // Swaps the queued live tail into view and scrolls to the bottom, first cancelling the page
    // loads that target the old list. With nothing queued, it runs a refreshing load behind the
    // blocker, and that load ends the window mode itself.
    private fun showFreshMessages() {
        if (freshMessages.isNotEmpty()) {
            loadPrevMessagesSubscription?.unsubscribe()
            loadMoreMessagesSubscription?.unsubscribe()
            loadMessagesSubscription?.unsubscribe()

            val oldMessagesCount = messages.size

            messages.clear()

            hasMore = true
            hasPrev = false

            view?.setHasMore(false)
            view?.setHasPrev(false)
            view?.itemRangeRemoved(0, oldMessagesCount)

            messages.addAll(freshMessages)

            view?.itemRangeInserted(0, messages.size, hasMore)
            view?.setHasPrev(hasPrev)
            view?.smoothScrollToBottom()

            updateNewMessagesPositionIfNeeded()
        } else {
            changeBlockerLoaderVisibility(true)
            loadMessages(true)
        }
    }

    // On success the server's copy replaces the local object in whichever list holds it, keeping
    // the local created time so the row keeps its place. On failure the row leaves the sending
    // state, and a toast is shown only when the API error has no message. A network_error while
    // the app is in the background is counted as unsent.
    private fun sendMessage(message: ClubChatMessage) {
        sendClubChatMessageUseCase.init(message.clubId, message.text, message.quote?.id)
        sendClubChatMessageUseCase.executeBy({ chatMessage ->
            chatMessage.isSending = false
            freshMessages.indexOf(message).takeIf { it >= 0 }?.let {
                chatMessage.created = message.created
                freshMessages[it] = chatMessage
            }
            messages.indexOf(message).takeIf { it >= 0 }?.let {
                messages.removeAt(it)
                chatMessage.created = message.created
                messages.add(it, chatMessage)
                view?.itemChanged(it)
            }
        }, { error ->
            if ((error as? ApiErrorException)?.apiError?.message == null) {
                ToastCompat.makeText(App.get().applicationContext, R.string.club_message_send_failed, Toast.LENGTH_SHORT).show()
            }

            message.isSending = false
            messages.indexOf(message).takeIf { it >= 0 }?.let {
                view?.itemChanged(it)
            }

            val errorText = (error as? ApiErrorException)?.apiError?.error
            if ((errorText == "network_error") && App.get().isInBackground) {
                unsentMessageStatCollector.addUnsentMessage(UnsentMessageStatCollector.MessageType.CLUB_MESSAGE)
            }
        },
        null, null, true)
    }

    private fun likeMessage(messageId: String, type: ReactionType) {
        likeEntityUseCase.init(messageId, MarkContentType.CLUB_CHAT_MESSAGE, type)
        likeEntityUseCase.executeBy({ }, { })
    }

    private fun unlikeMessage(messageId: String) {
        unlikeEntityUseCase.init(messageId, MarkContentType.CLUB_CHAT_MESSAGE)
        unlikeEntityUseCase.executeBy({ }, { })
    }

    // Every quote change goes through here so the reply bar stays in step with
    // currentMessageQuote.
    private fun changeMessageQuote(quote: MessageQuote?) {
        currentMessageQuote = quote
        view?.setReply(quote)
    }

    // Places the unread divider on the oldest message newer than the last-read time. The list is
    // newest first, so lastOrNull finds it: with lastRead 10:00 and messages at 10:05, 10:02 and
    // 9:58, the divider goes to 10:02. On plain updates while visible, the time is taken only
    // once, so the divider stays put while the user reads; loads and inserts pass true to take it
    // again.
    private fun updateNewMessagesPositionIfNeeded(messageWasAddedOrLoadedOrResymed: Boolean = false) {
        clubChatCounter ?: return

        if (!messageWasAddedOrLoadedOrResymed && isOnScreen) {
            if (dividerInfo.lastReadDate == null) {
                if (clubChatCounter?.lastRead != null) {
                    dividerInfo.lastReadDate = clubChatCounter?.lastRead
                }
            }
        } else {
            dividerInfo.lastReadDate = clubChatCounter?.lastRead
        }

        val dividerLastReadDate = dividerInfo.lastReadDate

        val lastUnreadMsg = when {
            dividerLastReadDate != null -> messages.lastOrNull { it.isValid() && it.created.after(dividerLastReadDate) }
            else -> null
        }

        // The previous and new divider rows are both refreshed; an empty id stands for no divider,
        // and it matches no message.
        if (dividerInfo.messageId != lastUnreadMsg?.id) {
            val prevIndex = dividerInfo.messageId

            dividerInfo.messageId = lastUnreadMsg?.id ?: ""

            messages.indexOfFirst { it.id == prevIndex }.let {
                if (it >= 0) view?.itemChanged(it)
            }

            if (lastUnreadMsg != null) {
                view?.itemChanged(messages.indexOf(lastUnreadMsg))
            }
        }
    }

    // The first counter places the divider and marks the chat read if visible. Later counters move
    // the divider only while the screen is hidden, so it does not jump under the reader.
    internal fun onClubChatCounterUpdatedEvent(counter: ClubTabCounter) {
        if (counter.clubId != club.id) return

        val firstTimeCounter = clubChatCounter == null

        clubChatCounter = counter

        if (!isOnScreen || firstTimeCounter) {
            updateNewMessagesPositionIfNeeded()
        }

        if (isOnScreen && firstTimeCounter) {
            markAsReadIfNeeded()
        }
    }

    // Duplicates are checked against both lists. While a window is shown, the message is queued in
    // freshMessages and the view is only told that something arrived.
    internal fun onClubChatMessageCreatedEvent(message: ClubChatMessage) {
        if (message.clubId != club.id) return

        if (checkMessageExists(message)) {
            return
        }

        if (hasPrev) {
            freshMessages.add(0, message)
            view?.incomeMessageCreated()
        } else {
            messages.add(0, message)
            view?.itemInserted(0)
        }

        if (isOnScreen) {
            markAsReadIfNeeded()
        }
    }

    // Replaced by id in both lists, but only the shown list notifies the view.
    internal fun onClubChatMessageUpdatedEvent(message: ClubChatMessage) {
        if (message.clubId != club.id) return

        freshMessages.indexOfFirst { it.id == message.id }.let {
            if (it >= 0) {
                freshMessages.removeAt(it)
                freshMessages.add(it, message)
            }
        }

        messages.indexOfFirst { it.id == message.id }.let {
            if (it >= 0) {
                messages.removeAt(it)
                messages.add(it, message)
                view?.itemChanged(it)
            }
        }
    }

    // Events for other clubs and messages already waiting are ignored. The new entry goes before
    // the first older one, or at the end if none is older, which keeps the newest-first order.
    internal fun onClubChatMessageNeedModReactionCreatedEvent(reaction: ClubChatMessageNeedModReaction) {
        if (reaction.clubId != club.id) return
        if (waitingModReactions.any { reaction.messageId == it.messageId }) return

        waitingModReactions
            .indexOfFirst { it.created.before(reaction.created) }
            .let { position ->
                when (position) {
                    -1 -> waitingModReactions.add(reaction)
                    else -> waitingModReactions.add(position, reaction)
                }
            }

        changeModButtons()
    }

    // Matched by message id alone, with no club check; the arrows are refreshed only when
    // something was removed.
    internal fun onClubChatMessageNeedModReactionRemovedEvent(messageId: String?) {
        waitingModReactions
            .indexOfFirst { messageId == it.messageId }
            .takeIf { it >= 0 }
            ?.let {
                waitingModReactions.removeAt(it)
                changeModButtons()
            }
    }

    // Besides removing the message from both lists, every message quoting it gets its quote text
    // replaced with a not-available string, and a pending reply to it is dropped.
    internal fun onClubChatMessageRemovedEvent(messageId: String) {
        freshMessages.removeAll { it.id == messageId }
        messages.indexOfFirst { it.id == messageId }.let {
            if (it >= 0) {
                messages.removeAt(it)
                view?.itemRemoved(it)
            }
        }

        freshMessages.filter { it.quote?.id == messageId }.forEach {
            it.quote = it.quote?.copy(text = App.get().getString(R.string.chat_message_quote_not_available_text))
        }

        messages.forEachIndexed { position, message ->
            if (message.quote?.id == messageId) {
                message.quote = message.quote?.copy(text = App.get().getString(R.string.chat_message_quote_not_available_text))
                view?.itemChanged(position)
            }
        }

        if (currentMessageQuote?.id == messageId) {
            changeMessageQuote(null)
        }
    }

    // The club's JSON is merged in place, since membership and other fields feed changeCanWrite.
    internal fun onClubUpdatedEvent(update: JsonObject) {
        if (club.id != update.getId()) return
        club.populateFromJson(update, gson)
        changeCanWrite()
    }

    internal fun onUserClubCreatedEvent(userClub: UserClub) {
        if (club.id != userClub.clubId) return
        club.userClub = userClub
        changeCanWrite()
    }

    // Applies only when the update's id matches this club's current membership record.
    internal fun onUserClubUpdatedEvent(update: JsonObject) {
        if (club.userClub?.id != update.getId()) return
        club.userClub?.populateFromJson(update, gson)
        changeCanWrite()
    }

    internal fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        loadAllNewMessages()
    }

    // Patches the author in both lists; only rows in the shown list are refreshed.
    internal fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        val id = event.jsonObject.getId() ?: return

        messages.forEachIndexed { index, message ->
            if (message.author.id == id) {
                message.author.populateFromJson(event.jsonObject, gson)
                view?.itemChanged(index)
            }
        }

        freshMessages.forEach { message ->
            if (message.author.id == id) {
                message.author.populateFromJson(event.jsonObject, gson)
            }
        }
    }

    // Catches up after a reconnect by loading everything newer than the newest valid message and
    // putting it above that message, newest first. An empty result changes nothing, and a result
    // of MAX_LIMIT or more, or an error, falls back to a full reload. Without a valid anchor the
    // full reload runs at once.
    private fun loadAllNewMessages() {
        val firstMessage = messages.firstOrNull { it.isValid() }
        if (firstMessage == null) {
            reloadMessages()
        } else {
            getClubChatMessagesUseCase.init(club.id, firstMessage.id, null, MAX_LIMIT, Direction.ASC)
            getClubChatMessagesUseCase.executeBy({
                if (it.isEmpty()) return@executeBy
                if (it.size == MAX_LIMIT) {
                    reloadMessages()
                    return@executeBy
                }
                var insertStartPosition: Int? = null
                it.reverse()
                val sourceCollection = when (hasPrev) {
                    true -> freshMessages
                    else -> messages
                }

                sourceCollection
                    .indexOfFirst { it.isValid() }
                    .takeIf { it >= 0 }
                    ?.let {
                        insertStartPosition = it
                    }

                // In window mode the new messages go into freshMessages even with no valid entry
                // (they are then appended); in the shown list they are dropped if no valid entry
                // exists to insert above.
                if (hasPrev) {
                    when (insertStartPosition) {
                        null -> freshMessages.addAll(it)
                        else -> freshMessages.addAll(insertStartPosition!!, it)
                    }
                } else {
                    if (insertStartPosition == null) return@executeBy
                    messages.addAll(insertStartPosition!!, it)
                    view?.itemRangeInserted(insertStartPosition!!, it.size)
                }

                updateNewMessagesPositionIfNeeded(true)

                if (isOnScreen) {
                    markAsReadIfNeeded()
                }
            },
            { reloadMessages() })
        }
    }

    private fun reloadMessages() {
        loadMessages()
    }

    private fun showActualView() {
        when (state) {
            State.LOADING -> view?.showItemsLoader()
            State.ERROR -> view?.showItemsLoadError()
            State.LOADED -> view?.showList()
        }
    }

    // Requires being visible, having a counter and being loaded, so that no read mark is sent for
    // a chat the user has not seen.
    private fun markAsReadIfNeeded() {
        if (!isOnScreen || clubChatCounter == null || state != State.LOADED) return

        markClubChatAsReadUseCase.init(club.id)
        markClubChatAsReadUseCase.executeSilently()
    }

    // Writing needs club membership and a loaded list.
    private fun changeCanWrite() {
        view?.setCanWrite(club.userClub?.isMember() == true && state == State.LOADED)
    }

    private fun checkMessageExists(message: ClubChatMessage): Boolean {
        return messages.any { message.id == it.id } || freshMessages.any { message.id == it.id }
    }

    private fun changeBlockerLoaderVisibility(visible: Boolean) {
        updatingBlockerVisible = visible
        view?.showScreenBlockerLoader(visible)
    }

    private fun changeState(state: State) {
        this.state = state
        showActualView()
    }

    // A visible target blinks at once, a loaded one is scrolled to and blinks when scrolling
    // stops, and a missing one is fetched by a middle load that calls back here. The return target
    // is replaced unless a return point is given and the target is already visible.
    private fun scrollToMessageAndBlink(messageId: String?, backMessageId: String?) {
        blinkMessageId = messageId

        blinkMessageId?.let {
            if (messagesOnScreen.contains(it)) {
                blinkMessageIfNeeded()
            } else {
                messages.indexOfFirst { message -> message.id == it }.let {
                    if (it >= 0) {
                        view?.smoothScrollToItem(it)
                    } else {
                        changeBlockerLoaderVisibility(true)
                        loadMiddleMessages(messageId!!, backMessageId)
                    }
                }
            }
        }

        if (backMessageId == null || !messagesOnScreen.contains(messageId)) {
            returnMessageId = backMessageId
        }
    }

    // The blink happens once: the id is cleared even when the message is no longer in the list.
    private fun blinkMessageIfNeeded() {
        blinkMessageId?.let { blinkingMessageId ->
            messages.indexOfFirst { it.id == blinkingMessageId }.let {
                if (it >= 0) {
                    view?.blinkMessage(it)
                }
            }

            blinkMessageId = null
        }
    }

    // Replaces the whole waiting list; errors are ignored.
    private fun initModReactions() {
        getClubChatMessageNeedModReactionListUseCase.init(club.id)
        getClubChatMessageNeedModReactionListUseCase.executeBy({
            waitingModReactions.clear()
            waitingModReactions.addAll(it)
            changeModButtons()
        }, { }, null, null, false)
    }

    // Counts waiting reactions older than the oldest visible row (prev) and newer than the newest
    // visible row (next), since index 0 is newest. Example: with rows from 10:00 to 10:30 visible
    // and reactions at 9:00, 10:15 and 11:00, this gives prev 1 and next 1. If any guard fails,
    // both are 0.
    private fun changeModButtons() {
        if (firstVisiblePosition >= 0
                && lastVisiblePosition >= 0
                && firstVisiblePosition < messages.size
                && waitingModReactions.isNotEmpty()
                && messages.isNotEmpty()
        ) {
            val prev = waitingModReactions.count { it.created.before(messages[lastVisiblePosition].created) }
            val next = waitingModReactions.count { it.created.after(messages[firstVisiblePosition].created) }
            view?.updateModArrows(prev, next)
        } else {
            view?.updateModArrows(0, 0)
        }
    }
}
