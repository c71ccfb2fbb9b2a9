package unnamed

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import rx.Observable
import androidx.core.view.WindowInsetsCompat
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReplyView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubChatModule
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * Chat list fragment. Rows inserted at position 0 scroll into view while autoScroll is on;
 * otherwise arrowDown is activated instead of moving the list.
 */
class ClubChatFragment : AbstractListFragment<ClubChatMessage, ClubChatFragment, PaginatedListCallbacks>() {

    override val layoutResId: Int = R.layout.fragment_club_chat

    val retryText by bindView<TextView>(R.id.retry_text)
    val inputContainerView by bindView<View>(R.id.input_container)
    val replyView by bindView<ReplyView>(R.id.reply_layout)
    val textInput by bindView<EditText>(R.id.text_input)
    val sendBtn by bindView<View>(R.id.send)
    val arrowDown by bindView<View>(R.id.arrow_down)
    val arrowUpMod by bindView<View>(R.id.arrow_up_mod)
    val arrowUpModText by bindView<TextView>(R.id.arrow_up_mod_text)
    val arrowDownMod by bindView<View>(R.id.arrow_down_mod)
    val arrowDownModText by bindView<TextView>(R.id.arrow_down_mod_text)

    var clubActivity: ClubActivity? = null
    var popup: PopupWindow? = null
    var reactionButton: ReactionButton? = null
    private val layoutListener = LayoutChangeListener(1, this)
    private val reactionPopup = ReactionPopupFunction(3, this)
    var subscription: StreamSubscription? = null
    var progressDialog: ProgressDialog? = null
    var alertDialog: AlertDialog2? = null
    private var visibleToUser = false
    var autoScroll: Boolean = true

    override fun createLayoutManager(): LinearLayoutManager {
        // reverseLayout is true, so adapter position 0 is drawn at the bottom. Scrolling to 0
        // shows the newest row.
        return LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
    }

    override fun createPresenter(): MvpPresenter<*>? {
        // The club and screen key are required: if either is missing, Checks.fail() runs and no
        // presenter is built. The message id may be null.
        val club = arguments?.getParcelable<ClubItem>("ARG_CLUB") ?: run {
            Checks.fail()
            return null
        }
        val screenKey = arguments?.getString("ARG_SCREEN_KEY") ?: run {
            Checks.fail()
            return null
        }
        val messageId = arguments?.getString("ARG_MESSAGE_ID")
        val component = appComponent
        return (CachingProvider.wrap(
                PresenterFactory(
                        ClubChatModule(club, messageId, screenKey, 19),
                        AppComponentProvider(component, 23),
                        AppComponentProvider(component, 24),
                        AppComponentProvider(component, 29),
                        AppComponentSecondaryProvider(component, 0),
                        AppComponentProvider(component, 26),
                        AppComponentSecondaryProvider(component, 2),
                        AppComponentSecondaryProvider(component, 4),
                        AppComponentProvider(component, 25),
                        AppComponentProvider(component, 22),
                        AppComponentProvider(component, 27),
                        AppComponentSecondaryProvider(component, 1),
                        AppComponentProvider(component, 28),
                        AppComponentSecondaryProvider(component, 3),
                        1
                )
        ) as CachingProvider).get() as PaginatedListCallbacks
    }

    override fun mvpView(): Any {
        return this
    }

    override fun onApplyWindowInsetsListenerProgressChanged(insets: WindowInsetsCompat, progress: Float?) {
        val impl = insets
        val barsInsets = impl.getInsets(519)
        val imeInsets = impl.getInsets(8)
        // Bottom padding is the larger of the bar and IME insets, so the input sits above
        // whichever is taller. For example, bars 48 and IME 900 give 900; with the keyboard
        // closed, IME 0 gives 48.
        val insetBottom = Math.max(barsInsets.bottom, imeInsets.bottom)
        val container = inputContainerView
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, insetBottom)
    }

    override fun createAdapter(): EndlessRecyclerAdapter<ClubChatMessage, *> {
        return ClubChatAdapter(
                recyclerView,
                presenterDelegate.presenter as ClubChatHolder?,
                reactionPopup,
                ClubChatMessageCallback(this, 1)
        )
    }

    override fun resetViews() {
        super.resetViews()
        (listAdapter as ClubChatAdapter).needsScroll = false
    }

    override fun addItemRange(position: Int, count: Int, needsShowLoader: Boolean) {
        super.addItemRange(position, count, needsShowLoader)

        // Only ranges added at position 0 (the bottom) move the list. Ranges added elsewhere keep
        // the current scroll offset.
        if (position == 0) {
            if (autoScroll)
                recyclerView.scrollToPosition(0)
            else
                arrowDown.isActivated = true
        }
    }

    override fun refreshItems(isHeaderNeeded: Boolean) {
        super.refreshItems(isHeaderNeeded)
        (listAdapter as ClubChatAdapter).needsScroll = false
    }

    override fun removeItemRange(position: Int, count: Int) {
        super.removeItemRange(position, count)

        if (count == 0 && autoScroll)
            recyclerView.scrollToPosition(0)
    }

    override fun onItemAdded(position: Int) {
        super.onItemAdded(0)

        if (autoScroll)
            recyclerView.scrollToPosition(0)
        else
            arrowDown.isActivated = true
    }

    fun updateCounters(quotesCount: Int, newMessagesCount: Int) {
        arrowDownModText.text = newMessagesCount.toString()
        // The counter text is always set, but each badge is shown only when its count is above
        // zero.
        arrowDownMod.visibility = if (newMessagesCount > 0) View.VISIBLE else View.GONE

        arrowUpModText.text = quotesCount.toString()
        arrowUpMod.visibility = if (quotesCount > 0) View.VISIBLE else View.GONE
    }

    fun setChatState(profile: Profile, readMarker: ReadMarker, isAdmin: Boolean, isClubActive: Boolean) {
        (listAdapter as ClubChatAdapter).apply {
            mProfile = profile
            mReadMarker = readMarker
            this.isAdmin = isAdmin
            this.isClubActive = isClubActive
        }
    }

    fun notifyVisibilityChanged() {
        (presenterDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
            val visible = visibleToUser
            presenter.isVisible = visible
            // Marking read and recording the "club_chat" last-read entry happen only while the
            // fragment is visible.
            if (visible)
                presenter.markChatAsRead()
            if (visible)
                presenter.repository.setLastRead(presenter.screenKey, presenter.itemId, "club_chat", true)
        }
    }

    fun notifyVisibleItems() {
        // Layout positions are offset by listAdapter.position() to get item indexes. For example,
        // visible rows 3..7 with an offset of 1 report start 2, count 5.
        val first = layoutManager.findFirstVisibleItemPosition() - listAdapter.position()
        val last = layoutManager.findLastVisibleItemPosition() - listAdapter.position()

        if (last >= 0) {
            // A negative first index, meaning rows before the items, is clamped to 0. This keeps
            // the reported range within the items.
            val start = Math.max(first, 0)
            (presenterDelegate.presenter as ClubChatPresenter?)?.onItemsRangeChanged(start, last - start + 1)
        } else {
            val firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition() - listAdapter.position()
            var lastComplete = layoutManager.findLastCompletelyVisibleItemPosition() - listAdapter.position()
            // Only a single fully visible item is reported
            if (lastComplete < 0 || firstComplete != lastComplete)
                lastComplete = -1
            (presenterDelegate.presenter as ClubChatPresenter?)?.onItemsRangeChanged(lastComplete, 0)
        }
    }

    fun updateUnreadRange() {
        (presenterDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
            val first = Math.max(layoutManager.findFirstCompletelyVisibleItemPosition() - listAdapter.position(), if (listAdapter.count() > 0) 0 else -1)
            val last = layoutManager.findLastCompletelyVisibleItemPosition() - listAdapter.position()
            presenter.firstVisibleIndex = first
            // Last is capped at the presenter's last index. For example, 5 items with last visible
            // 7 gives 4.
            presenter.lastVisibleIndex = Math.min(last, presenter.items.size - 1)
            presenter.updateNeedReactionCounts()
        }
    }

    fun showMessageOptions(author: User, profile: Profile) {
        val context = context
        // Unless the author is the signed-in profile, the profile opens directly. The options
        // dialog is shown only for one's own messages.
        if (author.id != profile.id || !profile.isSelf()) {
            ProfileNavigator.openProfile(UserProfileActivity.Companion, context, author, null, 12)
        } else {
            val builder = AlertDialogBuilder(requireContext())
            builder.setItems(R.array.profile_opener_dialog_items, MenuItemClickHandler(context, 12, author))
            builder.setCancelable(true)
            builder.show()
        }
    }

    fun scrollToPosition(position: Int, smooth: Boolean) {
        (listAdapter as ClubChatAdapter).needsScroll = false
        // The position is set and the footer toggled first. The follow-up runnable is posted 200
        // ms later so it runs after both take effect.
        listAdapter.setItemPosition(0, position)
        toggleFooter(smooth)
        recyclerView.postDelayed(FragmentRunnable(11, this), 200L)
    }

    /**
     * The footer occupies adapter position 0. Insert or remove is notified only when footerVisible
     * actually changes, so repeated calls never send duplicate notifications.
     */
    fun toggleFooter(smooth: Boolean) {
        val adapter = listAdapter as ClubChatAdapter
        if (smooth) {
            val animate = !adapter.footerVisible
            adapter.footerVisible = true
            if (animate)
                adapter.notifyItemInserted(0)
        } else {
            val animate = adapter.footerVisible
            adapter.footerVisible = false
            if (animate)
                adapter.notifyItemRemoved(0)
        }
    }

    override fun onDestroyView() {
        // The layout listener is removed here because it was added in onViewCreated for this
        // view's lifetime.
        inputContainerView.removeOnLayoutChangeListener(layoutListener)
        (presenterDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
            val text = textInput.text.toString()
            val preferences = presenter.preferences
            val club = presenter.club
            // The draft text is saved per club id. The quote is saved as JSON under a second key,
            // or as null when there is no quote, which clears any stored one.
            preferences.prefs.edit().putString("club_draft_message_prefix_" + club.id, text).apply()
            val clubId = club.id
            val quote = presenter.currentQuote
            val quoteJson = if (quote != null) preferences.gson.toJson(quote) else null
            preferences.prefs.edit().putString("club_draft_message_quote_prefix_" + clubId, quoteJson).apply()
        }
        // The stream created in onViewCreated is released with the view, so events stop reaching a
        // destroyed view.
        subscription?.unsubscribe()

        super.onDestroyView()
    }

    fun showOldContentDialog(oc: ModerationReaction?) {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.mederation_react_old_content_dialog_title)
        builder.setMessage(R.string.mederation_react_old_content_dialog_message)
        builder.setPositiveButton(R.string.mederation_react_old_content_dialog_button, MenuItemClickHandler(this, 6, oc))
        // This dialog cannot be cancelled. It is kept in alertDialog so onDestroy can dismiss it.
        builder.setCancelable(false)
        alertDialog = builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed here so they do not outlive the fragment.
        alertDialog?.dismiss()
        progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the current visibleToUser flag to the presenter once the view exists.
        notifyVisibilityChanged()

        val emoji = Character.toChars(128564)
        retryText.text = getString(R.string.placeholder_error_club_chat, StringHelpers.charsToString(emoji, emoji))

        textInput.doAfterTextChanged {
            // The predicate strips spaces and control characters, so whitespace-only input
            // hides the send button.
            val trimmed = textInput.text.toString().trim { it <= ' ' }
            if (trimmed.isNotEmpty()) {
                sendBtn.visibility = View.VISIBLE
            } else {
                sendBtn.visibility = View.GONE
            }
        }
        sendBtn.setOnClickListener(ClubChatClickListener(this, 0))
        replyView.setOnCloseClickListener(ClubChatClickListener(this, 1))

        arrowUpMod.setOnClickListener(ClubChatClickListener(this, 2))
        arrowDownMod.setOnClickListener(ClubChatClickListener(this, 3))
        recyclerView.setOnClickListener(ClubChatClickListener(this, 4))

        recyclerView.itemAnimator = ChatItemAnimator(ItemAnimatorMode.NEVER)

        inputContainerView.addOnLayoutChangeListener(layoutListener)
        arrowDown.setOnClickListener(ClubChatClickListener(this, 5))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val shouldShowArrow = !recyclerView.canScrollVertically(1)
                autoScroll = shouldShowArrow
                if (shouldShowArrow) {
                    if (itemAdapter.itemCount == 0) {
                        arrowDown.isVisible = false
                        arrowDown.isActivated = false
                    } else {
                        arrowDown.isVisible = true
                    }
                } else {
                    arrowDown.isVisible = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val presenter = (presenterDelegate.presenter as ClubChatPresenter?) ?: return
                when (newState) {
                    // Idle highlights the quoted message. Dragging cancels both the highlight and
                    // the pending scroll target.
                    RecyclerView.SCROLL_STATE_IDLE -> presenter.highlightQuotedMessage()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (presenter.highlightId != null) {
                            presenter.highlightId = null
                            presenter.pendingScrollId = null
                        }
                    }
                }
            }
        })

        // The subscriber runs on UiSchedulers.main; the source is set up on the background
        // scheduler.
        subscription = Observable.create(ListenerSource(2, this))
                .on(WorkerSchedulers.background)
                .on(UiSchedulers.main)
                .subscribe(DelayingAdapter(7, ActionDispatcher(14, this)))

        (listAdapter as ClubChatAdapter).onMessageClick = ClubChatMessageCallback(this, 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visibleToUser = isVisibleToUser
        notifyVisibilityChanged()
        // textInput requires a view, so the keyboard is hidden only when one exists. Both the
        // window token and the application window token are tried.
        if (!this.visibleToUser && view != null) {
            val input: View = textInput
            val manager = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(input.windowToken, 0)
            manager.hideSoftInputFromWindow(input.applicationWindowToken, 0)
        }
    }
}
