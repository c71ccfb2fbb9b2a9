/*
 * Turns taps on the chat screen's controls into chat presenter calls. The action code fixed at
 * construction picks the branch. Most branches first take the presenter from the fragment's footer
 * view and do nothing when it is null. The photo picker branch needs no presenter, and the send
 * branch clears the input even without one. Branches either change presenter state directly, start
 * a request whose result flows back through presenter actions, or build dialogs and start
 * activities whose own listeners handle the next step. Dialog choices reach
 * ChatFragmentClickListener by its own action codes, so those codes and the ones used here must
 * stay in step.
 */
package unnamed

import android.os.Build
import android.os.SystemClock
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`ChatDataStoreImpl$acceptChatInvitation$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod

/**
 * The same class is reused across controls with a different action value per instance, so adding a
 * control means adding a branch to onClick.
 */
class ChatControlClickListener(
    @JvmField val fragment: ChatFragment,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Jumps the message list to the message now quoted; nothing happens when no quote is
            // set.
            0 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val quote = presenter.quote
                    if (quote != null) {
                        presenter.scrollToMessage(quote.id, null)
                    }
                }
            }
            // Clears the quote that branch 0 reads, so a later tap on the quote does nothing.
            1 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    (contract as ChatPresenter).setQuote(null)
                }
            }
            // Accepts an invitation only while the presenter is in InvitationState and has a chat;
            // either missing piece is logged as an unexpected state and nothing is sent.
            2 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val invitationState = presenter.state as? InvitationState
                    if (invitationState != null) {
                        val chat = presenter.chat
                        if (chat != null) {
                            (presenter.view as ChatFragment?)?.setProgressVisible(true)
                            val repository = presenter.chatRepository
                            val dataStore = repository.dataStore
                            // The accept request carries only the chat id as its parameters.
                            val request = dataStore.apiClient.sendRequest(
                                ApiMethod.CHAT_ACCEPT, IdParams(chat.id), true,
                                `ChatDataStoreImpl$acceptChatInvitation$$inlined$executeRequest$default$1`()
                            )
                            val resultMapper = ChatResultMapper(chat, 1)
                            // The response is mapped twice, first against the current chat and
                            // then through the repository callback, so the subscriber sees the
                            // value after both steps.
                            val mapped = request.map(ChatFunctionWrapper(1, resultMapper))
                            val repositoryCallback = ChatRepositoryCallback(repository, chat, 1)
                            // The success action gets the invitation state captured at click time,
                            // not one read again when the result arrives.
                            RxUtils.subscribe(
                                mapped.map(FunctionWrapper(19, repositoryCallback)),
                                PresenterStateAction(presenter, 10, invitationState),
                                ChatPresenterAction(presenter, 6),
                                null, false, false, false, 124
                            )
                        } else {
                            ChatWarnings.logUnexpectedState()
                        }
                    } else {
                        ChatWarnings.logUnexpectedState()
                    }
                }
            }
            // Confirms before declining: the message is built with the partner's name, and the two
            // decline buttons hand off to ChatFragmentClickListener with codes 6 (decline) and 7
            // (decline and report). With no partner or no view, nothing happens.
            3 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val partner = presenter.partner
                    if (partner != null) {
                        val chatView = presenter.view as ChatFragment?
                        if (chatView != null) {
                            val builder = AlertDialogBuilder(chatView.requireContext())
                            val message = UserTextFormatter.formatWithUserName(
                                partner, chatView.context, R.string.decline_chat_alert, TextColorRole.SURFACE
                            )
                            builder.setMessage(message)
                            builder.setPositiveButton(R.string.dialog_button_decline, ChatFragmentClickListener(chatView, 6))
                            builder.setNeutralButton(R.string.dialog_button_decline_and_report, ChatFragmentClickListener(chatView, 7))
                            builder.setNegativeButton(android.R.string.cancel, null)
                            // The dialog is built and stored on the fragment; this branch does not
                            // call show on it.
                            chatView.alertDialog = builder.create()
                        }
                    }
                }
            }
            4 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    // trim drops every leading and trailing character up to and including space,
                    // control characters too; e.g. "\n hi \t" becomes "hi", and an empty result is
                    // still passed on.
                    val text = fragment.textInputView.text.toString().trim { it <= ' ' }
                    (contract as ChatPresenter).createAndSendMessage(text, null)
                }
                // These run even with no presenter, so reply mode is set and the input cleared
                // whether or not a message was sent.
                fragment.isReplying = true
                fragment.textInputView.setText("")
            }
            // A stored pending message id takes priority and is cleared after one use. Otherwise,
            // when newer messages exist beyond the shown page, the cached latest page replaces it,
            // or a fresh load starts if that cache is empty. When already at the latest page, the
            // list only scrolls.
            5 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val messageId = presenter.pendingScrollMessageId
                    if (messageId != null) {
                        presenter.scrollToMessage(messageId, null)
                        presenter.pendingScrollMessageId = null
                    } else if (presenter.canLoadNewer) {
                        val messages = presenter.messages
                        val latestMessages = presenter.latestMessages
                        if (!latestMessages.isEmpty()) {
                            // Replace the shown page with the already loaded latest messages
                            presenter.messagesSubscription?.cancel()
                            presenter.olderMessagesSubscription?.cancel()
                            presenter.newerMessagesSubscription?.cancel()
                            // The size is taken before clearing so the removal notice covers every
                            // old row; e.g. 30 shown messages give notifyMessagesRemoved(30)
                            // before the latest ones are inserted from position 0.
                            val removedCount = messages.size
                            messages.clear()
                            // Both flags change before the view calls below, which read
                            // isLatestLoaded and canLoadNewer.
                            presenter.isLatestLoaded = true
                            presenter.canLoadNewer = false
                            (presenter.view as ChatFragment?)?.setNewerLoadingVisible(false)
                            (presenter.view as ChatFragment?)?.setScrollDownButtonVisible(false)
                            (presenter.view as ChatFragment?)?.notifyMessagesRemoved(removedCount)
                            messages.addAll(latestMessages)
                            (presenter.view as ChatFragment?)?.notifyMessagesInserted(0, messages.size, presenter.isLatestLoaded)
                            (presenter.view as ChatFragment?)?.setScrollDownButtonVisible(presenter.canLoadNewer)
                            (presenter.view as ChatFragment?)?.let { ListScroller.scrollToFirst(it.messagesList) }
                        } else {
                            // With nothing cached, the loading indicator is shown and loadMessages
                            // is asked for a fresh page.
                            presenter.showLoading(true)
                            presenter.loadMessages(null, true)
                        }
                    } else {
                        (presenter.view as ChatFragment?)?.let { ListScroller.scrollToFirst(it.messagesList) }
                    }
                }
            }
            // Offers the photo_picker_items entries; the chosen row goes to
            // ChatFragmentClickListener with code 3. The dialog is stored, not shown, here.
            6 -> {
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setItems(R.array.photo_picker_items, ChatFragmentClickListener(fragment, 3))
                builder.setCancelable(true)
                fragment.alertDialog = builder.create()
            }
            7 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    // The pending gift is cleared before the gift sender opens, even when there is
                    // no partner and nothing opens.
                    presenter.pendingGift = null
                    val partner = presenter.partner
                    if (partner != null) {
                        val chatView = presenter.view as ChatFragment?
                        if (chatView != null) {
                            GiftSenderActivity.start(chatView, 45, null, false, partner, false, null, "gifts_by_chat")
                        }
                    }
                }
            }
            // Hides the partner's notification banner, stores the close time in epoch milliseconds
            // under last_time_notification_closed, and sends a settings update whose result is not
            // handled here.
            8 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val partner = presenter.partner
                    if (partner != null) {
                        (presenter.view as ChatFragment?)?.setNotificationBannerVisible(partner, false)
                    }
                    val preferences = presenter.preferences
                    val currentTimeMillis = System.currentTimeMillis()
                    preferences.prefs.edit().putLong("last_time_notification_closed", currentTimeMillis).apply()
                    RxUtils.subscribeSilently(
                        presenter.notificationSettingsUseCase.execute(false, 0, kotlin.collections.a.b("chat"))
                    )
                }
            }
            9 -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    // The flag is set before asking, so it stays set even when the view is gone
                    // and no request is made.
                    presenter.isPushPermissionRequested = true
                    val chatView = presenter.view as ChatFragment?
                    if (chatView != null) {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33; older
                        // versions open notification settings instead. elapsedRealtime does not
                        // change when the wall clock is reset, so it can later be compared with
                        // another elapsedRealtime reading.
                        if (Build.VERSION.SDK_INT >= 33) {
                            chatView.permissionRequestTime = SystemClock.elapsedRealtime()
                            chatView.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 2222)
                        } else {
                            chatView.openNotificationSettings()
                        }
                    }
                }
            }
            else -> {
                val contract = fragment.footerView.presenter as ChatPresenterApi?
                if (contract != null) {
                    val presenter = contract as ChatPresenter
                    val chatView = presenter.view as ChatFragment?
                    if (chatView != null) {
                        // The HTML paywall is used only when it is enabled and the user is not in
                        // the HTML_POS_ONBOARDING_ONLY group. Both paths pass the same popup type,
                        // action and request code 2827, so results are handled alike.
                        val useHtmlPopup = presenter.paidFeatures.isHtmlPaywallEnabled() &&
                            !presenter.takeoffStatus.isInGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                        if (useHtmlPopup) {
                            val subscriptionAction = SubscriptionAction.SUBSCRIBE
                            val context = chatView.requireContext()
                            chatView.startActivityForResult(
                                HtmlSubscriptionPayPopupActivity.createIntent(context, PopupType.AI_BOT_CHAT, subscriptionAction, null),
                                2827
                            )
                        } else {
                            val subscriptionAction = SubscriptionAction.SUBSCRIBE
                            val context = chatView.requireContext()
                            chatView.startActivityForResult(
                                SubscriptionPayPopupActivity.createIntent(context, PopupType.AI_BOT_CHAT, subscriptionAction, null),
                                2827
                            )
                        }
                    }
                }
            }
        }
    }
}
