package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.graphics.BitmapFactory
import android.hardware.SensorEventListener
import android.media.MediaMetadataRetriever
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.audio.AudioDecoder
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import java.io.File
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class ChatPresenter(
        private val getMessageListUseCase: GetMessageListUseCase,
): MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter, SensorEventListener {

    // Components
    private val messages: MutableList<Message> = ArrayList()
    private val freshMessages: MutableList<Message> = ArrayList()
    private var blinkMessageId: String? = null
    private var initialMessageId: String? = null
    private var chat: Chat? = null
    private var icebreakerData: ChatIcebreakerData? = null
    private lateinit var state: ChatContract.ChatState
    private var updatingBlockerVisible = false

    // Messages fields
    private var hasPrev = false
    private var hasMore = false

    private var loadMessagesSubscription: Subscription? = null
    private var loadPrevMessagesSubscription: Subscription? = null
    private var loadMoreMessagesSubscription: Subscription? = null
    private var loadMiddleMessagesSubscription: Subscription? = null

    private lateinit var profile: Profile


    private fun loadPrevMessages() {
        val chatId = chat?.id ?: return

        val subscription = loadPrevMessagesSubscription
        // Only one newer-page request runs at a time.
        if (subscription != null && !subscription.isUnsubscribed) return

        // Requires a non-empty list, because first() throws on an empty one. Index 0 holds the
        // newest message, so this asks for up to 20 newer ones after it, in ascending order.
        getMessageListUseCase.init(chatId, messages.first().id, null, 20, Direction.ASC)
        loadPrevMessagesSubscription = getMessageListUseCase.executeBy(
            { responseMessageList ->
                val loadedMessages = responseMessageList.reversed()

                val newVoiceMessages = loadedMessages.filter { it.attachedVoiceMessage != null }
                newVoiceMessages.forEach { initNewVoiceMessageSubject(it) }

                val prevItemsCount = loadedMessages.size
                messages.addAll(0, loadedMessages)

                // A full page of 20 means newer messages may remain. A short page means the newest
                // end has been reached.
                hasPrev = loadedMessages.size == 20

                var itemsInserted = prevItemsCount
                if (!hasPrev) {
                    // Only locally created placeholder messages are moved from the fresh list
                    val freshMessagesToPush = freshMessages.filterNot { it.isValid }
                    freshMessages.clear()
                    messages.addAll(0, freshMessagesToPush)
                    itemsInserted += freshMessagesToPush.size
                    markChatRead()
                }

                view?.setHasPrev(false)
                // The inserted count includes any merged placeholders, so the view's range matches
                // the list.
                view?.prevItemRangeInserted(0, itemsInserted, hasPrev)
            },
            {
                view?.onPrevReady()
            }
        )
    }

    private fun loadMiddleMessages(messageId: String, replyId: String) {
        val chatId = chat?.id ?: return

        val subscription = loadMiddleMessagesSubscription
        if (subscription != null && !subscription.isUnsubscribed) return

        // Cancels the edge paging so a late page can't insert into the list that is about to be
        // replaced.
        loadPrevMessagesSubscription?.unsubscribe()
        loadMoreMessagesSubscription?.unsubscribe()

        getMessageListUseCase.init(chatId, null, messageId, 20, Direction.DESC)
        loadMiddleMessagesSubscription = getMessageListUseCase.executeBy(
            { messageList ->
                changeBlockerLoaderVisibility(false)
                // Throws unless the chat state is already Loaded.
                val newState = (state as? ChatContract.ChatState.Loaded)?.copy(
                    messagesState = ChatContract.MessagesState.Loaded(icebreakerData)
                    ) ?: throw IllegalStateException()
                changeChatState(newState)
                initialMessageId = null

                // Check if messageList contains message with id == messageId.
                messageList.firstOrNull { it.id == messageId } ?: run {
                    view?.showQuotedMessageNoExistToast()
                    return@executeBy
                }

                messageList.filter { it.attachedVoiceMessage != null }.forEach { initNewVoiceMessageSubject(it) }

                // Saves the newest window only when it is the one on screen. If hasPrev is already
                // set, freshMessages already holds that window from an earlier jump.
                if (!hasPrev) {
                    freshMessages.clear()
                    freshMessages.addAll(messages)
                }

                val itemsRemoved = messages.size
                messages.clear()
                view?.setHasPrev(false)
                view?.setHasMore(false)
                view?.itemRangeRemoved(0, itemsRemoved)

                val itemsAdded = messageList.size
                messages.addAll(messageList)
                // A window around a middle message is assumed to have more in both directions.
                hasMore = true
                hasPrev = true
                view?.prevItemRangeInserted(0, itemsAdded, hasPrev)
                view?.setHasMore(hasMore)

                scrollToMessageAndBlink(messageId, replyId)
            },
            { error ->
                changeBlockerLoaderVisibility(false)
                val errorType = (error as? ApiErrorException)?.apiError?.error
                // The target ids are cleared only for this error; other errors keep them.
                if (errorType == "middle_id_not_found") {
                    initialMessageId = null
                    blinkMessageId = null
                }
                // The error state is shown only when nothing is displayed. Otherwise the existing
                // list stays visible.
                if (messages.isEmpty()) {
                    val newState = (state as? ChatContract.ChatState.Loaded)?.copy(
                        messagesState = ChatContract.MessagesState.Error
                    ) ?: throw IllegalStateException()
                    changeChatState(newState)
                }
            }
        )
    }

    private fun changeBlockerLoaderVisibility(visible: Boolean) {
        updatingBlockerVisible = visible
        view?.showScreenBlockerLoader(visible)
    }

    /**
     * Restores the saved newest window without a network call. Without a saved window, it reloads
     * from scratch behind the blocker.
     */
    private fun showFreshMessages() {
        if (freshMessages.isNotEmpty()) {
            loadPrevMessagesSubscription?.unsubscribe()
            loadMoreMessagesSubscription?.unsubscribe()
            loadMessagesSubscription?.unsubscribe()

            val itemsRemoved = messages.size
            messages.clear()
            hasMore = true
            hasPrev = false
            view?.setHasMore(false)
            view?.setHasPrev(false)
            view?.itemRangeRemoved(0, itemsRemoved)

            messages.addAll(freshMessages)
            view?.itemRangeInserted(0, messages.size, hasMore)
            view?.setHasPrev(hasPrev)

            view?.smoothScrollToBottom()
        } else {
            changeBlockerLoaderVisibility(true)
            loadMessages(null, true)
        }
    }

    /**
     * The "INVALID" id marks a locally created placeholder until the server returns the real
     * message.
     */
    private fun createBaseFakeMessage(): Message {
        val profile = profile

        return Message(
                "INVALID",
                chat?.id,
                day = null,
                datetime = WDateTime.now(),
                sending = false,
                error = null,
                type = MessageType.USUAL,
                sender = profile,
                isMine = true,
                attachments = null,
                text = null,
                mark = ReactionMark()
        )
    }

    private fun createFakePhotoMessage(file: File) {
        val attachmentType = AttachmentContentType.IMAGE
        // inJustDecodeBounds reads only the image size and allocates no bitmap.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        val attachmentContent = ImageContent(options.outWidth, options.outHeight, file.absolutePath)

        // Starts at 0% so a late subscriber still gets the current upload progress. The subject is
        // keyed by the file's absolute path.
        val uploadProgressSubject = BehaviorSubject.create<AttachmentStatus>(AttachmentStatus.Uploading(0f))
        addProgressSubject(file.absolutePath, uploadProgressSubject)
        val attachment = Attachment("INVALID", attachmentType, attachmentContent).apply {
            this.uploadProgressSubject = uploadProgressSubject
        }
        val attachments = mutableListOf(attachment)

        val fakeMessage = createBaseFakeMessage().apply { this.attachments = attachments }

        // Image upload starts at once. Voice upload waits until its waveform is built.
        attachment.subscription = uploadImageAttachment(fakeMessage)

        // While older history is shown (hasPrev), the placeholder goes into freshMessages. It
        // appears when the newest window is shown again.
        if (hasPrev) {
            freshMessages.add(0, fakeMessage)
        } else {
            messages.add(0, fakeMessage)
            view?.itemInserted(0)
        }
    }

    private fun createFakeVoiceMessage(file: File) {
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(file.absolutePath)
        // Without a readable duration, no message is created.
        val duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: return
        metaRetriever.release()

        val filePath = file.absolutePath
        val attachmentType = AttachmentContentType.VOICE_MESSAGE
        val attachmentContent = VoiceMessageContent(null, duration, filePath)

        val uploadProgressSubject = BehaviorSubject.create<AttachmentStatus>(AttachmentStatus.Uploading(0f))
        addProgressSubject(file.absolutePath, uploadProgressSubject)
        val attachment = Attachment("INVALID", attachmentType, attachmentContent).apply {
            this.uploadProgressSubject = uploadProgressSubject
        }
        val attachments = mutableListOf(attachment)

        val fakeMessage = createBaseFakeMessage().apply { this.attachments = attachments }

        if (hasPrev) {
            freshMessages.add(0, fakeMessage)
        } else {
            messages.add(0, fakeMessage)
            view?.itemInserted(0)
        }

        val audioDecoder = AudioDecoder()
        // The waveform is decoded on the IO scheduler and delivered on the main thread, where both
        // message lists are changed.
        audioDecoder.buildWave(filePath)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<IntArray>() {
                    override fun onCompleted() { }

                    override fun onError(e: Throwable) {
                        view?.showToast("Waveform build failed")
                        // A failed waveform removes the placeholder, and nothing is uploaded.
                        removeMessageInternal(fakeMessage)
                    }

                    override fun onNext(waveform: IntArray) {
                        // If the placeholder is no longer in the list that hasPrev currently
                        // selects, no upload is started.
                        if (hasPrev) {
                            val index = freshMessages.indexOf(fakeMessage)
                            if (index < 0) return

                            fakeMessage.attachedVoiceMessage!!.content.waveform = waveform
                            attachment.subscription = uploadVoiceAttachment(fakeMessage)
                        } else {
                            val index = messages.indexOf(fakeMessage)
                            if (index < 0) return

                            fakeMessage.attachedVoiceMessage!!.content.waveform = waveform
                            // The row is refreshed only when the placeholder is in the displayed
                            // list.
                            view?.itemChanged(index)
                            attachment.subscription = uploadVoiceAttachment(fakeMessage)
                        }
                    }
                })
    }
}
