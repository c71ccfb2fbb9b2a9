/*
 * Shows one club's chat as a bottom-anchored message list with a text input, a reply preview,
 * moderation arrows, a like-reactions popup and a set of moderation dialogs. User actions go to
 * the presenter, and the presenter calls back into the IClubChatView methods here to change the
 * list and the UI. The scrolledToBottom flag is refreshed on every scroll and read whenever
 * messages arrive, to choose between jumping to the newest message and lighting the down arrow. A
 * separate scroll stream reports visible and fully visible message ranges to the presenter. The
 * presenter is built from the fragment arguments, and onDestroyView saves the draft and tears down
 * the listeners that onViewCreated added.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.content.Intent
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.presentation.ui.activity.mark.LikersActivity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubChatComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubChatModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToPosition
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract.IClubChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract.IClubChatView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.chat.ClubMessagesAdapter
import com.brirelor.wakiex.presentation.ui.animator.NonChangeItemAnimator
import com.brirelor.wakiex.presentation.ui.dialog.AlertDialogs
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReplyView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.Subscription
import rx.subscriptions.Subscriptions

/**
 * Position 0 holds the newest message, and the reversed layout draws it at the bottom, so "bottom"
 * here always means adapter position 0.
 */
class ClubChatFragment : EntityListFragment<ClubChatMessage, IClubChatView, IClubChatPresenter>(), IClubChatView {

    private val retryText: TextView by bindView(R.id.retry_text)
    private val inputContainerView: View by bindView(R.id.input_container)
    private val replyView: ReplyView by bindView(R.id.reply_layout)
    private val textInput: EditText by bindView(R.id.text_input)
    private val sendBtn: View by bindView(R.id.send)

    /**
     * Visible whenever the list is not at the bottom or has header views; activated when a new
     * message arrives while the user is scrolled away.
     */
    private val arrowDown: View by bindView(R.id.arrow_down)
    /**
     * The up and down moderation arrows and their counters are driven only by updateModArrows.
     */
    private val arrowUpMod: View by bindView(R.id.arrow_up_mod)
    private val arrowUpModText: TextView by bindView(R.id.arrow_up_mod_text)
    private val arrowDownMod: View by bindView(R.id.arrow_down_mod)
    private val arrowDownModText: TextView by bindView(R.id.arrow_down_mod_text)

    /**
     * Kept so likeReactionsLoaded can reposition the popup against the same button; it is cleared
     * every time the popup window is cleared.
     */
    private var likePopupReactionsAnchor: View? = null
    private var likeReactionsPopupWindow: PopupWindow? = null

    /**
     * Told the input container's new height, only when that height actually changes.
     */
    var onChatInputContainerHeightChangedListener: OnChatInputContainerHeightChangedListener? = null

    /**
     * Holds the most recently shown dialog, which onDestroy dismisses; each new dialog overwrites
     * the reference.
     */
    private var alert: Dialog? = null
    private var progressDialog: Dialog? = null
    /**
     * Stays false until setUserVisibleHint reports otherwise, and is forwarded to the presenter
     * through notifyIsOnScreen.
     */
    private var isOnScreen: Boolean = false
    private var messageWindowSubscription: Subscription? = null
    /**
     * Starts true, so messages inserted before any scroll make the list jump to position 0.
     */
    private var scrolledToBottom = true

    override val layoutResId: Int = R.layout.fragment_club_chat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the visibility already recorded by setUserVisibleHint, which can arrive before
        // the view exists.
        notifyIsOnScreen()

        // Fills the error placeholder's argument with one character built from a code point
        // through Character.toChars.
        retryText.text = getString(R.string.placeholder_error_club_chat, String(Character.toChars(0x1F634)))

        // After every edit the send button is shown or hidden according to textValid.
        textInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                this@ClubChatFragment.onTextChanged()
            }
        })
        // The text is sent untrimmed. Clearing the input afterwards fires afterTextChanged, which
        // hides the send button again.
        sendBtn.setOnClickListener {
            presenter?.sendMessage(textInput.text.toString())
            textInput.setText("")
        }

        replyView.setOnCloseClickListener { presenter?.onCloseReplyClick() }
        arrowUpMod.setOnClickListener { presenter?.onPrevNeedModReactionClick() }
        arrowDownMod.setOnClickListener { presenter?.onNextNeedModReactionClick() }

        // Tapping the list itself dismisses the keyboard.
        recyclerView.setOnClickListener { Keyboard.hideKeyboard(textInput) }

        // With ChangeAnimation.NEVER, in-place message updates do not run a change animation.
        recyclerView.itemAnimator = NonChangeItemAnimator(NonChangeItemAnimator.ChangeAnimation.NEVER)

        // Removed again in onDestroyView, so a recreated view never stacks duplicate listeners.
        inputContainerView.addOnLayoutChangeListener(onInputContainerViewLayoutChangedListener)

        arrowDown.setOnClickListener { presenter?.onDownArrowClick() }
        // This listener keeps scrolledToBottom current, and that flag later decides whether
        // inserts auto-scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                presenter?.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledToBottom = isFirstMessageOnBottom
                // The arrow is hidden only when the newest message sits at the bottom and there
                // are no header rows. Its activation is reset so it reappears inactive until new
                // messages arrive.
                if (scrolledToBottom && adapter.headerViewCount == 0) {
                    arrowDown.visibility = View.GONE
                    arrowDown.isActivated = false
                } else {
                    arrowDown.visibility = View.VISIBLE
                }
            }
        })

        // Wraps a second scroll listener in a stream that emits four layout positions per scroll.
        // VisibleRange equality lets distinctUntilChanged skip scrolls that change no position.
        // Unsubscribing removes the listener through the Subscriptions.create hook.
        messageWindowSubscription = Observable.create(Observable.OnSubscribe<VisibleRange> { subscriber ->
            val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (subscriber.isUnsubscribed.not()) {
                        subscriber.onNext(VisibleRange(
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findFirstCompletelyVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition(),
                                layoutManager.findLastCompletelyVisibleItemPosition()))
                    }
                }
            }

            recyclerView.addOnScrollListener(scrollListener)

            subscriber.add(Subscriptions.create {
                recyclerView.removeOnScrollListener(scrollListener)
            })

        }).distinctUntilChanged()
                .onBackpressureBuffer()
                .subscribe {
                    // The fully visible range is always reported before the partly visible range.
                    onFullyVisibleRangeChanged()
                    onVisibleRangeChanged()
                }

        (adapter as ClubMessagesAdapter).onLoadPrev = {
            presenter?.loadPrev()
        }
    }

    /**
     * The draft is saved while textInput is still bound, and the popup is dismissed so it does not
     * outlive its anchor.
     */
    override fun onDestroyView() {
        inputContainerView.removeOnLayoutChangeListener(onInputContainerViewLayoutChangedListener)
        presenter?.saveDraftMessage(textInput.text.toString())

        messageWindowSubscription?.unsubscribe()

        likeReactionsPopupWindow?.dismiss()
        likeReactionsPopupWindow = null
        likePopupReactionsAnchor = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        alert?.dismiss()
        progressDialog?.dismiss()
    }

    /**
     * The last argument is a callback that keeps the list pinned to position 0 only when the user
     * is already at the bottom.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<ClubChatMessage, *> {
        return ClubMessagesAdapter(recyclerView, presenter, onShowLikeReactionsPopup, {
            if (scrolledToBottom)
                scrollToBottom()
        })
    }

    /**
     * The third argument, reverseLayout = true, is what places position 0 at the bottom of the
     * screen.
     */
    override fun createLayoutManager() = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)

    /**
     * ARG_CLUB and ARG_SCREEN_KEY are required, and a missing one throws IllegalArgumentException.
     * ARG_MESSAGE_ID may be null.
     */
    override fun initializePresenter(): IClubChatPresenter {
        val club = arguments?.getParcelable<ClubItem>(ARG_CLUB) ?: throw IllegalArgumentException()
        val screenKey = arguments?.getString(ARG_SCREEN_KEY) ?: throw IllegalArgumentException()
        val messageId = arguments?.getString(ARG_MESSAGE_ID)

        val clubChatComponent = DaggerClubChatComponent.builder()
                .appComponent(appComponent)
                .clubChatModule(ClubChatModule(club, messageId, screenKey))
                .build()

        return clubChatComponent.presenter
    }

    /**
     * Header rows are subtracted to turn adapter positions into message indices. The start is
     * clamped to 0 when messages exist and to -1 otherwise. For example, with 1 header and visible
     * adapter rows 0..5, the presenter gets 0 and 4.
     */
    private fun onVisibleRangeChanged() {
        presenter?.onMessagesRangeChanged(
                Math.max(layoutManager.findFirstVisibleItemPosition() - adapter.headerViewCount,
                        if (adapter.getEntityItemCount() > 0) 0 else -1),
                layoutManager.findLastVisibleItemPosition() - adapter.headerViewCount)
    }

    /**
     * Pushes the session data onto the adapter, which uses it when binding message rows.
     */
    override fun init(profile: Profile, dividerInfo: BaseTextClubMessageItemView.DividerInfo, isPrivateClub: Boolean, isAdmin: Boolean) {
        (adapter as ClubMessagesAdapter).profile = profile
        (adapter as ClubMessagesAdapter).dividerInfo = dividerInfo
        (adapter as ClubMessagesAdapter).isPrivateClub = isPrivateClub
        (adapter as ClubMessagesAdapter).isAdmin = isAdmin
    }

    /**
     * setText fires the text watcher, so the send button matches the restored draft.
     */
    override fun setDraftMessage(draft: String?) {
        textInput.setText(draft)
    }

    override fun openLikersScreen(messageId: String) {
        startActivity(Intent(context, LikersActivity::class.java)
                .putExtra(LikersActivity.ARG_CONTENT_ID, messageId)
                .putExtra(LikersActivity.ARG_CONTENT_TYPE, MarkContentType.CLUB_CHAT_MESSAGE))
    }

    /**
     * A null quote hides the reply preview, and a non-null quote shows it bound to that quote.
     */
    override fun setReply(quote: MessageQuote?) {
        if (quote == null) {
            replyView.visibility = View.GONE
        } else {
            replyView.visibility = View.VISIBLE
            replyView.bind(quote)
        }
    }

    /**
     * A zero count hides its arrow entirely, and a positive count shows the arrow with the number.
     */
    override fun updateModArrows(upCount: Int, downCount: Int) {
        arrowDownModText.text = downCount.toString()
        arrowDownMod.visibility = if (downCount > 0) View.VISIBLE else View.GONE
        arrowUpModText.text = upCount.toString()
        arrowUpMod.visibility = if (upCount > 0) View.VISIBLE else View.GONE
    }

    override fun setCanWrite(canWrite: Boolean) {
        inputContainerView.visibility = if (canWrite) View.VISIBLE else View.GONE
    }

    /**
     * Removal happens only when the positive button is pressed; cancelling does nothing.
     */
    override fun showDeleteOwnMessageDialog(messageId: String) {
        alert = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.dialog_message_club_message_delete_own)
            .setPositiveButton(R.string.dialog_button_delete) { _, _ ->
                presenter?.removeMessage(messageId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showRemoveUserFromClubDialog(user: User) {
        alert = MaterialAlertDialogBuilder(context)
            .setMessage(user.expandTemplateWithFormattedName(context, R.string.dialog_club_member_remove_message))
            .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ ->
                presenter?.removeUserFromClub(user)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    override fun openCarousel(user: User) {
        CarouselFragment.show(requireActivity() as BaseActivity<*, *>, childFragmentManager, "user", user.id, user.id)
    }

    override fun setHasPrev(hasPrev: Boolean) {
        setHasPrevItems(hasPrev)
    }

    /**
     * Showing stores a new ProgressDialog, and hiding dismisses whichever dialog is currently
     * stored.
     */
    override fun showScreenBlockerLoader(show: Boolean) {
        if (show) {
            progressDialog = ProgressDialog.show(context, null, getString(R.string.dialog_title_updating_messages))
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * The adapter is told previous data is ready before the rows are announced. Both ranges are
     * reported again 200 ms later, once the list has had time to lay out the new rows.
     */
    override fun prevItemRangeInserted(positionStart: Int, itemCount: Int, hasPrev: Boolean) {
        (adapter as ClubMessagesAdapter).onPrevDataReady()
        adapter.notifyEntityItemRangeInserted(positionStart, itemCount)
        setHasPrevItems(hasPrev)
        recyclerView.postDelayed({
            onFullyVisibleRangeChanged()
            onVisibleRangeChanged()
        }, 200)
    }

    /**
     * In this reversed layout the bottom of the screen is position 0, the start of the list.
     */
    override fun smoothScrollToBottom() {
        recyclerView.fastAndSmoothScrollToTop()
    }

    /**
     * position is a message index, so the header count is added. Posting delays the scroll until
     * pending layout work has run.
     */
    override fun smoothScrollToItem(position: Int) {
        recyclerView.post {
            val pos = position + adapter.headerViewCount
            recyclerView.fastAndSmoothScrollToPosition(pos)
        }
    }

    /**
     * Only a row that currently has a view holder and is an OtherClubMessageItemView blinks;
     * otherwise nothing happens.
     */
    override fun blinkMessage(position: Int) {
        val view: View? = recyclerView.findViewHolderForAdapterPosition(position + adapter.headerViewCount)?.itemView
        if (view is OtherClubMessageItemView) {
            view.blink()
        }
    }

    override fun incomeMessageCreated() {
        arrowDown.isActivated = true
    }

    override fun showQuotedMessageNoExistToast() {
        ToastCompat.makeText(context, R.string.toast_chat_message_quote_not_exist, Toast.LENGTH_SHORT).show()
    }

    override fun onClubMessageLinkCopied() {
        ToastCompat.makeText(context, R.string.toast_link_copied, Toast.LENGTH_SHORT).show()
    }

    override fun onUserLinkCopied() {
        ToastCompat.makeText(requireContext(), R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    /**
     * Ignored when the popup has already been closed. Otherwise new reactions are appended and the
     * popup is moved up if it would overflow the window bottom.
     */
    override fun likeReactionsLoaded(likeReactions: MutableList<LikeReaction>, hasMore: Boolean) {
        if (likeReactionsPopupWindow != null) {
            (likeReactionsPopupWindow?.contentView as? LikeReactionsPopupView)?.addReactions(likeReactions, hasMore)
            val v = likePopupReactionsAnchor
            val location = intArrayOf(0, 0)
            v!!.getLocationInWindow(location)

            val parentLoc = intArrayOf(0, 0)
            requireView().rootView.getLocationInWindow(parentLoc)

            measureView(likeReactionsPopupWindow!!.contentView)
            val popupHeight = likeReactionsPopupWindow!!.contentView.measuredHeight
            val parentBottom = parentLoc[1] + requireView().rootView.height
            // The bottom edge includes a 32-unit margin scaled by scaledDensity. For example, with
            // an anchor top of 1640, height 60 and density 2.625, this is 1640 + 60 + 84 = 1784.
            val viewBottom = location[1] + v.height + (32 * resources.displayMetrics.scaledDensity + 0.5).toInt()
            val dropDownBottom: Int = parentBottom - viewBottom

            // Continuing the example with parentBottom 2000: the free space is 216, so a 400 px
            // popup gets yOffset -184 and a 200 px popup stays at 0.
            val yOffset = if (dropDownBottom < popupHeight) -(popupHeight - dropDownBottom) else 0
            // The -1 width and height keep the popup's current size and only move it.
            likeReactionsPopupWindow?.update(v, 0, yOffset, -1, -1)
        }
    }

    /**
     * A failed load closes the popup and forgets the anchor, so later results are ignored.
     */
    override fun likeReactionLoadError() {
        likeReactionsPopupWindow?.dismiss()
        likeReactionsPopupWindow = null
        likePopupReactionsAnchor = null
    }

    override fun showReportMessageDialog(message: ClubChatMessage) {
        alert = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.dialog_message_topic_comment_report)
            .setPositiveButton(R.string.dialog_button_topic_comment_report) { _, _ ->
                presenter?.reportMessage(message)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Offers four delete-and-ban choices. Picking one closes the chooser and hands the chosen
     * option to the presenter.
     */
    override fun showDeleteMessageAndBanDialog(messageId: String, userId: String) {
        val options = listOf(
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)
        )
        alert = AlertDialogs.showOptionChooserDialog(requireContext(), getString(R.string.dialog_delete_n_ban_message), options, { option: DialogOption<DeleteAndBanOption> ->
            alert?.dismiss()
            presenter?.deleteMessageAndBanOptionSelected(messageId, userId, option)
        })
    }

    /**
     * The confirmation message shows the option's text, and confirming passes only the option's
     * value along.
     */
    override fun showDeleteMessageAndBanConfirmationDialog(messageId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        alert = MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                presenter?.deleteMessageAndBanUser(messageId, userId, option.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The tapped row index i selects the reason at the same index in reasons.
     */
    override fun showViolateMessageDialog(message: ClubChatMessage, reasons: List<ModerationReason>) {
        alert = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_topic_comment_violation_reason)
            .setItems(reasons.map { it.text }.toTypedArray()) { _, i ->
                presenter?.violateMessage(message, reasons[i])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The text the moderator enters arrives as it and is forwarded with the original content
     * details.
     */
    override fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean) {
        alert = ModerationDialogs.showClarifyDialog(requireContext()) {
            presenter?.clarificationEntered(contentId, moderationContentType, moderationReason, it, isOldContent)
        }
    }

    override fun onMessageReported() {
        ToastCompat.makeText(requireContext(), R.string.toast_club_message_reported_long, Toast.LENGTH_SHORT).show()
    }

    override fun onSuccessUnsure() {
        ToastCompat.makeText(requireContext(), R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    /**
     * The toast wording depends on whether the content was marked as old.
     */
    override fun thankModer(isOldContent: Boolean) {
        ToastCompat.makeText(requireContext(), if (isOldContent) R.string.moder_thanks_old_content else R.string.moder_thanks, Toast.LENGTH_SHORT).show()
    }

    /**
     * As in prevItemRangeInserted, the adapter is told that previous data is ready, here after a
     * failed load.
     */
    override fun showItemsLoadError() {
        super.showItemsLoadError()
        (adapter as ClubMessagesAdapter).onPrevDataReady()
    }

    /**
     * A full reset also tells the adapter that previous data is ready.
     */
    override fun itemSetChanged(isEmpty: Boolean) {
        super.itemSetChanged(isEmpty)
        (adapter as ClubMessagesAdapter).onPrevDataReady()
    }

    /**
     * Position 0 is the newest message. If the user is at the bottom the list jumps to it;
     * otherwise only the down arrow is activated.
     */
    override fun itemInserted(position: Int) {
        super.itemInserted(position)

        if (position == 0) {
            if (scrolledToBottom) {
                recyclerView.scrollToPosition(0)
            } else {
                arrowDown.isActivated = true
            }
        }
    }

    /**
     * A message moved to position 0 is followed only when the user is at the bottom; the arrow is
     * left as it is.
     */
    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)

        if (toPosition == 0 && scrolledToBottom) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Treated like a single insert whenever the inserted range starts at the newest position.
     */
    override fun itemRangeInserted(positionStart: Int, itemCount: Int, animate: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, animate)

        if (positionStart == 0) {
            if (scrolledToBottom) {
                recyclerView.scrollToPosition(0)
            } else {
                arrowDown.isActivated = true
            }
        }
    }

    /**
     * The keyboard is hidden only when leaving the screen and only while a view exists, because
     * textInput needs the view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isOnScreen = isVisibleToUser

        notifyIsOnScreen()
        if (!isOnScreen && view != null) {
            Keyboard.hideKeyboard(textInput)
        }
    }

    private fun scrollToBottom() {
        layoutManager.scrollToPosition(0)
    }

    /**
     * Only height changes are reported, for example 120 to 168 reports 168. Width or position
     * changes are ignored.
     */
    private val onInputContainerViewLayoutChangedListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val height = bottom - top
        val oldHeight = oldBottom - oldTop
        if (height != oldHeight) {
            onChatInputContainerHeightChangedListener?.onChatInputContainerHeightChanged(height)
        }
    }

    /**
     * true lets the adapter keep requesting older messages, and false stops those requests.
     */
    private fun setHasPrevItems(hasPrev: Boolean) {
        if (hasPrev) {
            (adapter as ClubMessagesAdapter).restartPrevAppending()
        } else {
            (adapter as ClubMessagesAdapter).stopPrevAppending()
        }
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    override fun provideView(): IClubChatView {
        return this
    }

    /**
     * Implemented by whoever needs to follow the input container's height.
     */
    interface OnChatInputContainerHeightChangedListener {
        fun onChatInputContainerHeightChanged(height: Int)
    }

    // Compared by value so that distinctUntilChanged() drops repeated ranges
    private data class VisibleRange(
            @Suppress("unused") private val first: Int,
            @Suppress("unused") private val firstCompletely: Int,
            @Suppress("unused") private val last: Int,
            @Suppress("unused") private val lastCompletely: Int)

    /**
     * UNSPECIFIED lets the content report its own desired size, and that size is read as
     * measuredHeight.
     */
    private fun measureView(view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
    }

    /**
     * Any open popup is replaced, so at most one exists. The popup opens at once under the button,
     * and the first page is requested with a null cursor. Later pages pass the last loaded
     * reaction and its type as the cursor. The value true is returned to the adapter.
     */
    private val onShowLikeReactionsPopup = { likeReactionsAnchor: ReactionButton, message: ClubChatMessage, reaction: ReactionType ->
        likeReactionsPopupWindow?.dismiss()
        likePopupReactionsAnchor = likeReactionsAnchor

        likeReactionsPopupWindow = PopupWindow(context).apply {
            val view = View.inflate(context, R.layout.popup_like_reactions, null) as LikeReactionsPopupView
            view.contentId = message.id
            view.listener = object : LikeReactionsPopupView.Listener {
                override fun onLoadMore(contentId: String, lastLikeReaction: LikeReaction) {
                    presenter?.loadLikeReactions(contentId, lastLikeReaction.reactionType, lastLikeReaction)
                }

                // After a reaction is clicked the popup is closed and the anchor cleared, so
                // pending results are dropped.
                override fun onItemClick(likeReaction: LikeReaction) {
                    presenter?.likeReacitonClicked(likeReaction)
                    likeReactionsPopupWindow?.dismiss()
                    likeReactionsPopupWindow = null
                    likePopupReactionsAnchor = null
                }
            }
            contentView = view
            setBackgroundDrawable(null)
            isOutsideTouchable = true
            showAsDropDown(likeReactionsAnchor)
        }
        presenter?.loadLikeReactions(message.id, reaction, null)

        true
    }

    /**
     * True only when position 0 is visible and its row ends above the bottom padding. For example,
     * with height 1000 and bottom padding 30, the row's bottom must be at most 970. On an empty
     * list the first check fails, so getChildAt(0) is never reached.
     */
    private val isFirstMessageOnBottom: Boolean
        get() {
            return layoutManager.findFirstVisibleItemPosition() == 0 &&
                    recyclerView.getChildAt(0).bottom <= recyclerView.height - recyclerView.paddingBottom
        }

    /**
     * For example, with 1 header and fully visible adapter rows 2..6, the presenter gets start 1
     * and count 5.
     */
    private fun onFullyVisibleRangeChanged() {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition() - adapter.headerViewCount
        val last = layoutManager.findLastCompletelyVisibleItemPosition() - adapter.headerViewCount
        // A negative last means no message is fully visible, for example because one message is
        // taller than the screen.
        if (last >= 0) {
            presenter?.onFullyVisibleMessagesRangeChanged(Math.max(first, 0), last - Math.max(first, 0) + 1)
        } else {
            val firstVisible = layoutManager.findFirstVisibleItemPosition() - adapter.headerViewCount
            val lastVisible = layoutManager.findLastVisibleItemPosition() - adapter.headerViewCount
            // If exactly one message is partly visible, its index is reported with count 0;
            // otherwise -1 with count 0.
            presenter?.onFullyVisibleMessagesRangeChanged(
                if (firstVisible == lastVisible && lastVisible >= 0) lastVisible else -1,
                0)
        }
    }

    private fun onTextChanged() {
        if (textValid) {
            sendBtn.visibility = View.VISIBLE
        } else {
            sendBtn.visibility = View.GONE
        }
    }

    /**
     * Every character up to the space character, including newlines and tabs, is trimmed, so input
     * of only blanks counts as empty.
     */
    private val textValid: Boolean
        get() = textInput.text.toString().trim { it <= ' ' }.isNotEmpty()

    /**
     * Keys read by initializePresenter from the fragment arguments.
     */
    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"
        private const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"
    }
}
