/*
 * Drives the chat screen as the view side of an MVP pair: presenter calls render chat and message
 * state, list updates, dialogs and navigation, while taps, text edits, scrolls, recordings,
 * permission answers and activity results go back to the presenter. Messages sit in a reversed
 * vertical list, so adapter position 0 is the bottom row and older rows lie above it. Flags such
 * as isReplying, isGiftsEnabled, chatId, partnerId and directCallStatus hold the latest presenter
 * input, and the input bar and options menu are rebuilt from them. Menu item fields stay null
 * until onCreateOptionsMenu runs, so presenter updates that arrive earlier are applied when the
 * menu is built. A window-insets callback moves the root content with the keyboard and reports
 * when the keyboard has finished opening or closing.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.BuildCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.canhub.cropper.CropImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.Icebreaker
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.chat.DaggerChatComponent
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatModule
import com.brirelor.wakiex.presentation.foundation.ImagePickerUtils
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToPosition
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.foundation.extentions.toDrawableWithTint
import com.brirelor.wakiex.presentation.foundation.images.PhotoViewerUtils
import com.brirelor.wakiex.presentation.foundation.extentions.areNotificationsAllowed
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatView
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.MessagesState
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.bytesun.BytesunGameChooserActivity
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.chat.MessagesAdapter
import com.brirelor.wakiex.presentation.ui.animator.NonChangeItemAnimator
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatIcebreakersView
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatReplyView
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseUserMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton

import java.io.File

import kotlin.math.max

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

import rx.Observable
import rx.Subscription
import rx.subscriptions.Subscriptions

import timber.log.Timber

/**
 * Gets its list, adapter, layout manager, presenter and loader/error/list switching from
 * EntityListFragment, and implements IChatView so the presenter can call back into it.
 */
class ChatFragment : EntityListFragment<Message, IChatView, IChatPresenter>(), IChatView {

    /**
     * Each bound view is looked up by id in the fragment's view on first access, so none of them
     * may be read before onViewCreated.
     */
    private val rootContentView: View by bindView(R.id.rootContent)
    private val inputContainer: View by bindView(R.id.input_container)
    private val textWrapper: View by bindView(R.id.input_wrapper)
    private val replyView: ChatReplyView by bindView(R.id.chat_reply)
    private val textInput: EditText by bindView(R.id.text_input)
    private val sendBtn: View by bindView(R.id.send)
    private val pickPhotoBtn: View by bindView(R.id.pick_photo)
    private val sendGiftBtn: View by bindView(R.id.send_gift)
    private val newGiftBadgeView: View by bindView(R.id.new_gift_badge)
    private val invitationPanel: View by bindView(R.id.invitation_actions_panel)
    private val declineBtn: View by bindView(R.id.decline)
    private val dividerView: View by bindView(R.id.divider)
    private val acceptBtn: TextView by bindView(R.id.accept)
    private val arrowDown: View by bindView(R.id.arrow_down)
    private val invitationMessage: TextView by bindView(R.id.invitation_message)
    private val retryText: TextView by bindView(R.id.retry_text)
    private val recordView: RecordVoiceMessageView by bindView(R.id.recording_view)
    private val emptyTextView: TextView by bindView(android.R.id.empty)
    private val icebreakersLayoutView: ChatIcebreakersView by bindView(R.id.icebreakersLayout)
    private val icebreakersLayoutActionsView: ChatIcebreakersView by bindView(R.id.icebreakersLayoutActions)
    private val notificationContainer: View by bindView(R.id.notificationContainer)
    private val notificationCloseButton: View by bindView(R.id.notificationCloseButton)
    private val notificationTitleView: TextView by bindView(R.id.notificationTitle)
    private val notificationSubtitleView: TextView by bindView(R.id.notificationSubtitle)
    private val notificationEnableButton: View by bindView(R.id.notificationEnableButton)

    /**
     * Holds the most recently shown dialog, so onDestroy can dismiss it; showing a new dialog
     * replaces the reference without closing the older one.
     */
    private var alert: AlertDialog? = null
    /**
     * Subscription to the visible-range observable built in onViewCreated; unsubscribing in
     * onDestroyView removes its scroll listener.
     */
    private var messageWindowSubscription: Subscription? = null
    /**
     * Set from the author in onAuthorChanged; the block-user menu item is shown only while it is
     * non-null.
     */
    private var partnerId: String? = null
    private var blockUserMenuItem: MenuItem? = null
    private var blockChatMenuItem: MenuItem? = null
    private var deleteChatMenuItem: MenuItem? = null
    private var hideMenuItem: MenuItem? = null
    private var directCallMenuItem: MenuItem? = null
    /**
     * UNDEFINED hides the direct-call menu item; the other handled statuses pick its icon and
     * tint.
     */
    private var directCallStatus = DirectCallStatus.UNDEFINED
    /**
     * Last state passed to changeState; onAuthorChanged reads it to leave the texts alone for a
     * deleted chat.
     */
    private var currentState: ChatState? = null
    private var chatId: String? = null
    private var isGiftsEnabled: Boolean = false
    /**
     * True while a quote is attached to the input; it hides the gift, photo and record controls
     * and switches the input hint.
     */
    private var isReplying: Boolean = false
    private var isBytesunGameMenuAvailable = false
    private var bytesunGameMenuItem: MenuItem? = null

    private var progressDialog: Dialog? = null
    /**
     * Recomputed on every scroll; a new message at position 0 while this is false lights the down
     * arrow.
     */
    private var scrolledToBottom: Boolean = false

    /**
     * Filled by the host activity's keyboard-visibility callback; setReply uses it so it does not
     * ask for the keyboard again when it is already open.
     */
    private var keyboardOpened = false

    private var microphoneDialog: AlertDialog? = null
    private var storageDialog: AlertDialog? = null
    /**
     * elapsedRealtime at the moment the notification permission was last requested; the permission
     * result compares against it to spot a denial that came back with no dialog.
     */
    private var lastTimeNotificationPermissionRequested: Long = 0

    /**
     * The reaction button the like-reactions popup hangs from; likeReactionsLoaded needs it
     * non-null to position the popup.
     */
    var likePopupReactionsAnchor: View? = null

    /**
     * At most one popup is kept; opening another dismisses the one held here first.
     */
    var likeReactionsPopupWindow: PopupWindow? = null

    /**
     * Set before the input text is changed from code (draft, cleared input)
     */
    var ignoreNextTextChanging: Boolean = false

    fun getChatId(): String? = chatId

    override val layoutResId: Int
        get() = R.layout.fragment_chat

    /**
     * Each access builds a new cold Observable, and each subscriber adds its own TextWatcher to
     * the input, which is removed when that subscriber unsubscribes. It emits null once per
     * finished edit.
     */
    override val onTextChangedObservable: Observable<Void?> get() {
        return Observable.create { subscriber ->
            val textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Both branches emit once and clear ignoreNextTextChanging, so the flag lasts for
                // exactly one edit, whether that edit came from code or from typing.
                override fun afterTextChanged(s: Editable) {

                    if (ignoreNextTextChanging) {
                        subscriber.onNext(null)

                        ignoreNextTextChanging = false
                        return
                    } else {
                        ignoreNextTextChanging = false
                    }

                    // Notify presenter about update
                    subscriber.onNext(null)
                }
            }
            // Added per subscription, next to the permanent watcher from onViewCreated, so each
            // edit reaches both.
            textInput.addTextChangedListener(textWatcher)
            subscriber.add(Subscriptions.create {
                textInput.removeTextChangedListener(textWatcher)
            })
        }
    }

    /**
     * Rebuilds the input bar from the current text. Empty text shows the attachment and record
     * controls, or hides them while replying, and shrinks the input to its content width. Any text
     * shows only the send button and stretches the input to full width. For example, typing "h"
     * hides photo, gift and record and shows send; deleting it brings them back unless a quote is
     * attached.
     */
    private fun onTextChanged() {
        // Only the length is tested here, so whitespace-only text still counts as typed text;
        // isTextValid decides whether send is enabled.
        val textLength = textInput.text.toString().length
        if (textLength == 0) {
            if (isGiftsEnabled) {
                sendGiftBtn.visibility = if (isReplying) View.GONE else View.VISIBLE
            }
            pickPhotoBtn.visibility = if (isReplying) View.GONE else View.VISIBLE
            recordView.visibility = if (isReplying) View.GONE else View.VISIBLE
            sendBtn.visibility = View.GONE
            changeInputHint()

            // The cast expects the input's parent to be a FrameLayout; setting layoutParams again
            // is what makes the new width take effect.
            val inputParams = textInput.layoutParams as FrameLayout.LayoutParams
            inputParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
            textInput.layoutParams = inputParams

            return
        }

        // The gift button is hidden for any typed text, whatever isGiftsEnabled says.
        sendGiftBtn.visibility = View.GONE
        pickPhotoBtn.visibility = View.GONE
        sendBtn.visibility = View.VISIBLE
        sendBtn.isEnabled = isTextValid
        textInput.hint = ""

        // Same parent-type expectation as in the empty branch, here widening the input to fill its
        // row.
        val inputParams = textInput.layoutParams as FrameLayout.LayoutParams
        inputParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        textInput.layoutParams = inputParams

        recordView.visibility = View.GONE
    }

    /**
     * True when the text still has characters after trimming every leading and trailing char up to
     * the space character, so "  \n\t" is not valid while " hi " is.
     */
    private val isTextValid: Boolean
        get() {
            // This trim drops spaces and control characters such as tabs and newlines, but not
            // other Unicode whitespace.
            if (textInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                return true
            } else {
                return false
            }
        }

    /**
     * Sends the trimmed text and then clears the input. Clearing triggers afterTextChanged, which
     * brings the attachment and record controls back through onTextChanged.
     */
    private fun sendMessage() {
        val text = textInput.text.toString().trim { it <= ' ' }
        presenter?.sendMessage(text)
        // Must be set before setText, because setText calls the text watchers synchronously and
        // they read and clear the flag during that call.
        ignoreNextTextChanging = true
        textInput.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fixed size lets the RecyclerView skip a full relayout of itself when only item contents
        // change.
        recyclerView.setHasFixedSize(true)
        // The animator is set so that item change updates run without a change animation.
        recyclerView.itemAnimator = NonChangeItemAnimator(NonChangeItemAnimator.ChangeAnimation.NEVER)

        // The string resource takes one argument, filled here with a string built from a single
        // Unicode code point.
        retryText.text = getString(R.string.placeholder_error_mess, String(Character.toChars(0x1F634)))

        //noinspection ResourceType
        recyclerView.setWillNotDraw(false)

        textInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onTextChanged()
            }
        })

        // Touches anywhere on the wrapper are forwarded to the text input, so the whole bar acts
        // as the input's touch target.
        textWrapper.setOnTouchListener { _, event ->
            val ev = MotionEvent.obtain(event)
            val inputLp = textInput.layoutParams as ViewGroup.MarginLayoutParams
            // The copy keeps the vertical position but moves x to the input's start margin, so the
            // forwarded point lands inside the input horizontally.
            ev.setLocation(inputLp.marginStart.toFloat(), ev.y)
            val result = textInput.dispatchTouchEvent(ev)
            // MotionEvent.obtain made a copy from the pool; recycling it returns that copy, and
            // the original event is left unchanged.
            ev.recycle()
            result
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Hides the down arrow, and clears its activated state, only when the bottom message
            // is fully in view and the adapter has no header views; every other scroll position
            // shows it.
            override fun onScrolled(rc: RecyclerView, dx: Int, dy: Int) {
                scrolledToBottom = isFirstMessageOnBottom
                // isFirstMessageOnBottom reads the layout manager, so the result matches the
                // positions after this scroll step.
                if (scrolledToBottom && adapter.headerViewCount == 0) {
                    arrowDown.visibility = View.GONE
                    arrowDown.isActivated = false
                } else {
                    arrowDown.visibility = View.VISIBLE
                    // A top of 0 is taken to mean the arrow has not been laid out since it became
                    // visible, so a layout pass is requested.
                    if (arrowDown.top == 0) arrowDown.requestLayout()
                }
            }

            // The presenter receives the raw RecyclerView state constant, such as idle, dragging
            // or settling.
            override fun onScrollStateChanged(rc: RecyclerView, newState: Int) {
                presenter?.onScrollStateChanged(newState)
            }
        })

        // The record view calls startRecording, endRecording and cancelRecording on this fragment.
        recordView.recordingDelegate = this

        acceptBtn.setOnClickListener { presenter?.acceptInvitation() }
        declineBtn.setOnClickListener { presenter?.declineClicked() }
        sendBtn.setOnClickListener { sendMessage() }
        arrowDown.setOnClickListener { presenter?.onDownArrowClick() }
        pickPhotoBtn.setOnClickListener { checkPhotoPermissions() }
        sendGiftBtn.setOnClickListener { presenter?.sendGiftClicked() }
        notificationCloseButton.setOnClickListener { presenter?.closeNotificationPanelClicked() }
        notificationEnableButton.setOnClickListener { presenter?.enableNotificationsClicked() }

        icebreakersLayoutView.actionsListener = icebreakersActionListener
        icebreakersLayoutActionsView.actionsListener = icebreakersActionListener

        // One object handles both the keyboard animation frames and plain insets dispatches, so
        // both paths share its isImeAnimating flag.
        run {
            val callback = RootViewDeferringInsetsCallback()
            // Insets animations are reported on rootContentView, the view whose margins the
            // callback changes.
            ViewCompat.setWindowInsetsAnimationCallback(rootContentView, callback)
            ViewCompat.setOnApplyWindowInsetsListener(rootContentView, callback)
        }

        replyView.setOnClickListener {
            presenter?.onCurrentQuoteClick()
        }
        replyView.setOnCloseClickListener {
            presenter?.onCloseReplyClick()
        }

        (activity as BaseActivity<*, *>).onKeyboardVisibilityChanged = {
            keyboardOpened = it
        }

        // Emits the first, first fully, last and last fully visible positions on each scroll.
        // distinctUntilChanged drops events where all four are unchanged, so
        // onFullyVisibleRangeChanged runs only when the visible window really moves. The emitted
        // value is not used; the handler reads the layout manager again.
        messageWindowSubscription = Observable.create<VisibleRange> { subscriber ->
            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    subscriber.onNext(VisibleRange(
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findFirstCompletelyVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition(),
                            layoutManager.findLastCompletelyVisibleItemPosition()))
                }
            }
            recyclerView.addOnScrollListener(onScrollListener)
            subscriber.add(Subscriptions.create {
                recyclerView.removeOnScrollListener(onScrollListener)
            })
        }.distinctUntilChanged().onBackpressureBuffer().subscribe { onFullyVisibleRangeChanged() }
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()

        // Asks for a fresh insets dispatch, so onApplyWindowInsets sets the root margins again for
        // the current keyboard state after the fragment returns.
        view?.requestApplyInsets()
    }

    override fun onPause() {
        super.onPause()

        // Stops any voice recording in progress before the screen goes to the background.
        recordView.cancelRecording()

        // The draft is saved before presenter.onPause, so the presenter already holds it when it
        // handles the pause.
        presenter?.saveDraftMessage(textInput.text.toString())

        presenter?.onPause()
    }

    /**
     * Releases view-bound resources before the base class tears down the view: the recorder, the
     * visible-range scroll listener and any open reactions popup with its anchor.
     */
    override fun onDestroyView() {
        recordView.onDestroy()
        // Unsubscribing runs the Subscriptions.create block, which removes the scroll listener
        // from the RecyclerView.
        messageWindowSubscription?.unsubscribe()
        likeReactionsPopupWindow?.dismiss()
        likeReactionsPopupWindow = null
        likePopupReactionsAnchor = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        storageDialog?.dismiss()
        microphoneDialog?.dismiss()
        progressDialog?.dismiss()
        alert?.dismiss()
    }

    /**
     * Called when the keyboard finishes opening; the icebreaker views adapt and the hint is
     * recomputed because icebreaker container visibility feeds into it.
     */
    fun onKeyboardOpened() {
        icebreakersLayoutView.onKeyboardOpened()
        icebreakersLayoutActionsView.onKeyboardOpened()
        changeInputHint()
    }

    fun onKeyboardClosed() {
        icebreakersLayoutView.onKeyboardClosed()
        icebreakersLayoutActionsView.onKeyboardClosed()
        changeInputHint()
    }

    /**
     * Chooses the hint in priority order: replying first, then a visible icebreaker layout whose
     * container is visible, and otherwise the default hint.
     */
    private fun changeInputHint() {
        val hint = when {
            isReplying -> R.string.hint_chat_input_reply
            icebreakersLayoutView.isVisible && icebreakersLayoutView.isContainerVisible -> R.string.hint_chat_input_icebreakers
            else -> R.string.hint_chat_input_new
        }
        textInput.hint = getString(hint)
    }

    /**
     * Both menus are inflated into the same Menu, and the item fields are captured before
     * visibility is applied from the current state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The game item is looked up right after its menu is inflated, so its visibility is set
        // before the chat menu is added.
        inflater.inflate(R.menu.menu_bytesun, menu)
        bytesunGameMenuItem = menu.findItem(R.id.action_bytesun_game)
        handleBytesunGameMenuItemVisibility()
        inflater.inflate(R.menu.menu_chat, menu)
        blockUserMenuItem = menu.findItem(R.id.action_block_user)
        hideMenuItem = menu.findItem(R.id.action_hide)
        directCallMenuItem = menu.findItem(R.id.action_direct_call)
        blockChatMenuItem = menu.findItem(R.id.action_block_chat)
        deleteChatMenuItem = menu.findItem(R.id.action_delete_chat)
        handleMenuItemsVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Applies the current chatId, partnerId and directCallStatus to the menu items; the safe calls
     * make it do nothing before the menu exists.
     */
    private fun handleMenuItemsVisibility() {
        blockUserMenuItem?.isVisible = partnerId != null
        hideMenuItem?.isVisible = chatId != null
        blockChatMenuItem?.isVisible = chatId != null
        deleteChatMenuItem?.isVisible = chatId != null

        // ALLOWED uses the call icon in green, ALLOWED_ONLINE the same icon in white, and DENIED
        // or UNDEFINED the not-allowed icon in a dimmed white; any other status throws.
        directCallMenuItem?.setIcon(when (directCallStatus) {
            DirectCallStatus.ALLOWED -> toDrawableWithTint(R.drawable.ic_call_24dp, requireContext(), R.color.green)
            DirectCallStatus.DENIED, DirectCallStatus.UNDEFINED -> toDrawableWithTint(R.drawable.ic_call_not_allowed_24dp, requireContext(), R.color.white_40p)
            DirectCallStatus.ALLOWED_ONLINE -> toDrawableWithTint(R.drawable.ic_call_24dp, requireContext(), R.color.white)
            else -> throw IllegalStateException("Unknown direct call status = $directCallStatus")
        })
        // The icon is still set for UNDEFINED, but the item is then hidden.
        directCallMenuItem?.isVisible = directCallStatus != DirectCallStatus.UNDEFINED
    }

    /**
     * Each known item forwards to the presenter and returns true so the click counts as handled;
     * unknown ids go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_block_chat -> {
                presenter?.onBlockChatClick()
                return true
            }
            R.id.action_block_user -> {
                presenter?.blockUserClicked()
                return true
            }
            R.id.action_bytesun_game -> {
                presenter?.startBytesunGameClicked()
                return true
            }
            R.id.action_clear -> {
                presenter?.clearChatClicked()
                return true
            }
            R.id.action_delete_chat -> {
                presenter?.onDeleteChatClick()
                return true
            }
            R.id.action_direct_call -> {
                presenter?.onStartDirectCallClick()
                return true
            }
            R.id.action_hide -> {
                presenter?.onHideChatClick()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The adapter's load-more callback asks the presenter for the next page and its load-prev
     * callback for the previous one; each ends with onMoreReady or onPrevReady marking the load
     * done.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<Message, *> {
        val messagesAdapter = MessagesAdapter(recyclerView)
        messagesAdapter.onLoadMore = { presenter?.loadMore() }
        messagesAdapter.onLoadPrev = { presenter?.loadPrev() }
        return messagesAdapter
    }

    /**
     * reverseLayout is true, so position 0 is drawn at the bottom and higher positions stack
     * upward.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
    }

    /**
     * Reads whichever arguments newInstance stored; keys that were not put come back as null, so
     * the module gets either an author or a chat id with an optional message id.
     */
    override fun initializePresenter(): IChatPresenter {
        val author = arguments?.getParcelable<User>(ARG_AUTHOR)
        val chatId = arguments?.getString(ARG_CHAT_ID)
        val messageId = arguments?.getString(ARG_MESSAGE_ID)

        // Builds a chat component on top of the app component, and the presenter is taken from it.
        val component = DaggerChatComponent.builder()
                .appComponent(appComponent)
                .chatModule(ChatModule(chatId, messageId, author))
                .build()
        return component.presenter
    }

    /**
     * Completes adapter setup once the presenter has the own profile: it sets the profile, routes
     * message actions to the presenter and sets the reactions popup handler, then applies the
     * author.
     */
    override fun init(ownProfile: Profile, author: User?, isContactBookedByOwn: Boolean) {
        val messagesAdapter = adapter as MessagesAdapter
        messagesAdapter.ownProfile = ownProfile
        messagesAdapter.chatActionsListener = presenter
        messagesAdapter.onShowLikeReactionsPopup = onShowLikeReactionsPopup
        onAuthorChanged(author, isContactBookedByOwn)
    }

    /**
     * hideMenuItem is used as the sign that the menu exists; if not, onCreateOptionsMenu applies
     * the chat id later.
     */
    override fun setChatId(chatId: String) {
        this.chatId = chatId

        if (hideMenuItem != null) handleMenuItemsVisibility()
    }

    /**
     * Same deferral as setChatId, with blockUserMenuItem as the sign that the menu has been
     * created.
     */
    override fun updateDirectCallStatus(directCallStatus: DirectCallStatus) {
        this.directCallStatus = directCallStatus

        if (blockUserMenuItem != null) handleMenuItemsVisibility()
    }

    /**
     * After a full data reload the adapter's previous-page loading is marked finished.
     */
    override fun itemSetChanged(isPrependable: Boolean) {
        super.itemSetChanged(isPrependable)
        (adapter as MessagesAdapter).onPrevDataReady()
    }

    /**
     * A new row at position 0 is the new bottom of the reversed list.
     */
    override fun itemInserted(position: Int) {
        super.itemInserted(position)

        // If the old bottom row was fully shown, the list follows the new row; if the user had
        // scrolled away, the down arrow is activated instead.
        if (position == 0) {
            if (isFirstMessageOnBottom) {
                recyclerView.scrollToPosition(0)
            }
            if (!scrolledToBottom) {
                arrowDown.isActivated = true
            }
        }
    }

    /**
     * When an existing row moves to position 0 and the bottom was in view, the list keeps showing
     * the bottom.
     */
    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)
        // scroll to bottom if item moved to first position
        if (toPosition == 0 && isFirstMessageOnBottom) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Handles a block of rows like a single insert when the block starts at position 0, then
     * re-reports the visible range.
     */
    override fun itemRangeInserted(positionStart: Int, itemCount: Int, isPrependable: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, isPrependable)

        if (positionStart == 0) {
            if (isFirstMessageOnBottom) {
                recyclerView.scrollToPosition(0)
            }
            if (!scrolledToBottom) {
                arrowDown.isActivated = true
            }
        }

        // Inserts do not change the scroll position, so no scroll event may follow; after 200 ms,
        // once the new rows have been laid out, the fully visible range is reported directly.
        recyclerView.postDelayed(Runnable { onFullyVisibleRangeChanged() }, 200)
    }

    /**
     * Maps each ChatState onto the input bar, invitation panel, icebreakers, reply view and the
     * base list's loader/error/list switch. The state is stored first so onAuthorChanged can read
     * it.
     */
    override fun changeState(state: ChatState) {
        currentState = state
        // Loader and Error hide every input control; NotExist shows the input for a first message;
        // Loaded branches first on chat status and then on messages state.
        when (state) {
            is ChatState.Loader -> {
                inputContainer.visibility = View.GONE
                recordView.visibility = View.GONE
                invitationPanel.visibility = View.GONE
                icebreakersLayoutView.visibility = View.GONE
                icebreakersLayoutActionsView.visibility = View.GONE
                replyView.visibility = View.GONE

                super.showItemsLoader()
            }
            is ChatState.Error -> {
                inputContainer.visibility = View.GONE
                recordView.visibility = View.GONE
                invitationPanel.visibility = View.GONE
                icebreakersLayoutView.visibility = View.GONE
                icebreakersLayoutActionsView.visibility = View.GONE
                replyView.visibility = View.GONE

                super.showItemsLoadError()
                (adapter as MessagesAdapter).onPrevDataReady()
            }
            is ChatState.NotExist -> {
                // With no chat yet the user can still type, and the record control shows only
                // while the input is empty.
                inputContainer.visibility = View.VISIBLE
                // Matches onTextChanged: the record view appears only when the input holds no
                // text.
                recordView.visibility = if (textInput.text.toString().isEmpty()) View.VISIBLE else View.GONE
                invitationPanel.visibility = View.GONE

                val icebreakersData = state.icebreakerData
                if (icebreakersData == null) {
                    icebreakersLayoutView.visibility = View.GONE
                    icebreakersLayoutActionsView.visibility = View.GONE
                } else {
                    icebreakersLayoutView.visibility = View.VISIBLE
                    icebreakersLayoutView.bind(icebreakersData)
                    icebreakersLayoutActionsView.visibility = View.VISIBLE
                    icebreakersLayoutActionsView.bind(icebreakersData)
                }

                super.showList()
            }
            is ChatState.Loaded -> {
                // Statuses other than DELETED, INVITED and ACCEPTED leave these controls as they
                // were.
                when (state.chatStatus) {
                    // The invitation panel is reused as a restore prompt: the accept button gets
                    // the restore label, and the decline button and divider are hidden.
                    ChatStatus.DELETED -> {
                        inputContainer.visibility = View.GONE
                        recordView.visibility = View.GONE
                        invitationPanel.visibility = View.VISIBLE
                        acceptBtn.setText(R.string.button_restore_chat)
                        invitationMessage.setText(R.string.restore_chat_message)
                        declineBtn.visibility = View.GONE
                        dividerView.visibility = View.GONE
                        icebreakersLayoutView.visibility = View.GONE
                        icebreakersLayoutActionsView.visibility = View.GONE
                        replyView.visibility = View.GONE
                    }
                    // The input stays hidden until the invitation is accepted; only the actions
                    // variant of the icebreakers is shown, and only when the loaded messages carry
                    // icebreaker data.
                    ChatStatus.INVITED -> {
                        inputContainer.visibility = View.GONE
                        recordView.visibility = View.GONE
                        invitationPanel.visibility = View.VISIBLE
                        icebreakersLayoutView.visibility = View.GONE
                        val messagesState =
                                state.messagesState as? MessagesState.Loaded
                        // The safe cast makes messagesState null for any non-Loaded messages
                        // state, which hides the actions icebreakers.
                        if (messagesState?.icebreakerData == null) {
                            icebreakersLayoutActionsView.visibility = View.GONE
                        } else {
                            icebreakersLayoutActionsView.visibility = View.VISIBLE
                            icebreakersLayoutActionsView.bind(messagesState.icebreakerData!!)
                        }
                        replyView.visibility = View.GONE
                    }
                    // An accepted chat shows the input and both icebreaker views when data is
                    // present; the reply view is left as it was.
                    ChatStatus.ACCEPTED -> {
                        inputContainer.visibility = View.VISIBLE
                        recordView.visibility = if (textInput.text.toString().isEmpty()) View.VISIBLE else View.GONE
                        invitationPanel.visibility = View.GONE

                        val messagesState =
                                state.messagesState as? MessagesState.Loaded
                        if (messagesState?.icebreakerData == null) {
                            icebreakersLayoutView.visibility = View.GONE
                            icebreakersLayoutActionsView.visibility = View.GONE
                        } else {
                            icebreakersLayoutView.visibility = View.VISIBLE
                            icebreakersLayoutView.bind(messagesState.icebreakerData!!)
                            icebreakersLayoutActionsView.visibility = View.VISIBLE
                            icebreakersLayoutActionsView.bind(messagesState.icebreakerData!!)
                        }

                    }
                    else -> {}
                }

                // The messages state picks loader, list or error on the base list, independent of
                // the chat status branch above.
                when (state.messagesState) {
                    is MessagesState.Loading -> super.showItemsLoader()
                    is MessagesState.Loaded -> super.showList()
                    is MessagesState.Error -> {
                        super.showItemsLoadError()
                        (adapter as MessagesAdapter).onPrevDataReady()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        // Runs last because both isReplying and the icebreaker visibility set above decide the
        // hint.
        changeInputHint()
    }

    /**
     * Updates the invitation and empty-list texts with the author's name, sets partnerId for the
     * block-user item, and passes the author to the host activity. A null author changes neither
     * the texts nor partnerId.
     */
    override fun onAuthorChanged(author: User?, isContactBookedByOwn: Boolean) {
        author?.let {
            // When the state is not Loaded the cast gives null, its status is null and not
            // DELETED, so the texts are still set.
            val chatState = currentState as? ChatState.Loaded
            if (chatState?.chatStatus != ChatStatus.DELETED) {
                invitationMessage.text = it.expandTemplateWithFormattedName(requireContext(), R.string.invitation_message)
                val emoji = String(Character.toChars(0x1F917))
                // getString puts the literal ^1 in the first slot and the code-point string in the
                // second; the result then serves as the template for
                // expandTemplateWithFormattedName.
                val emptyMessage = getString(R.string.chat_empty, "^1", emoji)
                emptyTextView.text = it.expandTemplateWithFormattedName(requireContext(), emptyMessage)
            }
        }

        author?.let {
            partnerId = it.id
            if (blockUserMenuItem != null) handleMenuItemsVisibility()
        }

        // The activity is cast to ChatActivity; a null activity skips the call.
        val chatActivity = activity as ChatActivity?
        chatActivity?.setChatInfo(author, isContactBookedByOwn)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun setIsInProgress(isInProgress: Boolean) {
        setUpdating(isInProgress)
    }

    override fun showBlockUserDialog(author: User) {
        // Block offers three choices: block only, block and report (which leads to
        // showBlockUserAndReportDialog), or cancel.
        alert = MaterialAlertDialogBuilder(requireContext())
                .setTitle(author.expandTemplateWithFormattedName(
                        requireContext(), R.string.dialog_profile_block_title))
                .setMessage(R.string.dialog_message_block_user_in_chat)
                .setPositiveButton(R.string.dialog_profile_block_button) { _, _ -> presenter?.blockUser() }
                .setNegativeButton(R.string.dialog_profile_block_and_report_button) { _, _ -> presenter?.blockUserAndReportClicked() }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * The three reason views map to indexes 0, 1 and 2 of the report reason id array; a tap sends
     * that id, then closes the dialog and clears alert.
     */
    override fun showBlockUserAndReportDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_user_report, null)
        // The resource array must have at least three entries, or this index lookup throws.
        view.findViewById<View>(R.id.reason1).setOnClickListener {
            presenter?.blockUserAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[0])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason2).setOnClickListener {
            presenter?.blockUserAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[1])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason3).setOnClickListener {
            presenter?.blockUserAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[2])
            alert?.dismiss()
            alert = null
        }
        // Built after the listeners are set, because the listeners read alert only when tapped and
        // by then this assignment is done.
        alert = MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Same three-button pattern as the block dialog: decline, decline and report, or cancel.
     */
    override fun showDeclineAlert(author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(requireContext(), R.string.decline_chat_alert))
                .setPositiveButton(R.string.dialog_button_decline) { _, _ -> presenter?.declineInvitation() }
                .setNegativeButton(R.string.dialog_button_decline_and_report) { _, _ -> presenter?.declineAndReportClicked() }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Same reason layout and index mapping as showBlockUserAndReportDialog, but the chosen id goes
     * to declineInvitationAndReport.
     */
    override fun showDeclineAndReportChatDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_user_report, null)
        view.findViewById<View>(R.id.reason1).setOnClickListener {
            presenter?.declineInvitationAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[0])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason2).setOnClickListener {
            presenter?.declineInvitationAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[1])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason3).setOnClickListener {
            presenter?.declineInvitationAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[2])
            alert?.dismiss()
            alert = null
        }
        alert = MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Only the positive button acts; cancel and tapping outside just close the dialog.
     */
    override fun showHideChatDialog(author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(requireContext(), R.string.dialog_hide_chat_message))
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_button_hide) { _, _ -> presenter?.hideChat() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showClearChatDialog(author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(requireContext(), R.string.dialog_chat_clear_history_message))
                .setPositiveButton(R.string.dialog_chat_clear_history_button) { _, _ -> presenter?.clearChat() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteChatDialog(author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(requireContext(), R.string.dialog_chat_delete_message))
                .setPositiveButton(R.string.dialog_chat_delete_button) { _, _ -> presenter?.deleteChat() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showBlockChatDialog(author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(requireContext(), R.string.dialog_message_block_chat))
                .setPositiveButton(R.string.dialog_block_chat_button) { _, _ -> presenter?.blockChat() }
                .setNegativeButton(R.string.dialog_block_and_report_chat_button) { _, _ -> presenter?.onBlockAndReportChatClick() }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Same reason mapping again, reporting through blockChatAndReport.
     */
    override fun showBlockAndReportChatDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_user_report, null)
        view.findViewById<View>(R.id.reason1).setOnClickListener {
            presenter?.blockChatAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[0])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason2).setOnClickListener {
            presenter?.blockChatAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[1])
            alert?.dismiss()
            alert = null
        }
        view.findViewById<View>(R.id.reason3).setOnClickListener {
            presenter?.blockChatAndReport(view.resources.getStringArray(R.array.chat_report_reason_id_list)[2])
            alert?.dismiss()
            alert = null
        }
        alert = MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Shows the presenter's error text as given, with a single OK button.
     */
    override fun showDirectCallErrorDialog(errorMessage: String) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(errorMessage)
                .setCancelable(true)
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    override fun showToast(text: String) {
        ToastCompat.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun showPhoto(url: String) {
        PhotoViewerUtils.showChatPhoto(requireContext(), url, null)
    }

    /**
     * The flag is set before setText so the observable's watcher treats this as a change made by
     * code; a null message clears the input.
     */
    override fun setDraftMessage(message: String?) {
        ignoreNextTextChanging = true
        textInput.setText(message)
    }

    override fun setTyping(type: ChatTypingType?) {
        val chatActivity = activity as ChatActivity?
        chatActivity?.setTyping(type)
    }

    override fun newGiftCountUpdated(newGiftCount: Int) {
        newGiftBadgeView.visibility = if (newGiftCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Sets the panel subtitle for the platform first, then reports whether notifications are
     * allowed so the presenter can decide on the panel.
     */
    override fun checkIfNotificationsEnabled() {
        // On Android 13 and later notifications can be requested at runtime; older versions can
        // only enable them in settings, hence the other subtitle.
        if (BuildCompat.isAtLeastT()) {
            notificationSubtitleView.text = getString(R.string.chat_notification_panel_subtitle)
        } else {
            notificationSubtitleView.text = getString(R.string.chat_notification_panel_subtitle_blocked)
        }

        // Read each time this runs, so a change made in settings is picked up on the next check.
        val isGranted = requireContext().areNotificationsAllowed()
        presenter?.onNewNotificationsStatus(isGranted)
    }

    /**
     * Android 13 and later get the runtime permission dialog; older versions open the app details
     * settings screen.
     */
    override fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // elapsedRealtime is monotonic, so the later difference is not affected by wall-clock
            // changes.
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE_NOTIFICATIONS_PERMISSIONS
            )
        } else {
            openAppSettings()
        }
    }

    /**
     * The title is formatted with the partner's name; hiding uses GONE so the panel takes no
     * space.
     */
    override fun showNotificationPanel(partner: User, show: Boolean) {
        if (show) {
            notificationContainer.visibility = View.VISIBLE
            notificationTitleView.text = getString(R.string.chat_notification_panel_title, partner.name)
        } else {
            notificationContainer.visibility = View.GONE
        }
    }

    /**
     * Attaches or removes the quoted message above the input and updates the bar to match.
     */
    override fun setReply(quote: ChatMessageQuote?) {
        // Set before onTextChanged so the attachment and record controls follow the reply mode.
        isReplying = quote != null
        onTextChanged()

        when {
            // remove quote
            quote == null -> {
                if (replyView.visibility != View.GONE) {
                    replyView.visibility = View.GONE
                }
            }

            // show new quote
            else -> {
                replyView.setQuote(quote)
                replyView.visibility = View.VISIBLE
                // Focus moves to the input so typing continues the reply; the keyboard is asked
                // for only if it is not already open.
                textInput.requestFocus()
                if (!keyboardOpened) Keyboard.showKeyboard(textInput)
            }
        }
    }

    override fun setHasPrev(isPrependable: Boolean) {
        setHasPrevItems(isPrependable)
    }

    /**
     * Each true shows a new progress dialog and keeps only the newest reference; false dismisses
     * that reference.
     */
    override fun showScreenBlockerLoader(isVisible: Boolean) {
        if (isVisible) {
            // ProgressDialog.show creates and shows the dialog in one call, with no title and the
            // updating-messages text.
            progressDialog = ProgressDialog.show(requireContext(), null,
                    getString(R.string.dialog_title_updating_messages))
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun prevItemRangeInserted(positionStart: Int, itemCount: Int, hasPrev: Boolean) {
        (adapter as MessagesAdapter).onPrevDataReady()
        // The previous-page flag in the adapter is reset before the rows are inserted and the
        // has-prev state is set.
        adapter.notifyEntityItemRangeInserted(positionStart, itemCount)
        setHasPrevItems(hasPrev)

        recyclerView.postDelayed(Runnable { onFullyVisibleRangeChanged() }, 200)
    }

    /**
     * Turns the adapter's previous-page loading on or off, so scrolling can ask for earlier pages
     * only while more exist.
     */
    private fun setHasPrevItems(hasPrevItems: Boolean) {
        if (hasPrevItems) {
            (adapter as MessagesAdapter).restartPrevAppending()
        } else {
            (adapter as MessagesAdapter).stopPrevAppending()
        }
    }

    override fun smoothScrollToBottom() {
        recyclerView.fastAndSmoothScrollToTop()
    }

    /**
     * Message indexes exclude header rows; adding headerViewCount gives the adapter position, for
     * example message 4 with one header is position 5. Posting waits for pending layout.
     */
    override fun smoothScrollToItem(position: Int) {
        recyclerView.post { recyclerView.fastAndSmoothScrollToPosition(position + adapter.headerViewCount) }
    }

    /**
     * Blinks only a row that is currently bound to a view and is a user message view; off-screen
     * rows have no holder, so nothing happens.
     */
    override fun blinkMessage(position: Int) {
        // Same header offset as smoothScrollToItem.
        val holder = recyclerView.findViewHolderForAdapterPosition(position + adapter.headerViewCount)
        val view = holder?.itemView
        if (view is BaseUserMessageItemView) {
            view.blink()
        }
    }

    override fun incomeMessageCreated() {
        arrowDown.isActivated = true
    }

    override fun showQuotedMessageNoExistToast() {
        ToastCompat.makeText(requireContext(), R.string.toast_chat_message_quote_not_exist, Toast.LENGTH_SHORT).show()
    }

    /**
     * Below Android 12 the storage read permission is checked before picking; from Android 12 on
     * the picker dialog opens directly.
     */
    private fun checkPhotoPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // If the system says a rationale should be shown, the explanation dialog comes first
            // and its confirm button makes the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                storageDialog = PermissionDialogs.showStorageDialog(requireContext()) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), WRITE_STORAGE_REQUEST_CODE)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), WRITE_STORAGE_REQUEST_CODE)
            }
        } else {
            // Reached both when no permission is needed and when it is already granted.
            showPickImageDialog()
        }
    }

    override fun openBytesunGameChooserScreen(partnerId: String) {
        BytesunGameChooserActivity.start(requireContext(), partnerId)
    }

    override fun setIsBytesunGameAvailable(isAvailable: Boolean) {
        isBytesunGameMenuAvailable = isAvailable
        handleBytesunGameMenuItemVisibility()
    }

    override fun onMoreReady() {
        adapter.onDataReady()
    }

    override fun onPrevReady() {
        (adapter as MessagesAdapter).onPrevDataReady()
    }

    /**
     * Routes results by request code; a denial with no rationale left means the system will not
     * ask again, so a dialog points to the app settings screen instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            WRITE_STORAGE_REQUEST_CODE -> {
                Timber.d("PERMISSION RESULT")
                // An empty grantResults counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    showPickImageDialog()
                } else {
                    // The rationale is read after the denial: false here means further requests
                    // would be refused without a dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        storageDialog = PermissionDialogs.showStorageDialog(requireContext()) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            }
            DIRECT_CALL_CHAT_REQUEST_CODE -> {
                Timber.d("PERMISSION RESULT")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    onDirectCallMicPermissionsGranted()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.RECORD_AUDIO)) {
                        microphoneDialog = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            }
            // A granted microphone permission does not start recording here; the user has to start
            // the recording again.
            VOICE_CHAT_REQUEST_PERMISSION_CODE -> {
                Timber.d("PERMISSION RESULT")
                // Only the first result is read, matching the single permission requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                            Manifest.permission.RECORD_AUDIO)) {
                        microphoneDialog = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            }
            REQUEST_CODE_NOTIFICATIONS_PERMISSIONS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter?.onNewNotificationsStatus(true)
                } else {
                    // A denial that comes back almost at once was given by the system without
                    // showing a dialog, so the settings screen is opened instead
                    val isAutoDenied =
                            SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < 500

                    // For example, a request at 10000 ms and a denial at 10120 ms differ by 120
                    // ms, under 500, so settings open; a denial at 12000 ms is reported to the
                    // presenter.
                    if (isAutoDenied) {
                        openAppSettings()
                    } else {
                        presenter?.onNewNotificationsStatus(false)
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Chains picking, cropping and gift sending by request code; codes it does not handle go to
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICK_IMAGE_REQUEST_CODE -> {
                // A picked or captured image is opened in the crop screen with no padding around
                // the initial crop window, and the result returns here under the crop request
                // code.
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.activity(CropImage.getPickImageResultUriContent(requireContext(), data))
                            .setInitialCropWindowPaddingRatio(0f)
                            .start(requireContext(), this)
                }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // The crop result is read before the result code is checked; it is used only in
                // the success and error branches.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    // On success the cropped image's file path becomes a File for the presenter;
                    // the !! operators throw if the result or path is null.
                    presenter?.onImagePicked(File(result!!.getUriFilePath(requireContext(), true)!!))
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A crop error passes the library's exception on; a cancelled crop does
                    // nothing.
                    presenter?.onImagePickFailed(result!!.error!!)
                }
            }
            REQUEST_CODE_SEND_GIFT -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.onGiftSentSuccessfully()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Item 0 picks from the library and item 1 takes a photo, in the order of the photo picker
     * items array; each returns through onActivityResult.
     */
    private fun showPickImageDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setItems(R.array.photo_picker_items) { _, which ->
                    when (which) {
                        0 -> ImagePickerUtils.pickImageFromLibrary(this)
                        1 -> ImagePickerUtils.pickImageFromCamera(this)
                    }
                }
                .setCancelable(true)
                .show()
    }

    /**
     * Used for direct calls: with the permission granted the call starts at once, otherwise the
     * request uses the direct-call code so a grant starts the call.
     */
    override fun checkMicPermissions() {
        if (isMicPermissionsGranted) {
            onDirectCallMicPermissionsGranted()
        } else {
            requestMicPermissions(DIRECT_CALL_CHAT_REQUEST_CODE)
        }
    }

    override fun showRemoveMessageDialog(message: Message, author: User) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(author.expandTemplateWithFormattedName(
                        requireContext(), R.string.dialog_remove_pm_message))
                .setPositiveButton(R.string.dialog_remove_pm_button) { _, _ -> presenter?.removeMessage(message) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Stores the flag for onTextChanged and updates the gift button only when the text is not
     * valid, because with text typed the send button takes its place.
     */
    override fun setGiftsEnabled(isEnabled: Boolean) {
        isGiftsEnabled = isEnabled

        // isTextValid is false for an empty or blank input, so the gift button can show even next
        // to whitespace.
        if (!isTextValid) {
            sendGiftBtn.visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun openSplashScreen() {
        SplashActivity.start(requireContext())
    }

    /**
     * Opens the gift sender for a partner with no gift chosen; the result comes back under the
     * send-gift code.
     */
    override fun openGiftSender(partner: User, source: String?, scenario: String) {
        GiftSenderActivity.startForResult(this, REQUEST_CODE_SEND_GIFT, null, false, partner, false, source, scenario)
    }

    /**
     * Opens the gift sender with a given gift and no partner, under the same result code.
     */
    override fun openGiftSender(gift: Gift, source: String?, scenario: String) {
        GiftSenderActivity.startForResult(this, REQUEST_CODE_SEND_GIFT, gift, false, null, false, source, scenario)
    }

    override fun openDialer(privateTalkData: PrivateTalkData) {
        DialerActivity.start(requireContext(), privateTalkData)
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(
                requireContext(),
                user,
                ownProfile
        )
    }

    /**
     * Shows the carousel in this fragment's child fragment manager, passing the user id in two
     * arguments.
     */
    override fun openCarousel(user: User) {
        val baseActivity = requireActivity() as BaseActivity<*, *>
        CarouselFragment.show(baseActivity, childFragmentManager, "user",
                user.id, user.id)
    }

    /**
     * The request code is passed through so the result reaches the direct-call or the voice branch
     * of onRequestPermissionsResult.
     */
    private fun requestMicPermissions(requestCode: Int) {
        // When a rationale is due, the microphone dialog's confirm button sends the request;
        // otherwise it is sent directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.RECORD_AUDIO)) {
            microphoneDialog = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
        }
    }

    /**
     * Read afresh on each access, so a grant made in settings is seen the next time.
     */
    private val isMicPermissionsGranted: Boolean
        get() = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    private fun onDirectCallMicPermissionsGranted() {
        presenter?.startDirectCall()
    }

    /**
     * With reverseLayout, true means the bottom message is fully in view; the && stops before
     * getChildAt runs when position 0 is not visible.
     */
    private val isFirstMessageOnBottom: Boolean
        get() {
            // Position 0 sits at the bottom of the reversed list. It must be visible, and the
            // first child's bottom must fit above the bottom padding. For example, with a height
            // of 1000 and a bottom padding of 24, the limit is 976.
            return layoutManager.findFirstVisibleItemPosition() == 0 &&
                    recyclerView.getChildAt(0).bottom <= recyclerView.height - recyclerView.paddingBottom
        }

    /**
     * Besides the base behaviour, the send, decline and accept buttons follow the enabled flag.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)

        sendBtn.isEnabled = isEnabled
        declineBtn.isEnabled = isEnabled
        acceptBtn.isEnabled = isEnabled
    }

    fun onChatInfoClick(user: User) {
        presenter?.onUserClick(user)
    }

    /**
     * Returns true only when the permission is granted and the presenter returns true from
     * startRecordingVoice.
     */
    override fun startRecording(): Boolean {
        if (isMicPermissionsGranted) {
            // A null presenter gives null, and null == true is false, so no recording is reported.
            return presenter?.startRecordingVoice() == true
        } else {
            // Without the permission the request goes out and false tells the record view that
            // nothing started.
            requestMicPermissions(VOICE_CHAT_REQUEST_PERMISSION_CODE)
        }

        return false
    }

    override fun endRecording() {
        presenter?.stopRecordingVoice()
    }

    override fun cancelRecording() {
        presenter?.cancelRecordingVoice()
    }

    /**
     * Opens the system's details screen for this package, where permissions and notifications can
     * be changed by hand.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    private fun handleBytesunGameMenuItemVisibility() {
        bytesunGameMenuItem?.isVisible = isBytesunGameMenuAvailable
    }

    /**
     * Turns the fully visible adapter positions into a message index and count for the presenter,
     * removing header rows. With no fully visible message, it reports the one partly visible
     * message with count 0, or -1 if there is none.
     */
    private fun onFullyVisibleRangeChanged() {
        // For example, with one header, first fully visible 1 and last fully visible 5 give first
        // 0 and last 4.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition() - adapter.headerViewCount
        val last = layoutManager.findLastCompletelyVisibleItemPosition() - adapter.headerViewCount

        // A fully visible header row can make first negative; max clamps it to 0, so header 1,
        // positions 0..3 give start 0 and count 3.
        if (last >= 0) {
            val start = max(first, 0)
            // With first 0 and last 4 the count is 5; the range is inclusive at both ends.
            val count = last - start + 1
            presenter?.onFullyVisibleMessagesRangeChanged(start, count)
            return
        }

        // In case single message visible but not fully
        val visibleStart = layoutManager.findFirstVisibleItemPosition() - adapter.headerViewCount
        val visibleEnd = layoutManager.findLastVisibleItemPosition() - adapter.headerViewCount
        // Exactly one partly visible message, for example positions 3 and 3, gives start 3; any
        // other case gives -1.
        val linkedStart = if (visibleEnd >= 0 && visibleStart == visibleEnd) visibleStart else -1
        presenter?.onFullyVisibleMessagesRangeChanged(linkedStart, 0)
    }

    override fun provideView(): IChatView = this

    /**
     * Opens the like-reactions popup under the reaction button, replacing any open one, then asks
     * the presenter for the reactions; likeReactionsLoaded fills and positions it. Returns true to
     * the adapter.
     */
    private val onShowLikeReactionsPopup = { anchor: ReactionButton, message: Message, reactionType: ReactionType ->
        likeReactionsPopupWindow?.dismiss()
        likePopupReactionsAnchor = anchor

        val popupWindow = PopupWindow(requireContext())
        val view = View.inflate(requireContext(), R.layout.popup_like_reactions, null) as LikeReactionsPopupView
        view.contentId = message.id
        view.listener = ChatFragmentLikeReactionsListener(this)

        popupWindow.contentView = view
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(anchor)

        likeReactionsPopupWindow = popupWindow

        presenter?.loadLikeReactions(message.id, reactionType, null)
        true
    }

    /**
     * Adds the loaded reactions to the open popup, then moves it up if it would not fit below the
     * anchor; with no popup open nothing happens.
     */
    override fun likeReactionsLoaded(likeReactions: List<LikeReaction>, hasMore: Boolean) {
        likeReactionsPopupWindow?.apply {
            (contentView as? LikeReactionsPopupView)?.addReactions(likeReactions, hasMore)

            // Anchor and root locations are both in window coordinates, so they can be subtracted
            // directly.
            val location = IntArray(2)
            checkNotNull(likePopupReactionsAnchor).getLocationInWindow(location)

            val reactionListLocation = IntArray(2)
            requireView().rootView.getLocationInWindow(reactionListLocation)

            // Measured by hand because the popup content may not have been laid out yet, so its
            // measuredHeight would be stale.
            measureView(contentView)
            val reactionPopupViewHeight = contentView.measuredHeight

            // Space left below the anchor plus a 32 sp gap: root top 0, root height 2000, anchor
            // top 1500, anchor height 100 at scale 3 (gap 96) gives 304.
            val bottomScreen =
                    reactionListLocation[1] + requireView().rootView.height -
                            (location[1] + checkNotNull(likePopupReactionsAnchor).height +
                                    (32 * resources.displayMetrics.scaledDensity + 0.5).toInt())
            // A popup taller than that space is pulled up by the shortfall: height 500 against 304
            // gives -196; when it fits, the offset stays 0.
            val yPos = if (bottomScreen < reactionPopupViewHeight) bottomScreen - reactionPopupViewHeight else 0
            likeReactionsPopupWindow?.update(checkNotNull(likePopupReactionsAnchor), 0,
                    yPos, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * On load failure the popup is closed and both references are dropped, so likeReactionsLoaded
     * cannot use a stale anchor.
     */
    override fun likeReactionLoadError() {
        likeReactionsPopupWindow?.dismiss()
        likeReactionsPopupWindow = null
        likePopupReactionsAnchor = null
    }

    /**
     * UNSPECIFIED specs let the view report its own preferred size; the screen size passed in is
     * ignored by that mode.
     */
    private fun measureView(view: View) {
        val width = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
    }

    /**
     * The request codes must differ from each other, since onRequestPermissionsResult and
     * onActivityResult tell flows apart by them.
     */
    companion object {

        private const val ARG_AUTHOR = "ARG_AUTHOR"
        private const val ARG_CHAT_ID = "ARG_CHAT_ID"
        private const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"

        /**
         * Used for the storage read permission requested in checkPhotoPermissions.
         */
        private const val WRITE_STORAGE_REQUEST_CODE = 13
        private const val DIRECT_CALL_CHAT_REQUEST_CODE = 23
        private const val VOICE_CHAT_REQUEST_PERMISSION_CODE = 33
        private const val REQUEST_CODE_NOTIFICATIONS_PERMISSIONS = 2222

        private const val REQUEST_CODE_SEND_GIFT = 45
        private const val PICK_IMAGE_REQUEST_CODE = 200

        /**
         * Opens a chat by its partner; the chat and message id keys stay absent and read back as
         * null.
         */
        fun newInstance(author: User?): ChatFragment {
            val args = Bundle()
            args.putParcelable(ARG_AUTHOR, author)
            val fragment = ChatFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens a chat by id, optionally with a message id; the author key stays absent.
         */
        fun newInstance(chatId: String?, messageId: String?): ChatFragment {
            val args = Bundle()
            args.putString(ARG_CHAT_ID, chatId)
            args.putString(ARG_MESSAGE_ID, messageId)
            val fragment = ChatFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Shared by both icebreaker views, so either one reports close and icebreaker taps the same
     * way.
     */
    private val icebreakersActionListener = object : ChatIcebreakersView.ActionListener {
        override fun closeClicked() {
            presenter?.closeIcebreakersClicked()
        }

        // A header tap only hides the keyboard; the presenter is not told.
        override fun headerClicked() {
            Keyboard.hideKeyboard(textInput)
        }

        override fun icebreakerClicked(icebreaker: Icebreaker) {
            presenter?.icebreakerClicked(icebreaker)
        }
    }

    /**
     * Moves the root content with the keyboard frame by frame while the keyboard animates, and in
     * one step for other insets changes. CONTINUE_ON_SUBTREE also passes the animation on to the
     * root's children.
     */
    inner class RootViewDeferringInsetsCallback : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {

        /**
         * True from onPrepare to onEnd; during that time plain insets dispatches are ignored so
         * the animation frames alone set the margins.
         */
        private var isImeAnimating = false
        /**
         * Set in onPrepare from the keyboard height at the start, and picks the direction of the
         * fraction in applyInsets.
         */
        private var isKeyboardOpenedOnStart = false

        /**
         * Turns the keyboard height above the system bars into root margins and, during a keyboard
         * animation, updates the icebreaker containers from its progress.
         */
        private fun applyInsets(
                insetsCompat: WindowInsetsCompat,
                animations: List<WindowInsetsAnimationCompat>? = null
        ) {
            val imeInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // The system bars are subtracted per side and negatives clamp to zero: keyboard bottom
            // 900 with a 48 nav bar gives 852, and a hidden keyboard, 0 - 48, gives 0.
            val insets = Insets.max(Insets.subtract(imeInsets, systemBarsInsets), Insets.NONE)

            // With top 0 and bottom 852, bottomMargin becomes 852, lifting the content above the
            // keyboard; leftMargin is left minus right.
            rootContentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left - insets.right
                bottomMargin = -(insets.top - insets.bottom)
            }

            // Only the first running animation that includes the keyboard type drives the
            // icebreakers; without animations this step is skipped.
            animations?.firstOrNull { anim -> anim.typeMask and WindowInsetsCompat.Type.ime() != 0 }?.let {
                // The fraction tracks how far open the keyboard is: opening at interpolated 0.25
                // gives 0.25, closing at 0.25 gives 0.75.
                val fraction = if (isKeyboardOpenedOnStart) it.interpolatedFraction
                else 1 - it.interpolatedFraction

                icebreakersLayoutView.updateContainerMargin(fraction)
                icebreakersLayoutActionsView.updateContainerMargin(fraction)
            }
        }

        /**
         * Outside a keyboard animation the insets are applied in full at once.
         */
        override fun onApplyWindowInsets(v: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
            // When dispatchApplyWindowInsets is called by the system, fully apply the WindowInsetsCompat
            // to the rootContentView
            if (!isImeAnimating) {
                applyInsets(insetsCompat)
            }

            // CONSUMED stops the insets from reaching the root's children, since the margins
            // already take care of them.
            return WindowInsetsCompat.CONSUMED
        }

        /**
         * Called on each animation frame; the icebreaker containers are shown before the margins
         * for this frame are set.
         */
        override fun onProgress(
                insetsCompat: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {

            // The containers are shown for the animation, and updateContainerMargin then sets
            // their margins from the fraction.
            icebreakersLayoutView.showContainer()

            icebreakersLayoutActionsView.showContainer()

            applyInsets(insetsCompat, runningAnimations)
            return insetsCompat
        }

        /**
         * Dispatched right before the animation runs; remembers whether the keyboard
         * was closed at that moment
         */
        override fun onPrepare(animation: WindowInsetsAnimationCompat) {
            // Set before the early return, so the flag goes up even when the root insets cannot be
            // read.
            isImeAnimating = true
            // Root insets are null when the view is not attached, in which case the start state is
            // not recorded.
            val rootInsets = ViewCompat.getRootWindowInsets(rootContentView) ?: return
            val currentInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())

            // A zero keyboard bottom at the start means this animation opens the keyboard.
            isKeyboardOpenedOnStart = currentInsets.bottom == 0
        }

        /**
         * Dispatched after the animation ends; reports whether the keyboard is now opened or closed
         */
        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            // Cleared first, so later insets dispatches apply again even if the root insets below
            // are missing.
            isImeAnimating = false
            val rootInsets = ViewCompat.getRootWindowInsets(rootContentView) ?: return
            val currentInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())

            // The final keyboard height decides which callback runs: any positive bottom counts as
            // opened.
            if (currentInsets.bottom > 0) this@ChatFragment.onKeyboardOpened()
            else this@ChatFragment.onKeyboardClosed()
        }
    }

    /**
     * Data class equality compares all four positions, which is what lets distinctUntilChanged
     * drop scroll events that do not move the visible window.
     */
    internal data class VisibleRange(val first: Int, val firstCompletely: Int, val last: Int, val lastCompletely: Int)
}
