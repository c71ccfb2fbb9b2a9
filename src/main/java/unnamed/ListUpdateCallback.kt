/*
 * Serves as a one-argument callback in three modes fixed at construction. Mode 0 logs in with a
 * stored email, and the email constructor always selects it. Mode 1 merges a loaded page of chat
 * messages into a chat presenter's lists and view. Any other mode replaces a topic's comments with
 * a loaded page, recounts what remains, and clears the topic's notifications. Every branch returns
 * Unit, except mode 1 when the chat state is not a LoadedChatState, where it returns null.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import java.util.Collections
import kotlin.math.max

class ListUpdateCallback private constructor(
    val mode: Int,
    val target: Any?,
    val instruction: Boolean,
    val payload: Any?,
) : Function1<Any?, Any?> {

    constructor(presenter: BasePresenter<*>, payload: Any?, instruction: Boolean, mode: Int) :
        this(mode, presenter, instruction, payload)

    constructor(authInteractor: AuthInteractor, instruction: Boolean, email: String) :
        this(0, authInteractor, instruction, email)

    override operator fun invoke(p1: Any?): Any? {
    return when (mode) {
    0 -> {
    val target = target as AuthInteractor
    val email = payload as String
    val authTokenResponse = p1 as AuthTokenResponse
    target.login(email, instruction)
}

1 -> {
    val target = target as ChatPresenter
    val message = payload as Message?
    val newItems = ArrayList(p1 as List<Message>)
    target.isPaused = true
    val pendingMessages = target.pendingMessages
    val messages = target.messages
    val job = target.chatLoadSubscription
    // The previous button is turned off only when no chat load job exists or that job is done.
    if (job == null || job.isDone()) target.updatePrevButton(false)

    // A given message takes the place of the loaded item with the same id. Both local lists are
    // then emptied, so the whole page goes through the rebuild path below.
    if (message != null) {
        val index = newItems.indexOfFirst { it.id == message.id }
        if (index >= 0) {
            newItems.removeAt(index)
            newItems.add(index, message)
        }
        messages.clear()
        pendingMessages.clear()
    }

    // With instruction set, pending messages become the shown messages and the chat goes online,
    // so the merge below works on messages.
    if (instruction) {
        messages.clear()
        messages.addAll(pendingMessages)
        pendingMessages.clear()
        target.isOffline = false
    }

    // While offline, loaded items are merged into pendingMessages and the view is left alone.
    val streamingMessages = if (!target.isOffline) messages else pendingMessages
    var insertedCount = 0
    var reachedMessage = false
    var hasNewMessages = false

    // Say streamingMessages is [A, B] with A its first valid message, and newItems is [X, Y, A,
    // Z]. The loop walks back from Z and starts inserting after meeting A. It puts Y, then X, at
    // A's index 0, giving [X, Y, A, B] with insertedCount 2; Z is skipped.
    val index = if (streamingMessages.isNotEmpty()) {
        val streamingLastMessage = streamingMessages.firstOrNull { it.isValid }
        var insertIndex = if (streamingLastMessage != null) {
            streamingMessages.indexOf(streamingLastMessage)
        } else {
            0
        }

        if (streamingLastMessage != null) {
            for (i in newItems.size - 1 downTo 0) {
                val item = newItems[i] as Message
                if (!reachedMessage && streamingLastMessage.id == item.id) {
                    reachedMessage = true
                }
                if (reachedMessage && streamingLastMessage.id != item.id) {
                    insertedCount++
                    if (item.findVoiceMessageAttachment() != null) target.loadVoiceProgress(item)
                    streamingMessages.add(insertIndex, item)
                }
            }

            if (insertedCount > 0) {
                if (!target.isOffline) {
                    target.view?.addItemRange(insertIndex, insertedCount, target.canLoadMore)
                    target.view?.setLoadingIndicator(target.isOffline)
                }
                hasNewMessages = true
            }
        } else if (insertIndex == streamingMessages.size) {
            hasNewMessages = newItems.isNotEmpty()
            for (i in newItems.size - 1 downTo 0) {
                val item = newItems[i] as Message
                if (item.findVoiceMessageAttachment() != null) target.loadVoiceProgress(item)
                streamingMessages.add(insertIndex, item)
            }

            if (!target.isOffline) {
                target.view?.addItemRange(insertIndex, newItems.size, target.canLoadMore)
                target.view?.setLoadingIndicator(target.isOffline)
            }
            reachedMessage = true
        } else {
            // With no valid message, index becomes the list size, so the rebuild below keeps every
            // current message.
            insertIndex = streamingMessages.size
        }
        insertIndex
    } else {
        0
    }

    // reachedMessage means the page overlapped the current list; otherwise the list is rebuilt
    // from the page.
    if (reachedMessage) {
        if (hasNewMessages) target.playIncomingMessageSound()
    } else {
        // canLoadMore is true only when the page held exactly 20 items.
        target.canLoadMore = newItems.size == 20

        // Prepends the first index current messages in their original order. With index 2 and [P,
        // Q], Q is added at the front, then P, giving P, Q followed by the page.
        repeat(index) {
            newItems.add(0, streamingMessages[index - it - 1])
        }

        newItems.forEach {
            if (it.findVoiceMessageAttachment() != null) target.loadVoiceProgress(it)
        }
        streamingMessages.clear()
        streamingMessages.addAll(newItems)

        if (!target.isOffline) {
            target.view?.refreshItems(target.canLoadMore)
            target.view?.setLoadingIndicator(target.isOffline)
        }

        // Without a LoadedChatState, the callback reports the state and returns null, skipping
        // notification cleanup and scrolling.
        val state = target.state as? LoadedChatState
        if (state == null) {
            StateErrors.onUnexpectedState()
            return null
        }
        // Only the icebreakers part of the loaded state is replaced
        target.setState(state.copy(icebreakersState = IcebreakersState(target.icebreakers)))

        if (target.icebreakers != null) {
            target.trackIcebreakerEvent(
                "show_icebreakers",
                mutableMapOf("recipient_id" to target.recipient!!.id).also { props ->
                    target.chat?.let { props["chat_id"] = it.id }
                },
            )
        }
    }

    // Online, this chat's notifications are cleared; chat must be non-null here.
    if (!target.isOffline) {
        target.dismissNotifications()
        target.notificationHelper.cancelChatNotifications(target.chat!!.id)
    }

    if (instruction) {
        target.view?.let { RecyclerViewUtils.scrollToBottom(it.recyclerView5) }
    }
    Unit
}

else -> {
    val target = target as TopicPresenter
    val clickedCommentId = payload as String?
    val page = p1 as EntityPage<*>
    target.isRefreshing = false
    val topicId = target.topicId
    val notificationHelper = target.notificationHelper
    target.setProgressVisible(false)

    // The page's own list is prepared and reversed in place before it is added to target.comments.
    val topicComments2 = page.items
    TopicCommentUtils.prepareComments(topicComments2)
    Collections.reverse(topicComments2)

    val topicComments = target.comments
    val topicCommentsOldSize = topicComments.size
    // All old rows are reported removed before the new ones are reported inserted at 0, so the
    // adapter sees a full replacement.
    topicComments.clear()
    (target.view as TopicActivity?)?.let { it.adapter.notifyItemRangeRemoved(0, topicCommentsOldSize) }
    FirebaseCrashlytics.getInstance().log(
        "Topic comments: updateComments itemRangeRemoved(0, $topicCommentsOldSize)"
    )

    topicComments.addAll(topicComments2)
    target.prevCount = page.next

    if (clickedCommentId != null) {
        // Counts comments outside the loaded page and prevCount, floored at 0. With commentCount
        // 50, 20 loaded and prevCount 10, this gives 20.
        target.remainingCount = max(target.topic!!.commentCount - topicComments.size - target.prevCount, 0)
        FirebaseCrashlytics.getInstance().log(
            "Topic comments: updateComments calculating more count: moreCount = ${target.remainingCount}, " +
                "topic.commentCount == ${target.topic!!.commentCount}, " +
                "topicComments.size == ${topicComments.size}, " +
                "prevCount == ${target.prevCount}"
        )
    } else {
        // Without a clicked comment, nothing is counted as remaining.
        target.remainingCount = 0
    }

    val activity = target.view as TopicActivity?
    activity?.notifyCommentsInserted(0, topicComments.size, target.remainingCount > 0)
    FirebaseCrashlytics.getInstance().log(
        "Topic comments: updateComments itemRangeInserted(0, ${topicComments.size}, ${target.remainingCount > 0})"
    )

    target.pageSize = 20
    target.setCommentsVisible(true)
    target.updateLoadMoreState()

    var itemFound = false
    // A clicked comment found in the page is highlighted, and that stops the scroll to the end.
    if (clickedCommentId != null) {
        val i = topicComments.indexOfFirst { it.id == clickedCommentId }
        if (i >= 0) {
            itemFound = true
            target.highlightComment(clickedCommentId, null)
        }
    }

    if (!itemFound && instruction) {
        (target.view as TopicActivity?)?.scrollToEnd()
    }
    target.onCommentsUpdated()

    // Both notification ids for the topic, the false and the true variant, are cancelled on every
    // run.
    val systemNotificationId = NotificationHelper.getNotificationId(topicId, false)
    val sensitiveSystemNotificationId = NotificationHelper.getNotificationId(topicId, true)

    val manager = notificationHelper.notificationManager
    manager.cancel(systemNotificationId)
    manager.cancel(sensitiveSystemNotificationId)
    Unit
}
}
}
}
