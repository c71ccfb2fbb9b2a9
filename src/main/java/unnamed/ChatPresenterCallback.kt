/*
 * Dispatches results from asynchronous chat-screen operations into a ChatPresenter, with
 * callbackIndex choosing which handler an instance runs. Message pages are merged into the
 * presenter's messages list and reported to the ChatFragment as inserted ranges; voice attachments
 * get their progress loaded first. Error handlers reset flags, clear adapter load requests, or
 * show the throwable's message, as a dialog for AuthException and as a toast otherwise. Other
 * indexes place the reactions popup, time typing events through lastEventTime, forward playback
 * and upload progress as AttachmentStatus values, and close the activity. The result is Unit,
 * except that index 12 returns a Boolean and two branches return null after Checks.fail().
 */
package unnamed

import android.os.SystemClock
import android.view.View
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.attachment.PlayingStatus
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import java.io.File
import kotlin.jvm.functions.Function1
import timber.log.Timber

class ChatPresenterCallback(
    private val presenter: ChatPresenter,
    private val callbackIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 is cast to the type each handler expects, so a value of another type throws at that cast.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (callbackIndex) {
            0 -> {
                val throwable = p1 as Throwable
                val loadSubscription = presenter.loadSubscription
                // The progress dialog is hidden only when no load subscription is active (null or
                // unsubscribed); an ongoing load keeps it visible.
                if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
                    presenter.showProgressDialog(false)
                }
                // The state must be a LoadedChatState; otherwise Checks.fail() is called and the
                // callback returns null without touching the state.
                val chatState = (presenter.state as? LoadedChatState) ?: run {
                    Checks.fail()
                    return null
                }
                // When messages already exist, advices keep the presenter's icebreakers; with no
                // messages they become IcebreakerError.
                presenter.state = chatState.copy(
                    advices = if (presenter.messages.isNotEmpty()) LoadedIcebreaker(
                        presenter.icebreakers) else IcebreakerError
                )
            }

            1 -> {
                // Older-messages page: it is prepended at index 0, ahead of the messages already
                // held.
                val messages = p1 as List<Message>
                presenter.isPaused = true

                val pendingMessages = presenter.pendingMessages
                val messagesList = presenter.messages

                // toList takes a copy, so later changes to the received list do not reach the
                // prepended messages.
                val loadedMessages = messages.toList()
                val list = loadedMessages.filter {
                    it.findVoiceMessageAttachment() != null
                }

                list.forEach { presenter.loadVoiceProgress(it) }

                val messagesSize = loadedMessages.size
                messagesList.addAll(0, loadedMessages)
                var totalSize = messagesSize
                // isOffline is true only when exactly 20 messages arrived; any other count folds
                // in the pending messages below.
                presenter.isOffline = messagesSize == 20

                // Pending messages failing isValid() are prepended ahead of the loaded page and
                // added to totalSize, and pendingMessages is then emptied. For example, 12 loaded
                // plus 3 invalid pending gives totalSize 15.
                if (!presenter.isOffline) {
                    val invalidPendingMessages = pendingMessages.filter { message -> !message.isValid() }
                    pendingMessages.clear()
                    messagesList.addAll(0, invalidPendingMessages)
                    presenter.dismissNotifications()
                    totalSize += invalidPendingMessages.size
                }

                val chatFragment1 = presenter.view as ChatFragment?
                chatFragment1?.setLoadingIndicator(false)

                // totalSize tells the fragment how many items were added at the top.
                val chatFragment2 = presenter.view as ChatFragment?
                chatFragment2?.insertLoadedMessages(totalSize, presenter.isOffline)
            }

            2 -> {
                val throwable = p1 as Throwable
                // The adapter is cast to ChatMessagesAdapter before its previousLoadRequested flag
                // is reset, so another adapter type throws here.
                val chatFragment1 = presenter.view as ChatFragment?
                chatFragment1?.let {
                    val itemAdapter1 = it.getItemAdapter()
                    (itemAdapter1 as ChatMessagesAdapter).previousLoadRequested = false
                }
            }

            3 -> {
                // Auth failures get a dialog and other errors a toast; a throwable with a null
                // message shows nothing.
                val throwable = p1 as Throwable
                presenter.isMessageFocused = false
                if (throwable is AuthException) {
                    throwable.message?.let { message ->
                        (presenter.view as ChatFragment?)?.showErrorDialog(message)
                    }
                } else {
                    throwable.message?.let { message ->
                        (presenter.view as ChatFragment?)?.showToast(message)
                    }
                }
            }

            4 -> {
                // Newer-messages page, appended at the end. itemCount is taken before addAll and
                // is the insert position: with 30 held and 20 arriving, 20 are inserted at index
                // 30 and canLoadMore is true.
                val messages = p1 as List<Message>
                presenter.isPaused = true
                val messagesList = presenter.messages
                val list = messages.filter {
                    it.findVoiceMessageAttachment() != null
                }
                list.forEach { presenter.loadVoiceProgress(it) }
                val itemCount = messagesList.size
                val count = messages.size
                messagesList.addAll(messages)
                val canLoadMore = count == 20
                presenter.canLoadMore = canLoadMore

                (presenter.view as ChatFragment?)?.addItemRange(itemCount, count, canLoadMore)
            }

            5 -> {
                val throwable = p1 as Throwable
                val chatFragment1 = presenter.view as ChatFragment?
                chatFragment1?.getItemAdapter()?.loadMoreRequested = false
            }

            6 -> {
                val throwable = p1 as Throwable
                val chatFragment1 = presenter.view as ChatFragment?
                chatFragment1?.setToolbarVisible(false)
            }

            7 -> {
                // Same error display as index 3, but call controls are switched off first.
                val throwable = p1 as Throwable
                presenter.isMessageFocused = false
                val chatFragment1 = presenter.view as ChatFragment?
                chatFragment1?.setActivityCallControls(false)
                if (throwable is AuthException) {
                    throwable.message?.let { message ->
                        (presenter.view as ChatFragment?)?.showErrorDialog(message)
                    }
                } else {
                    throwable.message?.let { message ->
                        (presenter.view as ChatFragment?)?.showToast(message)
                    }
                }
            }

            8 -> {
                // hasMore is true only when exactly 5 reactions arrived; nothing happens if the
                // fragment or its popupWindow is null.
                val entityList = p1 as EntityList<Reaction>
                val chatFragment1 = presenter.view as ChatFragment?
                if (chatFragment1 != null) {
                    val reactions = entityList.list
                    val hasMore = entityList.list.size == 5

                    chatFragment1.popupWindow?.let {
                        (it.contentView as? LikeReactionsPopupView)?.addReactions(
                            reactions, hasMore)
                        // location receives the reaction button's window coordinates; only its y
                        // value is used below.
                        val location = intArrayOf(0, 0)
                        chatFragment1.reactionButton!!.getLocationInWindow(location)

                        // Position of the root view in the window
                        val screenLocation = intArrayOf(0, 0)
                        chatFragment1.requireView().rootView.getLocationInWindow(screenLocation)

                        // Measure the popup window contents to determine its size
                        chatFragment1.popupWindow!!.contentView!!.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                chatFragment1.resources.displayMetrics.widthPixels,
                                View.MeasureSpec.UNSPECIFIED
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                chatFragment1.resources.displayMetrics.heightPixels,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        )

                        val popupHeight = chatFragment1.popupWindow!!.contentView.measuredHeight
                        // screenHeight is the bottom edge of the root view in window coordinates.
                        val screenHeight =
                            screenLocation[1] + chatFragment1.requireView().rootView.height
                        val popupY = location[1]
                        // spaceBelow subtracts the button's bottom and a 32sp margin, rounded to
                        // pixels: with scaledDensity 3 the margin is 96 px.
                        val spaceBelow =
                            screenHeight - (popupY + chatFragment1.reactionButton!!.height +
                                (32f * chatFragment1.resources.displayMetrics.scaledDensity + 0.5).toInt())

                        // If the popup doesn't fit, yOffset is the negative shortfall and lifts
                        // it: with 300 px free and a 500 px popup it is -200; otherwise it stays
                        // 0.
                        val yOffset = if (spaceBelow < popupHeight) {
                            spaceBelow - popupHeight
                        } else {
                            0
                        }

                        // Width and height of -1 leave the popup's current size unchanged.
                        chatFragment1.popupWindow?.update(chatFragment1.reactionButton!!, 0, yOffset, -1, -1)
                    }
                }
            }

            9 -> {
                // On failure the popup is dismissed and both fragment references are cleared, so
                // nothing points at the closed popup or its button.
                val throwable = p1 as Throwable
                (presenter.view as ChatFragment?)?.let {
                    it.popupWindow?.dismiss()
                    it.popupWindow = null
                    it.reactionButton = null
                }
            }

            10 -> {
                // A null profile only sets isSplashShown; a non-null one is stored and bound along
                // with the recipient and its confirmation state.
                val profile = p1 as Profile?
                if (profile == null) {
                    presenter.isSplashShown = true
                } else {
                    presenter.profile = profile
                    val chatFragment1 = presenter.view as ChatFragment?
                    chatFragment1?.bindProfile(profile, presenter.recipient,
                        presenter.isRecipientConfirmed())
                }
            }

            11 -> {
                val takeoffStatus = p1 as TakeoffStatus
                presenter.takeoffStatus = takeoffStatus
            }

            // Returns true when at least 3000 ms have passed since lastEventTime, which index 13
            // updates; elapsedRealtime is monotonic, so wall-clock changes do not shift the gap.
            12 -> {
                val x = p1 as Void?
                return (SystemClock.elapsedRealtime() - presenter.lastEventTime) >= 3000L
            }

            13 -> {
                val x = p1 as Void?
                presenter.lastEventTime = SystemClock.elapsedRealtime()
            }

            // Index 14 reports text typing, 27 voice typing, and 15 clears the typing type.
            14 -> {
                val x = p1 as Void?
                presenter.notifyTyping(ChatTypingType.TEXT)
            }

            15 -> {
                val x = p1 as Long?
                presenter.setTypingType(null)
            }

            16 -> {
                val file = p1 as File
                presenter.sendVoiceMessage(file)
            }

            // The call status is stored even with no menu item; updateCallMenuItem runs only once
            // callMenuItem exists.
            17 -> {
                val directCallStatus = p1 as DirectCallStatus
                (presenter.view as ChatFragment?)?.let {
                    it.directCallStatus = directCallStatus
                    if (it.callMenuItem != null) {
                        it.updateCallMenuItem()
                    }
                }
            }

            18 -> {
                val playingStatus = p1 as PlayingStatus
                val tag = LogTag.Chats.tag
                Timber.tag(tag).e("playingStatus ${playingStatus.progress}")
                // Only Paused and Playing map to an attachment status; other playing states are
                // logged and left alone.
                when (playingStatus) {
                    is PlayingStatus.Paused -> presenter.updateAttachmentStatus(playingStatus.id,
                        AttachmentStatus.Paused(playingStatus.progress))

                    is PlayingStatus.Playing -> presenter.updateAttachmentStatus(
                        playingStatus.id, AttachmentStatus.Playing(playingStatus.progress))

                    else -> Unit
                }
            }

            19 -> {
                val voiceMessageFileStatus = p1 as VoiceMessageFileStatus
                // The file status is converted by ChatPresenter.toAttachmentStatus and applied
                // under the file status's id.
                val attachmentStatus = ChatPresenter.toAttachmentStatus(voiceMessageFileStatus)
                val tag = LogTag.Chats.tag
                Timber.tag(tag).e("attachmentStatus $attachmentStatus")
                presenter.updateAttachmentStatus(voiceMessageFileStatus.id, attachmentStatus)
            }

            20 -> {
                // Drops each message failing isValid(), stops further paging, then refreshes the
                // list and clears the loading state.
                val x = p1 as Void?
                presenter.messages.removeAll { !it.isValid() }
                presenter.canLoadMore = false
                (presenter.view as ChatFragment?)?.refreshItems(false)
                (presenter.view as ChatFragment?)?.setLoadingState(false)
            }

            21 -> {
                val attachmentProgressInfo = p1 as AttachmentProgressInfo
                val tag = LogTag.Chats.tag
                Timber.tag(tag).e("attachmentProgressInfo: ${attachmentProgressInfo.progress}")
                // Upload progress is scaled by 0.9, so 0.5 becomes 0.45 and 1.0 becomes 0.9; the
                // attachment is found by the file's absolute path.
                presenter.updateAttachmentStatus(attachmentProgressInfo.file.absolutePath,
                    AttachmentStatus.Uploading(attachmentProgressInfo.progress * 0.9f))
            }

            22 -> {
                // Indexes 22, 23, 25 and 26 close the hosting activity; 23 and 26 hide the toolbar
                // first.
                val x = p1 as Void?
                (presenter.view as ChatFragment?)?.activity?.finish()
            }

            23 -> {
                val x = p1 as Void?
                (presenter.view as ChatFragment?)?.setToolbarVisible(false)
                (presenter.view as ChatFragment?)?.activity?.finish()
            }

            24 -> {
                val throwable = p1 as Throwable
                (presenter.view as ChatFragment?)?.setToolbarVisible(false)
            }

            25 -> {
                val x = p1 as Void?
                (presenter.view as ChatFragment?)?.activity?.finish()
            }

            26 -> {
                val userBlock = p1 as UserBlock
                (presenter.view as ChatFragment?)?.setToolbarVisible(false)
                (presenter.view as ChatFragment?)?.activity?.finish()
            }

            27 -> {
                val x = p1 as Long?
                presenter.notifyTyping(ChatTypingType.VOICE)
            }

            28 -> {
                // A failure here triggers a fresh loadMessages(null, false).
                val throwable = p1 as Throwable
                presenter.loadMessages(null, false)
            }

            else -> {
                // A load failure: the progress dialog is hidden and, for an AuthException whose
                // error code is middle_id_not_found, the focused and highlighted message ids are
                // cleared.
                val throwable = p1 as Throwable
                presenter.showProgressDialog(false)
                val error = (throwable as? AuthException)?.error?.error
                if (error == "middle_id_not_found") {
                    presenter.messageFocusedId = null
                    presenter.highlightedMessageId = null
                }
                // With no messages loaded, advices switch to IcebreakerError; a state other than
                // LoadedChatState goes to Checks.fail() and returns null.
                if (presenter.messages.isEmpty()) {
                    presenter.state = (presenter.state as? LoadedChatState ?: run {
                        Checks.fail()
                        return null
                    }).copy(advices = IcebreakerError)
                }
            }
        }
        // Branches that fall through the when return Unit; index 12 and the null returns leave
        // earlier.
        return Unit
    }
}
