/*
 * Runs one chat screen: it binds the message list, input bar, voice recorder, invitation panel,
 * icebreakers, notification banner and bot-limit panel, and forwards user actions to the presenter
 * held in presenterHolder. The list is reversed, so adapter position 0 is the newest message and
 * is drawn at the bottom; the insert and move overrides scroll there only when the user is already
 * at that end. The visibility of input buttons, menu items and the call icon is recomputed from
 * shared fields (chat, isReplyMode, giftEnabled, recipientId, directCallStatus, ownProfile)
 * whenever text, profile or menu change. Most actions cast the presenter to ChatPresenterImpl and
 * reach back to its view, and do nothing when either is null. On pause it saves the draft and
 * quote, on resume it restores read state and insets, and on teardown it dismisses stored dialogs
 * and stops the recorder and gift-badge work.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatIcebreakersView
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatReplyView
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatModule
import dagger.internal.DoubleCheck
import kotterknife.bindView
import rx.Observable
import rx.Subscription
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * Serves as its own view through createView, and is handed to the recorder as its recording
 * delegate in onViewCreated.
 */
class ChatFragment : AbstractListFragment<Message, ChatFragment, ChatPresenter>(), ChatFragmentCallbacks {

    private val rootContentView: View by bindView(R.id.rootContent)
    val inputContainer: View by bindView(R.id.input_container)
    private val textWrapper: View by bindView(R.id.input_wrapper)
    val replyView: ChatReplyView by bindView(R.id.chat_reply)
    val textInput: EditText by bindView(R.id.text_input)
    val sendBtn: View by bindView(R.id.send)
    private val pickPhotoBtn: View by bindView(R.id.pick_photo)
    val sendGiftBtn: View by bindView(R.id.send_gift)
    private val newGiftBadgeView: View by bindView(R.id.new_gift_badge)
    val invitationPanel: View by bindView(R.id.invitation_actions_panel)
    private val declineBtn: View by bindView(R.id.decline)
    private val dividerView: View by bindView(R.id.divider)
    private val acceptBtn: TextView by bindView(R.id.accept)
    val arrowDown: View by bindView(R.id.arrow_down)
    private val invitationMessage: TextView by bindView(R.id.invitation_message)
    private val retryText: TextView by bindView(R.id.retry_text)
    val recordView: RecordVoiceMessageView by bindView(R.id.recording_view)
    private val emptyTextView: TextView by bindView(android.R.id.empty)
    val icebreakersLayoutView: ChatIcebreakersView by bindView(R.id.icebreakersLayout)
    val icebreakersLayoutActionsView: ChatIcebreakersView by bindView(R.id.icebreakersLayoutActions)
    val aiBotLimitLayoutView: View by bindView(R.id.aiBotLimitLayout)
    private val aiBotLimitButton: View by bindView(R.id.aiBotLimitButton)
    private val notificationContainer: View by bindView(R.id.notificationContainer)
    private val notificationCloseButton: View by bindView(R.id.notificationCloseButton)
    private val notificationTitleView: TextView by bindView(R.id.notificationTitle)
    private val notificationSubtitleView: TextView by bindView(R.id.notificationSubtitle)
    private val notificationEnableButton: View by bindView(R.id.notificationEnableButton)

    /**
     * Written by the scroll listener as "cannot scroll toward the newest end". It starts false, so
     * inserts that arrive before the first scroll event activate arrowDown.
     */
    var isAtBottom: Boolean = false
    var chat: Chat? = null
    var menuBlockUser: MenuItem? = null
    var menuDeleteChat: MenuItem? = null
    var menuHide: MenuItem? = null
    var menuBlockChat: MenuItem? = null
    var menuDirectCall: MenuItem? = null
    /**
     * These three dialogs and progressDialog are kept in fields only so that onDestroy can dismiss
     * whichever ones are still held.
     */
    var blockDialog: ga? = null
    var permissionDialog: ga? = null
    var alertDialog: ga? = null
    var isInvitationShown: Boolean = false
    /**
     * showChatUser reads this as ChatLoadedState and skips the name texts when its status is
     * DELETED; any other state, or null, lets them be set.
     */
    var viewState: ScreenState? = null
    var recipientId: String? = null
    var giftEnabled: Boolean = false
    /**
     * Stamped just before the notification permission request; a denial that arrives within 500 ms
     * of this time opens the app settings page instead of reporting "not granted".
     */
    var lastPermissionRequestTime: Long = 0L
    var giftBadgeDisposable: Subscription? = null
    var progressDialog: ProgressDialog? = null
    var isReplyMode: Boolean = false
    var popupWindow: PopupWindow? = null
    var reactionButton: ReactionButton? = null
    lateinit var ownProfile: Profile
    /**
     * Drives both the call icon and the call item's visibility in updateMenuItems; while it stays
     * UNDEFINED the item is hidden.
     */
    var directCallStatus: DirectCallStatus = DirectCallStatus.UNDEFINED

    // Initial sizes, taken once so that the bottom insets are not added twice
    private val recordViewHeight by lazy(LazyThreadSafetyMode.NONE) { recordView.layoutParams.height }
    /**
     * Both lazies are first read in onApplyWindowInsets, before that method writes padding or
     * height, so they keep the base values. Example: a base bottom padding of 16 with a 48 inset
     * gives 64 on every call, instead of growing 64, 112 and so on.
     */
    private val aiBotLimitBottomPadding by lazy(LazyThreadSafetyMode.NONE) { aiBotLimitLayoutView.paddingBottom }

    /**
     * Kept as a field so the same instance is passed to the adapter on each bindProfile; it does
     * nothing while there is no presenter.
     */
    private val onShowLikeReactionsListener: (Message) -> Unit = { message ->
        presenterHolder.presenter?.onShowLikeReactionsClick(message)
    }

    /**
     * One listener is shared by both icebreaker views, so a tap in either one reaches
     * onIcebreakerClick.
     */
    private val icebreakersActionsListener: (String) -> Unit = { text ->
        presenterHolder.presenter?.onIcebreakerClick(text)
    }

    /**
     * Resolved on first use, in the text-wrapper touch listener, so requireContext runs only once
     * the fragment is attached.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().getSystemService(InputMethodManager::class.java)
    }

    /**
     * The launchers are registered in field initializers, during construction, as the
     * activity-result API requires before the fragment is created. Each one forwards its result to
     * the matching presenter callback.
     */
    val mediaPickerLauncher = registerForActivityResult(a6(8)) { result ->
        presenterHolder.presenter?.onMediaPicked(result)
    }

    val cameraLauncher = registerForActivityResult(a6(2)) { result ->
        presenterHolder.presenter?.onCameraResult(result)
    }

    val giftLauncher = registerForActivityResult(a6(4)) { result ->
        presenterHolder.presenter?.onGiftResult(result)
    }

    override val layoutResId: Int = R.layout.fragment_chat

    /**
     * With the reversed list, moving an item to position 0 makes it the newest. The list jumps to
     * it only when it is already at the newest end, so a user reading older messages is not pulled
     * down.
     */
    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        super.notifyItemMoved(fromPosition, toPosition)
        if (toPosition == 0 && !recyclerView.canScrollVertically(1)) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Only inserts at position 0 are new messages. These scroll into view when the list is at the
     * end, and otherwise light arrowDown as an unseen marker. The 200 ms delay lets updateTimer
     * read visible positions after the new rows are laid out.
     */
    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int, animate: Boolean) {
        super.notifyItemRangeInserted(positionStart, itemCount, animate)
        if (positionStart == 0) {
            if (!recyclerView.canScrollVertically(1)) {
                recyclerView.scrollToPosition(0)
            }
            if (!isAtBottom) {
                arrowDown.isActivated = true
            }
        }
        recyclerView.postDelayed({ updateTimer() }, 200L)
    }

    /**
     * Clears the adapter's load-more flag so that reaching the end of the loaded history can
     * request the next page again.
     */
    override fun onItemsLoaded(hasMore: Boolean) {
        super.onItemsLoaded(hasMore)
        (itemAdapter as MessageListAdapter).isLoadMoreRequested = false
    }

    /**
     * Priority runs from reply mode, to visible and expanded icebreakers, to the default hint. It
     * is called again on keyboard show and hide because the expanded state changes there.
     */
    fun updateInputHint() {
        val hint = when {
            isReplyMode -> R.string.hint_chat_input_reply
            icebreakersLayoutView.visibility == View.VISIBLE && icebreakersLayoutView.isExpanded() ->
                R.string.hint_chat_input_icebreakers
            else -> R.string.hint_chat_input_new
        }
        textInput.setHint(hint)
    }

    /**
     * The subtitle depends on NotificationUtils.areEnabled, while the value sent to the presenter
     * comes from the POST_NOTIFICATIONS runtime permission, where 0 is the granted result. Called
     * from onStart once a recipient exists.
     */
    fun updateNotificationPanel() {
        if (NotificationUtils.areEnabled()) {
            notificationSubtitleView.text = getString(R.string.chat_notification_panel_subtitle)
        } else {
            notificationSubtitleView.text = getString(R.string.chat_notification_panel_subtitle_blocked)
        }
        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null) {
            val enabled = ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == 0
            presenter.setNotificationGranted(enabled)
        }
    }

    /**
     * Has two modes driven by the input text. Empty text shows the attachment controls, and
     * non-empty text shows only the send button. Example: typing "a" hides gift, photo and
     * recorder and shows send; deleting it restores them and the hint.
     */
    fun updateSendButtons() {
        val text = textInput.text.toString()
        if (text.isEmpty()) {
            if (giftEnabled) {
                // When giftEnabled is false the gift button is not touched here, so it keeps
                // whatever visibility it had before.
                sendGiftBtn.visibility = if (!isReplyMode) View.VISIBLE else View.GONE
            }
            // Photo and voice are offered only outside reply mode and outside bot chats; the send
            // button is hidden until text appears.
            pickPhotoBtn.visibility = if (!isReplyMode && !isAiBotChat()) View.VISIBLE else View.GONE
            recordView.visibility = if (isReplyMode || isAiBotChat()) View.GONE else View.VISIBLE
            sendBtn.visibility = View.GONE
            updateInputHint()
            return
        }
        sendGiftBtn.visibility = View.GONE
        pickPhotoBtn.visibility = View.GONE
        recordView.visibility = View.GONE
        sendBtn.visibility = View.VISIBLE
        // Text made only of whitespace, such as "   ", still shows the send button but leaves it
        // disabled.
        sendBtn.isEnabled = hasNonBlankText()
        textInput.setHint("")
    }

    /**
     * Reads ownProfile, a lateinit, whenever chat is non-null, so bindProfile must have run before
     * this is reached with a chat set; otherwise the access throws.
     */
    fun updateMenuItems() {
        val currentChat = chat
        // The bot check looks at the recipient found relative to ownProfile.id, not at the chat
        // author; with no chat it counts as not a bot.
        val authorIsBot = if (currentChat != null) {
            currentChat.findRecipient(ownProfile.id)?.author?.isBot == true
        } else {
            false
        }

        // Block-user needs a known recipient id, while hide, block-chat and delete need a chat.
        // Both block items are hidden for bots.
        menuBlockUser?.isVisible = recipientId != null && !authorIsBot
        menuHide?.isVisible = chat != null
        menuBlockChat?.isVisible = chat != null && !authorIsBot
        menuDeleteChat?.isVisible = chat != null

        // The icon is computed even when menuDirectCall is null, so a status outside the four
        // listed ones throws IllegalStateException here regardless.
        val icon = when (directCallStatus) {
            DirectCallStatus.ALLOWED -> MiscUtils.getDrawable(R.drawable.ic_call_24dp, context, R.color.green)
            DirectCallStatus.ALLOWED_ONLINE -> MiscUtils.getDrawable(R.drawable.ic_call_24dp, context, R.color.white)
            DirectCallStatus.UNDEFINED, DirectCallStatus.DENIED ->
                MiscUtils.getDrawable(R.drawable.ic_call_not_allowed_24dp, context, R.color.white_40p)
            else -> throw IllegalStateException("Unknown direct call status = $directCallStatus")
        }
        menuDirectCall?.setIcon(icon)

        // The call item shows for any status except UNDEFINED when a non-bot recipient exists. For
        // example, DENIED keeps the item visible, with the not-allowed icon.
        val directCallItem = menuDirectCall
        if (directCallItem != null) {
            var visibleDirectCall = false
            if (directCallStatus != DirectCallStatus.UNDEFINED) {
                val chatForCall = chat
                if (chatForCall != null) {
                    val user = chatForCall.findRecipient(ownProfile.id)?.author
                    if (user != null && !user.isBot) {
                        visibleDirectCall = true
                    }
                }
            }
            directCallItem.isVisible = visibleDirectCall
        }
    }

    /**
     * Sets ownProfile first, which later updateMenuItems calls depend on. It then wires the
     * adapter to the current presenter, which may be null if there is none.
     */
    fun bindProfile(profile: Profile, user: User?, showStatus: Boolean) {
        ownProfile = profile
        val adapter = itemAdapter as MessageListAdapter
        adapter.ownProfile = profile
        adapter.chatActionsListener = presenterHolder.presenter as MessageActionsListener?
        adapter.showLikeReactionsListener = onShowLikeReactionsListener
        showChatUser(user, showStatus)
    }

    /**
     * Checks the chat author, whereas the menu checks the recipient; with no chat it returns
     * false.
     */
    fun isAiBotChat(): Boolean {
        return chat?.author?.isBot ?: false
    }

    /**
     * Each argument may be missing and is passed on as null. The providers are positional
     * constructor arguments, so their order must match ChatPresenterProvider's parameter list. The
     * provider is wrapped in DoubleCheck and resolved at once.
     */
    override fun createPresenter(): BasePresenter<*> {
        val author = arguments?.getParcelable<User>("ARG_AUTHOR")
        val chatId = arguments?.getString("ARG_CHAT_ID")
        val messageId = arguments?.getString("ARG_MESSAGE_ID")
        val component = appComponent
        return DoubleCheck.provider(
            ChatPresenterProvider(
                ChatModule(chatId, messageId, author),
                AppComponentProvider(component, 24),
                AppComponentUseCaseProvider(component, 9),
                NewInstanceProvider(),
                AppComponentUseCaseProvider(component, 8),
                AppComponentUseCaseProvider(component, 7),
                AppComponentProvider(component, 27),
                AppComponentProvider(component, 23),
                AppComponentProvider(component, 16),
                AppComponentUseCaseProvider(component, 1),
                AppComponentProvider(component, 25),
                AppComponentProvider(component, 15),
                AppComponentProvider(component, 22),
                AppComponentUseCaseProvider(component, 2),
                AppComponentProvider(component, 13),
                AppComponentProvider(component, 18),
                AppComponentUseCaseProvider(component, 0),
                AppComponentUseCaseProvider(component, 5),
                AppComponentProvider(component, 29),
                AppComponentProvider(component, 17),
                AppComponentProvider(component, 14),
                AppComponentProvider(component, 21),
                AppComponentProvider(component, 26),
                AppComponentUseCaseProvider(component, 3),
                AppComponentProvider(component, 28),
                AppComponentProvider(component, 19),
                AppComponentUseCaseProvider(component, 6),
                AppComponentProvider(component, 20),
                AppComponentUseCaseProvider(component, 4)
            )
        ).get() as ChatPresenter
    }

    /**
     * Performs the same trim as Java's String.trim(), treating every char at or below ' ' as
     * whitespace, then tests for a non-empty rest. Example: "  hi " ends with startIndex 2 and
     * endIndex 3, giving "hi" and true. For "   ", startIndex passes endIndex and the range is
     * empty. Empty text skips the loop and yields false. A non-breaking space counts as text.
     */
    fun hasNonBlankText(): Boolean {
        val text = textInput.text.toString()
        var startIndex = 0
        var endIndex = text.length - 1
        var startFound = false

        while (startIndex <= endIndex) {
            // A single loop serves both scans: it moves the left edge until it hits a
            // non-whitespace char, then moves the right edge inward.
            val char = if (!startFound) text[startIndex] else text[endIndex]
            val isWhitespace = char <= ' '
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!isWhitespace) {
                    break
                }
                endIndex--
            }
        }

        // endIndex + 1 is exclusive, so when startIndex ends past endIndex the subsequence is
        // empty rather than out of range.
        return text.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()
    }

    override fun createView(): ChatFragment = this

    /**
     * The name texts are skipped only when the loaded state says DELETED. A state that is not
     * ChatLoadedState gives a null status, so the texts are set. "^1" marks where formatName
     * places the user's name.
     */
    fun showChatUser(user: User?, showStatus: Boolean) {
        if (user != null) {
            if ((viewState as? ChatLoadedState)?.status != ChatStatus.DELETED) {
                invitationMessage.text = UserNameFormatter.format(user, requireContext(), R.string.invitation_message, ThemeColorRole.SURFACE)
                emptyTextView.text = UserNameFormatter.formatName(
                    user,
                    requireContext(),
                    getString(R.string.chat_empty, "^1", String(Character.toChars(129303))),
                    ThemeColorRole.SURFACE
                )
            }
        }

        // recipientId enables block-user; the menu is refreshed only once onCreateOptionsMenu has
        // stored the items, which menuBlockUser stands for.
        if (user != null) {
            recipientId = user.id
            if (menuBlockUser != null) {
                updateMenuItems()
            }
        }

        // The 5 s keyboard-hide task is posted only on the first user with a non-null about,
        // because activity.user is still null then. Later calls, including ones with a null user,
        // just overwrite the header data.
        val activity = activity as ChatActivity?
        if (activity != null) {
            if (activity.user == null && user != null && user.about != null) {
                activity.handler.postDelayed(activity.hideKeyboardTask, 5000L)
            }
            activity.user = user
            activity.showUserStatus = showStatus
            activity.updateHeader()
            activity.botCallButtonWrapper.visibility = if (user != null && user.isBot) View.VISIBLE else View.GONE
        }
    }

    /**
     * The bottom inset is the larger of keyboard and system bars. For example, keyboard 800 and
     * navigation bar 48 give 800, and with the keyboard closed the keyboard inset is 0, giving 48.
     * The bot-limit panel keeps its base padding plus the inset, while the other panels have their
     * bottom padding replaced.
     */
    override fun onApplyWindowInsets(insets: WindowInsetsCompat, imeAnimationFraction: Float?) {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val padding = maxOf(imeInsets.bottom, systemBarsInsets.bottom)

        val botLimitView = aiBotLimitLayoutView
        botLimitView.setPadding(
            botLimitView.paddingLeft,
            botLimitView.paddingTop,
            botLimitView.paddingRight,
            aiBotLimitBottomPadding + padding
        )

        val inputView = inputContainer
        inputView.setPadding(inputView.paddingLeft, inputView.paddingTop, inputView.paddingRight, padding)

        val recorder = recordView
        recorder.setPadding(recorder.paddingLeft, recorder.paddingTop, recorder.paddingRight, padding)
        // The recorder grows by the same amount it is padded, so its content area keeps the height
        // captured in recordViewHeight.
        recorder.updateLayoutParams {
            height = recordViewHeight + padding
        }

        val panel = invitationPanel
        panel.setPadding(panel.paddingLeft, panel.paddingTop, panel.paddingRight, padding)

        // When a keyboard fraction is supplied, running icebreaker animations are ended first, so
        // the slide offset is the last value written to each view.
        if (imeAnimationFraction != null) {
            icebreakersLayoutView.endAnimation()
            icebreakersLayoutActionsView.endAnimation()
            icebreakersLayoutView.applySlideOffset(imeAnimationFraction)
            icebreakersLayoutActionsView.applySlideOffset(imeAnimationFraction)
        }
    }

    /**
     * Proceeds only when no chat request is running and calls are allowed. An existing call shows
     * a notice instead. A bot that needs payment opens the pay popup. Otherwise it starts a bot
     * talk or a direct call and sets isRequestingChat first, so repeated taps are ignored until it
     * is reset.
     */
    fun startDirectCall() {
        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null) {
            if (!presenter.isRequestingChat && presenter.isCallAllowed) {
                if (presenter.callManager.isInCall()) {
                    val targetFragment = presenter.view as ChatFragment?
                    if (targetFragment != null) {
                        val dialogBuilder = AlertDialogBuilder(targetFragment.requireContext())
                        dialogBuilder.setMessage(R.string.dialog_already_in_call_message)
                        dialogBuilder.setPositiveButton(android.R.string.ok, null)
                        targetFragment.alertDialog = dialogBuilder.show()
                    }
                } else {
                    val recipient = presenter.recipient
                    if (recipient != null) {
                        if (recipient.isBot) {
                            if (presenter.paidFeatures.aiBotTalk.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                                val targetFragment = presenter.view as ChatFragment?
                                if (targetFragment != null) {
                                    val price = presenter.paidFeatures.aiBotTalk.price
                                    targetFragment.startActivityForResult(
                                        InappPayPopupActivity.getStartIntent(
                                            targetFragment.requireContext(),
                                            CoinTopupType.AI_BOT_TALK,
                                            price,
                                            "ai_bot_talk_chat"
                                        ),
                                        2827
                                    )
                                }
                            } else if (!presenter.isRequestingChat) {
                                // Shows the activity's call loader and disables its button while
                                // the bot talk request is pending.
                                presenter.isRequestingChat = true
                                val targetFragment = presenter.view as ChatFragment?
                                targetFragment?.setActivityCallControls(true)
                                presenter.aiBotRepository.startTalk(recipient.id).subscribeSafely(
                                    onNext = { talk -> presenter.onAiBotTalkStarted(recipient, talk) },
                                    onError = { error -> presenter.onAiBotTalkFailed(error) },
                                    handleErrors = false
                                )
                            }
                        } else if (!presenter.isRequestingChat) {
                            presenter.isRequestingChat = true
                            presenter.talkRepository.startDirectCall(recipient.id).subscribeSafely(
                                onNext = { talk -> presenter.onDirectCallStarted(recipient, talk) },
                                onError = { error -> presenter.onDirectCallFailed(error) },
                                handleErrors = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts layout positions to message indices by subtracting the header count. Example: with
     * one header and fully visible positions 3 to 7, it reports start 2 and count 5.
     */
    fun updateTimer() {
        val firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - itemAdapter.headerViewCount
        val lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() - itemAdapter.headerViewCount

        if (lastVisible >= 0) {
            val safeFirst = maxOf(firstVisible, 0)
            val presenter = presenterHolder.presenter as ChatPresenterImpl?
            presenter?.onMessagesRangeChanged(safeFirst, lastVisible - safeFirst + 1)
        } else {
            // No item is fully visible here, for example a single message taller than the screen.
            // Exactly one partly visible message is reported as its index with count 0; otherwise
            // -1 with count 0.
            val firstFallback = linearLayoutManager.findFirstVisibleItemPosition() - itemAdapter.headerViewCount
            var lastFallback = linearLayoutManager.findLastVisibleItemPosition() - itemAdapter.headerViewCount
            if (lastFallback < 0 || firstFallback != lastFallback) {
                lastFallback = -1
            }
            val presenter = presenterHolder.presenter as ChatPresenterImpl?
            presenter?.onMessagesRangeChanged(lastFallback, 0)
        }
    }

    /**
     * With RECORD_AUDIO already granted the call starts at once. Otherwise the permission is
     * requested, and onRequestPermissionsResult starts the call when it is granted.
     */
    fun requestRecordAudio() {
        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null) {
            val targetFragment = presenter.view as ChatFragment?
            if (targetFragment != null) {
                if (ContextCompat.checkSelfPermission(targetFragment.requireContext(), "android.permission.RECORD_AUDIO") == 0) {
                    targetFragment.startDirectCall()
                    return
                }
                targetFragment.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), PERMISSION_REQUEST_RECORD_AUDIO)
            }
        }
    }

    /**
     * Opens the system app-details page for this package, where the user can grant permissions
     * that can no longer be requested in-app.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 45 is handled here in full and never reaches super. Results other than
        // RESULT_OK are ignored.
        if (requestCode == 45) {
            if (resultCode == Activity.RESULT_OK) {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    // A result for an unloaded chat switches the presenter to loading and loads
                    // the chat with the user. A pending draft clears the chat before the draft is
                    // dropped.
                    if (presenter.chat == null) {
                        presenter.setState(ChatLoadingState)
                        presenter.loadChatWithUser()
                    }
                    if (presenter.pendingDraft != null) {
                        presenter.clearChat()
                        presenter.pendingDraft = null
                    }
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Items are stored before updateMenuItems runs. Until this point, showChatUser skips menu
     * updates because menuBlockUser is still null.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chat, menu)
        menuBlockUser = menu.findItem(R.id.action_block_user)
        menuHide = menu.findItem(R.id.action_hide)
        menuDirectCall = menu.findItem(R.id.action_direct_call)
        menuBlockChat = menu.findItem(R.id.action_block_chat)
        menuDeleteChat = menu.findItem(R.id.action_delete_chat)
        updateMenuItems()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialogs held in fields; each one is null when it was never shown.
        blockDialog?.dismiss()
        permissionDialog?.dismiss()
        progressDialog?.dismiss()
        alertDialog?.dismiss()
    }

    /**
     * Stops the recorder's animators and timer, and the gift-badge subscription that writes into
     * newGiftBadgeView, before the base teardown.
     */
    override fun onDestroyView() {
        val recorder = recordView
        recorder.showAnimator?.cancel()
        recorder.hideAnimator?.cancel()
        recorder.timerDisposable?.b()
        giftBadgeDisposable?.unsubscribe()
        super.onDestroyView()
    }

    /**
     * Each dialog action needs a presenter, a recipient and a view. If any is missing the item is
     * still reported handled, but no dialog appears.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_block_chat -> {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    val recipient = presenter.recipient
                    if (recipient != null) {
                        val targetFragment = presenter.view as ChatFragment?
                        if (targetFragment != null) {
                            val builder = AlertDialogBuilder(targetFragment.requireContext())
                            builder.setMessage(UserNameFormatter.format(
                                recipient, targetFragment.requireContext(), R.string.dialog_message_block_chat, ThemeColorRole.SURFACE
                            ))
                            // The positive button blocks only and the negative button blocks and
                            // reports; the neutral button just closes the dialog.
                            builder.setPositiveButton(R.string.dialog_block_chat_button) { _, _ ->
                                targetFragment.presenterHolder.presenter?.blockChat(false)
                            }
                            builder.setNegativeButton(R.string.dialog_block_and_report_chat_button) { _, _ ->
                                targetFragment.presenterHolder.presenter?.blockChat(true)
                            }
                            builder.setNeutralButton(android.R.string.cancel, null)
                            targetFragment.alertDialog = builder.show()
                        }
                    }
                }
            }
            R.id.action_block_user -> {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    val recipient = presenter.recipient
                    if (recipient != null) {
                        val targetFragment = presenter.view as ChatFragment?
                        if (targetFragment != null) {
                            val builder = AlertDialogBuilder(targetFragment.requireContext())
                            builder.setTitle(UserNameFormatter.format(
                                recipient, targetFragment.requireContext(), R.string.dialog_profile_block_title, ThemeColorRole.SURFACE
                            ))
                            builder.setMessage(R.string.dialog_message_block_user_in_chat)
                            // Same pattern as blocking the chat: false blocks the user, true also
                            // reports them.
                            builder.setPositiveButton(R.string.dialog_profile_block_button) { _, _ ->
                                targetFragment.presenterHolder.presenter?.blockUser(false)
                            }
                            builder.setNegativeButton(R.string.dialog_profile_block_and_report_button) { _, _ ->
                                targetFragment.presenterHolder.presenter?.blockUser(true)
                            }
                            builder.setNeutralButton(android.R.string.cancel, null)
                            targetFragment.alertDialog = builder.show()
                        }
                    }
                }
            }
            R.id.action_hide -> {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    val recipient = presenter.recipient
                    if (recipient != null) {
                        val targetFragment = presenter.view as ChatFragment?
                        if (targetFragment != null) {
                            val builder = AlertDialogBuilder(targetFragment.requireContext())
                            builder.setMessage(UserNameFormatter.format(
                                recipient, targetFragment.requireContext(), R.string.dialog_hide_chat_message, ThemeColorRole.SURFACE
                            ))
                            builder.setCancelable(true)
                            builder.setPositiveButton(R.string.dialog_button_hide) { _, _ ->
                                targetFragment.presenterHolder.presenter?.hideChat()
                            }
                            builder.setNegativeButton(android.R.string.cancel, null)
                            targetFragment.alertDialog = builder.show()
                        }
                    }
                }
            }
            R.id.action_delete_chat -> {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    val recipient = presenter.recipient
                    if (recipient != null) {
                        val targetFragment = presenter.view as ChatFragment?
                        if (targetFragment != null) {
                            val builder = AlertDialogBuilder(targetFragment.requireContext())
                            builder.setMessage(UserNameFormatter.format(
                                recipient, targetFragment.requireContext(), R.string.dialog_chat_delete_message, ThemeColorRole.SURFACE
                            ))
                            builder.setPositiveButton(R.string.dialog_chat_delete_button) { _, _ ->
                                targetFragment.presenterHolder.presenter?.deleteChat()
                            }
                            builder.setNegativeButton(android.R.string.cancel, null)
                            targetFragment.alertDialog = builder.show()
                        }
                    }
                }
            }
            // The confirmation is shown once. The flag is saved before the dialog appears, so
            // cancelling it still means later clears run directly. Nothing happens without a chat,
            // and the flag is set only when a recipient is known.
            R.id.action_clear -> {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                if (presenter != null) {
                    val preferences = presenter.preferences
                    if (presenter.chat != null) {
                        if (preferences.prefs.getBoolean("clear_chat_dialog_was_shown", false)) {
                            presenter.clearChatHistory()
                            return true
                        }

                        val recipient = presenter.recipient
                        if (recipient != null) {
                            preferences.prefs.edit().putBoolean("clear_chat_dialog_was_shown", true).apply()
                            val targetFragment = presenter.view as ChatFragment?
                            if (targetFragment != null) {
                                val builder = AlertDialogBuilder(targetFragment.requireContext())
                                builder.setMessage(UserNameFormatter.format(
                                    recipient, targetFragment.requireContext(), R.string.dialog_chat_clear_history_message, ThemeColorRole.SURFACE
                                ))
                                builder.setPositiveButton(R.string.dialog_chat_clear_history_button) { _, _ ->
                                    (targetFragment.presenterHolder.presenter as ChatPresenterImpl?)?.clearChatHistory()
                                }
                                builder.setNegativeButton(android.R.string.cancel, null)
                                targetFragment.alertDialog = builder.show()
                            }
                        }
                    }
                }
            }
            // Goes through the audio permission check first, which then leads to startDirectCall.
            R.id.action_direct_call -> requestRecordAudio()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        val recorder = recordView
        // An active recording is stopped so it does not continue while the screen is not resumed.
        if (recorder.state == RecordState.RECORDING) {
            recorder.stopRecording()
        }

        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null) {
            val draftText = textInput.text.toString()
            val preferences = presenter.preferences
            val currentChat = presenter.chat
            if (currentChat != null) {
                val chatId = currentChat.id
                if (chatId != null) {
                    // The draft, including an empty string, is stored under a key made from the
                    // chat id, so each chat keeps its own draft.
                    preferences.prefs.edit().putString("chat_draft_message_$chatId", draftText).apply()

                    // Each registered chat list gets the new draft. The visible entry is updated
                    // and its row notified by index; the full list is updated silently. A chat
                    // missing from a list is skipped.
                    for (chatListPresenter in preferences.chatListPresenters) {
                        val allChats = chatListPresenter.allChats
                        val visibleChats = chatListPresenter.visibleChats

                        val visibleIndex = visibleChats.indexOfFirst { it.id == chatId }
                        if (visibleIndex >= 0) {
                            visibleChats[visibleIndex].setDraftMessage(draftText)
                            (chatListPresenter.view as ChatListFragment?)?.notifyChatChanged(visibleIndex)
                        }

                        val allIndex = allChats.indexOfFirst { it.id == chatId }
                        if (allIndex >= 0) {
                            allChats[allIndex].setDraftMessage(draftText)
                        }
                    }

                    val quote = presenter.quote
                    val quoteValue = if (quote != null) preferences.gson.toJson(quote) else null
                    // With no quote the value is null, and putString with null removes the stored
                    // key, so a stale quote is not restored.
                    preferences.prefs.edit().putString("draft_chat_message_quote_prefix$chatId", quoteValue).apply()
                }
            }
        }

        val pausedPresenter = presenterHolder.presenter as ChatPresenterImpl?
        if (pausedPresenter != null) {
            // Marks the presenter as paused, resets isCallAllowed, stops the sensor handler and
            // releases audio unless a headset is plugged.
            pausedPresenter.isResumed = false
            pausedPresenter.isCallAllowed = true
            pausedPresenter.sensorHandler.stop()
            if (!pausedPresenter.isHeadsetPlugged) {
                pausedPresenter.audioManager.abandon()
            }
        }
    }

    /**
     * Codes 23 and 33 share the denial path, 2222 is handled on its own, and any other code goes
     * to super. An empty grantResults, as from an interrupted request, counts as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != PERMISSION_REQUEST_RECORD_AUDIO && requestCode != PERMISSION_REQUEST_VOICE_RESPONSES) {
            if (requestCode != PERMISSION_REQUEST_NOTIFICATION) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                // A denial within 500 ms of the request is answered by opening app settings; a
                // slower one reports notifications as not granted.
                if (SystemClock.elapsedRealtime() - lastPermissionRequestTime < 500L) {
                    openAppSettings()
                    return
                }
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                presenter?.setNotificationGranted(false)
            } else {
                val presenter = presenterHolder.presenter as ChatPresenterImpl?
                presenter?.setNotificationGranted(true)
            }
        } else if (grantResults.isEmpty() || grantResults[0] != 0) {
            // When no rationale should be shown, a dialog offers the settings page. This check
            // uses RECORD_AUDIO even for code 33.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.RECORD_AUDIO")) {
                permissionDialog = DialogUtils.showPermissionDeniedDialog(context) { openAppSettings() }
            }
        } else if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO) {
            startDirectCall()
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null) {
            // With a loaded chat it reattaches the presenter and marks messages read if there are
            // any. Insets are then requested again so padding is recomputed.
            presenter.isResumed = true
            if (presenter.chat != null) {
                presenter.onViewAttached()
                if (presenter.messages.isNotEmpty()) {
                    presenter.markAsRead()
                }
            }
        }
        view?.requestApplyInsets()
    }

    override fun onStart() {
        super.onStart()
        val presenter = presenterHolder.presenter as ChatPresenterImpl?
        if (presenter != null && presenter.recipient != null) {
            (presenter.view as ChatFragment?)?.updateNotificationPanel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.setHasFixedSize(true)
        // setWillNotDraw(false) lets the RecyclerView run its own onDraw, which a ViewGroup skips
        // by default.
        recyclerView.setItemAnimator(AnimatorConfig(AnimationMode.NEVER))
        retryText.text = getString(R.string.placeholder_error_mess, String(Character.toChars(128564)))
        recyclerView.setWillNotDraw(false)

        textInput.addTextChangedListener(afterTextChanged = { updateSendButtons() })
        // Focuses the input and shows the keyboard on ACTION_UP, and returns false so the touch is
        // not consumed.
        textWrapper.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                textInput.requestFocus()
                inputMethodManager?.showSoftInput(textInput, 0)
            }
            false
        }
        // Each scroll updates isAtBottom, clears the unseen marker when the newest end is reached,
        // and reports the visible range.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                isAtBottom = !list.canScrollVertically(1)
                if (isAtBottom) {
                    arrowDown.isActivated = false
                }
                updateTimer()
            }
        })

        recordView.setRecordingDelegate(this)
        acceptBtn.setOnClickListener { presenterHolder.presenter?.acceptInvitation() }
        declineBtn.setOnClickListener { presenterHolder.presenter?.declineInvitation() }
        // Passes the raw text; an empty value cannot be sent because the button is hidden or
        // disabled in that case.
        sendBtn.setOnClickListener { presenterHolder.presenter?.sendMessage(textInput.text.toString()) }
        // Position 0 is the newest message in the reversed list.
        arrowDown.setOnClickListener { recyclerView.scrollToPosition(0) }
        pickPhotoBtn.setOnClickListener { presenterHolder.presenter?.onPickPhotoClick() }
        sendGiftBtn.setOnClickListener { presenterHolder.presenter?.onSendGiftClick() }
        notificationCloseButton.setOnClickListener { presenterHolder.presenter?.onNotificationPanelClose() }
        notificationEnableButton.setOnClickListener {
            // The timestamp is taken before the request so the result handler can tell whether the
            // answer came back within 500 ms.
            lastPermissionRequestTime = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), PERMISSION_REQUEST_NOTIFICATION)
        }
        aiBotLimitButton.setOnClickListener { presenterHolder.presenter?.onAiBotLimitClick() }
        icebreakersLayoutView.setActionsListener(icebreakersActionsListener)
        icebreakersLayoutActionsView.setActionsListener(icebreakersActionsListener)
        replyView.setOnClickListener { presenterHolder.presenter?.onReplyClick() }
        replyView.setOnCloseClickListener { presenterHolder.presenter?.onReplyCloseClick() }

        // Asks the presenter once whether a new gift is available (false without a presenter) and
        // shows or hides the badge. The subscription is kept so onDestroyView can end it.
        giftBadgeDisposable = Observable.fromCallable { presenterHolder.presenter?.isNewGiftAvailable() == true }
            .l(r61.f)
            .l(uq4.a)
            .subscribe { visible: Boolean -> newGiftBadgeView.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Collapsing the icebreakers changes which hint applies, so the hint is recomputed after both
     * views change.
     */
    override fun onKeyboardShown() {
        icebreakersLayoutView.collapse()
        icebreakersLayoutActionsView.collapse()
        updateInputHint()
    }

    fun showPeerProfile(user: User, profile: Profile) {
        val context = this.context
        // For the user's own, permanently banned profile, a list dialog is offered first; choosing
        // item 1 passes true to the profile start.
        if (user.id == profile.id && profile.isPermBanned) {
            val dialogBuilder = AlertDialogBuilder(requireContext())
            dialogBuilder.setItems(R.array.profile_opener_dialog_items) { _, which ->
                UserProfileActivity.start(context, user, which == 1)
            }
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            return
        }
        UserProfileActivity.start(context, user)
    }

    /**
     * Expanding the icebreakers can bring back the icebreaker hint, so the hint is recomputed
     * after both views expand.
     */
    override fun onKeyboardHidden() {
        icebreakersLayoutView.expand()
        icebreakersLayoutActionsView.expand()
        updateInputHint()
    }

    /**
     * Count messages are inserted at position 0. The load-more flag is reset first so paging can
     * continue; the loader state follows, and the visible range is reported 200 ms later.
     */
    fun onMessagesAddedNotify(count: Int, shouldShowLoadingIndicator: Boolean) {
        val adapter = itemAdapter as MessageListAdapter
        adapter.isLoadMoreRequested = false
        itemAdapter.notifyEntityItemRangeInserted(0, count)
        setLoadingIndicator(shouldShowLoadingIndicator)
        recyclerView.postDelayed({ updateTimer() }, 200L)
    }

    fun setActivityCallControls(isCallPending: Boolean) {
        val chatActivity = activity as? ChatActivity
        if (chatActivity != null) {
            chatActivity.botCallLoader.visibility = if (isCallPending) View.VISIBLE else View.GONE
            // INVISIBLE keeps the button's space so the loader can show in its place; it is also
            // disabled while pending.
            chatActivity.botCallButton.visibility = if (isCallPending) View.INVISIBLE else View.VISIBLE
            chatActivity.botCallButton.isEnabled = !isCallPending
        }
    }

    /**
     * Turns off sending and both invitation buttons together while an action is in progress.
     */
    override fun setActionsEnabled(enabled: Boolean) {
        sendBtn.isEnabled = enabled
        declineBtn.isEnabled = enabled
        acceptBtn.isEnabled = enabled
    }

    /**
     * The loader row sits at adapter position 0 and is notified only when its state changes. For
     * example, going from false to true inserts it, while true to true does nothing.
     */
    fun setLoadingIndicator(shouldShow: Boolean) {
        val adapter = itemAdapter as MessageListAdapter
        val hadIndicator = adapter.hasFooterLoader
        adapter.hasFooterLoader = shouldShow

        if (shouldShow) {
            if (!hadIndicator) {
                adapter.notifyItemInserted(0)
            }
        } else if (hadIndicator) {
            adapter.notifyItemRemoved(0)
        }
    }

    /**
     * OK sits on the negative button and only closes the dialog; it is stored in alertDialog so
     * onDestroy can dismiss it.
     */
    fun showErrorDialog(errorMessage: String) {
        val dialogBuilder = AlertDialogBuilder(this.requireContext())
        dialogBuilder.setMessage(errorMessage)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setNegativeButton(android.R.string.ok, null)
        alertDialog = dialogBuilder.show()
    }

    /**
     * A shown banner gets a title built from the user's name; otherwise the banner is hidden.
     */
    fun updateNotificationBanner(user: User, showBanner: Boolean) {
        if (showBanner) {
            notificationContainer.visibility = View.VISIBLE
            notificationTitleView.text = getString(R.string.chat_notification_panel_title, user.name)
            return
        }
        notificationContainer.visibility = View.GONE
    }

    fun showToast(message: String) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Treats each insert as position 0, the newest end. It scrolls when the list is already there
     * and otherwise lights arrowDown.
     */
    override fun notifyItemInserted(position: Int) {
        super.notifyItemInserted(0)
        if (!recyclerView.canScrollVertically(1)) {
            recyclerView.scrollToPosition(0)
        }
        if (!isAtBottom) {
            arrowDown.isActivated = true
        }
    }

    override fun createAdapter(): EndlessRecyclerAdapter<Message, *> {
        val adapter = MessageListAdapter(recyclerView)
        // isReversed works together with reverseLayout in createLayoutManager to keep the newest
        // message at position 0.
        adapter.isReversed = true
        // Load-more requests go to the presenter; onItemsLoaded and onMessagesAddedNotify reset
        // the adapter's flag afterward.
        adapter.loadMoreCallback = { presenterHolder.presenter?.loadMoreMessages() }
        adapter.onItemClick = { message: Message -> presenterHolder.presenter?.onMessageClick(message) }
        return adapter
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // The third argument is reverseLayout, so position 0 is drawn at the bottom, and
        // canScrollVertically(1) being false means the newest end is in view.
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
    }

    companion object {
        /**
         * Request codes for permission results; onRequestPermissionsResult matches on them, and
         * any other code goes to super.
         */
        private const val PERMISSION_REQUEST_RECORD_AUDIO = 23
        private const val PERMISSION_REQUEST_VOICE_RESPONSES = 33
        private const val PERMISSION_REQUEST_NOTIFICATION = 2222
    }
}
