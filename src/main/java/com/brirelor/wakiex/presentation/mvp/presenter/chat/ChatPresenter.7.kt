package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import android.media.AudioManager
import android.media.MediaPlayer
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.push.NotificationHelper
import java.io.IOException
import rx.Subscription
import rx.subjects.Subject
import timber.log.Timber

class ChatPresenter: MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter, SensorEventListener {

    private var chat: Chat? = null
    private var partner: User? = null
    private var icebreakerData: ChatIcebreakerData? = null

    private var isResumed = false

    private var mediaPlayer: MediaPlayer? = null
    private var loadMessagesSubscription: Subscription? = null
    private var loadMoreMessagesSubscription: Subscription? = null
    private var loadMiddleMessagesSubscription: Subscription? = null

    var hasMore = false
    var hasPrev = false

    private val getChatWithUserUseCase: GetChatWithUserUseCase
    private val getChatByIdUseCase: GetChatByIdUseCase
    private val getMessageListUseCase: GetMessageListUseCase

    private val audioManager: AudioManager
    private val notificationHelper: NotificationHelper

    private lateinit var state: ChatContract.ChatState

    val messages = mutableListOf<Message>()
    val freshMessages = mutableListOf<Message>()
    val progressSubjects = mutableMapOf<String, Subject<AttachmentStatus, AttachmentStatus>>()

    /**
     * Progress subjects are keyed by attachment url, and for voice messages also by id. Both keys
     * are dropped so no stale entry outlives the message.
     */
    private fun removeMessageInternal(message: Message) {
        message.attachedImage?.let {
            progressSubjects.remove(it.content.url)
        }

        message.attachedVoiceMessage?.let {
            progressSubjects.remove(it.content.url)
            progressSubjects.remove(it.id)
        }

        var index = messages.indexOf(message)
        if (index >= 0) {
            messages.removeAt(index)
            view?.itemRemoved(index)
        }

        index = freshMessages.indexOf(message)
        if (index >= 0) {
            freshMessages.removeAt(index)
        }
    }

    private fun notifyAboutIncomingMessage() {
        // Sound plays only while the screen is resumed and the ringer is in normal mode.
        if (isResumed && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            playIncomingMessageSound()
        }
    }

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

    private fun playIncomingMessageSound() {
        playSound(R.raw.incoming_message)
    }

    private fun playTypingSound() {
        playSound(R.raw.typing_message)
    }

    private fun playSound(rawResId: Int) {
        createMediaPlayerIfNeeded()

        mediaPlayer?.let {
            try {
                // reset() returns a reused player to the Idle state, which setDataSource requires.
                // prepare() is synchronous.
                it.reset()
                it.setDataSource(App.get(), Assets.getUriFromRawResId(rawResId))
                it.prepare()
                it.start()
            } catch (e: IOException) {
                Timber.w(e, "Failed to prepare MediaPlayer.")
            }
        }
    }

    private fun stopMediaPlayerIfNeeded() {
        // Releasing frees the native player; nulling it makes the next sound create a fresh one.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun loadChatWUser() {
        // Loading a chat with a user requires a partner and throws without one.
        val userId = partner?.id ?: throw IllegalStateException()

        changeChatState(ChatContract.ChatState.Loader)

        getChatWithUserUseCase.init(userId)
        getChatWithUserUseCase.executeBy(
                onSuccess = { chat -> onChatWithUserLoaded(chat) },
                onError = { onChatLoadFailed(it) },
                handleErrors = false
        )
    }

    private fun loadChatById(chatId: String) {
        changeChatState(ChatContract.ChatState.Loader)

        getChatByIdUseCase.init(chatId)
        getChatByIdUseCase.executeBy(
                onSuccess = { chat -> onChatByIdLoaded(chat) },
                onError = { onChatLoadFailed(it) },
                handleErrors = false
        )
    }

    /**
     * Fetches the newest page of 20 (DESC, no cursor) and merges it into the newest-first list.
     * When hasPrev is set, the merge target is freshMessages rather than the displayed messages.
     */
    private fun loadMessages(messageToUpdate: Message?, scrollToBottom: Boolean = false) {
        val chatId = chat?.id ?: return

        // Cancels any earlier newest-page request so two results never merge into the same list.
        loadMessagesSubscription?.unsubscribe()
        getMessageListUseCase.init(chatId, null, null, 20, Direction.DESC)

        loadMessagesSubscription = getMessageListUseCase.executeBy(
                onSuccess = { newMessages ->
                    if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription!!.isUnsubscribed) {
                        changeBlockerLoaderVisibility(false)
                    }

                    if (messageToUpdate != null) {
                        // Keeps the caller's copy of messageToUpdate in place of the server's
                        // copy. Clearing both lists below leaves the target empty, which forces
                        // the full-replace path.
                        newMessages.indexOfFirst { it.id == messageToUpdate.id }.takeIf { it >= 0 }
                                ?.let {
                                    newMessages.removeAt(it)
                                    newMessages.add(it, messageToUpdate)
                                }

                        messages.clear()
                        freshMessages.clear()
                    }

                    if (scrollToBottom) {
                        messages.clear()
                        messages.addAll(freshMessages)
                        freshMessages.clear()
                        hasPrev = false
                    }

                    val to = if (hasPrev) freshMessages else messages

                    // Set when the loaded page could be merged into the current list
                    var found = false
                    var insertCount = 0
                    var isNewMessageInserted = false
                    var insertPosition = 0

                    if (to.isNotEmpty()) {
                        val lastMessage = to.firstOrNull { it.isValid }

                        if (lastMessage != null) {
                            insertPosition = to.indexOf(lastMessage)

                            var message: Message
                            // Walks the page from oldest to newest and finds lastMessage. Each
                            // newer message is then inserted at the same insertPosition, so the
                            // newest ends up on top. Example: page [m5,m4,m3] with lastMessage m3
                            // inserts m4, then m5, giving [m5,m4,m3,...].
                            for (i in newMessages.lastIndex downTo 0) {
                                message = newMessages[i]
                                if (!found && lastMessage.id == message.id) {
                                    found = true
                                }

                                if (found && lastMessage.id != message.id) {
                                    insertCount++

                                    message.attachedVoiceMessage?.let {
                                        initNewVoiceMessageSubject(message)
                                    }

                                    to.add(index = insertPosition, element = message)
                                }
                            }

                            if (insertCount > 0) {
                                isNewMessageInserted = true

                                // The view is notified only when the displayed list was changed;
                                // inserts into freshMessages stay silent.
                                if (!hasPrev) {
                                    view?.itemRangeInserted(insertPosition, insertCount, hasMore)
                                    view?.setHasPrev(hasPrev)
                                }
                            }
                        } else {
                            isNewMessageInserted = newMessages.isNotEmpty()

                            if (insertPosition == to.size) {
                                for (i in newMessages.lastIndex downTo 0) {
                                    val message = newMessages[i]
                                    message.attachedVoiceMessage?.let {
                                        initNewVoiceMessageSubject(message)
                                    }
                                    to.add(index = insertPosition, element = message)
                                }

                                if (!hasPrev) {
                                    view?.itemRangeInserted(insertPosition, newMessages.size, hasMore)
                                    view?.setHasPrev(hasPrev)
                                }

                                found = true
                            } else {
                                isNewMessageInserted = false
                            }
                        }
                    }

                    if (found) {
                        if (isNewMessageInserted) {
                            notifyAboutIncomingMessage()
                        }
                    } else {
                        // A full page of 20 means older messages may still exist on the server.
                        hasMore = newMessages.size == 20

                        // The page could not be joined to the current list, so the list is
                        // replaced. Entries ahead of the first valid message are copied to the
                        // front of the page in their order. Example: insertPosition 2 over
                        // [a,b,...] adds b, then a, giving [a,b,page...].
                        repeat(insertPosition) { index ->
                            newMessages.add(0, to[insertPosition - index - 1])
                        }

                        newMessages.forEach { message ->
                            message.attachedVoiceMessage?.let {
                                initNewVoiceMessageSubject(message)
                            }
                        }

                        to.clear()
                        to.addAll(newMessages)

                        if (!hasPrev) {
                            view?.itemSetChanged(hasMore)
                            view?.setHasPrev(hasPrev)
                        }

                        // Reaching a full reload requires the chat to be in the Loaded state; any
                        // other state throws.
                        val loadedState = state as? ChatContract.ChatState.Loaded ?: throw IllegalStateException()
                        changeChatState(loadedState.copy(
                                messagesState = ChatContract.MessagesState.Loaded(icebreakerData)
                        ))

                        icebreakerData?.let {
                            val map = mutableMapOf<String, Any>().apply {
                                // The icebreaker event needs a partner, and partner!! throws if
                                // none is set.
                                put("recipient_id", partner!!.id)
                                chat?.let { put("chat_id", it.id) }
                            }

                            sendIcebreakerAnalytics("show_icebreakers", map)
                        }
                    }

                    if (!hasPrev) {
                        markChatRead()
                        notificationHelper.removeChatNotification(chat!!.id)
                    }

                    if (scrollToBottom) {
                        view?.smoothScrollToBottom()
                    }
                },

                onError = { throwable ->
                    if (loadMiddleMessagesSubscription == null || loadMiddleMessagesSubscription!!.isUnsubscribed) {
                        changeBlockerLoaderVisibility(false)
                    }

                    (state as? ChatContract.ChatState.Loaded)?.let {
                        // The error state is shown only if nothing is displayed; otherwise the
                        // existing list stays loaded.
                        val messagesState = if (messages.isEmpty()) {
                            ChatContract.MessagesState.Error
                        } else {
                            ChatContract.MessagesState.Loaded(icebreakerData)
                        }
                        changeChatState(it.copy(messagesState = messagesState))
                    }
                            ?: throw IllegalStateException()
                }
        )
    }

    private fun loadMoreMessages() {
        val chatId = chat?.id ?: return

        val subscription = loadMoreMessagesSubscription
        // Skipped while a previous load-more request is still in flight.
        if (subscription != null && !subscription.isUnsubscribed) {
            return
        }

        // The oldest shown message's id is the cursor, and older messages are appended at the end.
        // messages must be non-empty, because last() throws on an empty list.
        getMessageListUseCase.init(chatId, messages.last().id, null, 20, Direction.DESC)
        loadMoreMessagesSubscription = getMessageListUseCase.executeBy(
                onSuccess = { newMessages ->
                    newMessages.filter { it.attachedVoiceMessage != null }.forEach { initNewVoiceMessageSubject(it) }

                    val positionStart = messages.size
                    val itemCount = newMessages.size
                    messages.addAll(newMessages)
                    hasMore = itemCount == 20
                    view?.itemRangeInserted(positionStart = positionStart, itemCount = itemCount, hasMoreButton = hasMore)
                },

                onError = { view?.onMoreReady() }
        )
    }

}
