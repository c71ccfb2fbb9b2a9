/*
 * A fragment that shows one gift above a grid of people who can receive it, and lets the user tick
 * recipients, type a message and send. It is the view side of an MVP pair: user actions (ticks,
 * text, send, retry, wish) go to the presenter, which Dagger builds from the fragment arguments,
 * and the presenter calls back the show and changed methods to drive the screen. When the ticked
 * count changes, the send button text is updated and the input container slides in or out by
 * animating its bottom margin between minus its own height and zero. A shadow is shown only while
 * that container is visible and the list is not scrolled to the end. Send results, errors and
 * confetti results are passed on to the host activity, which is cast to GiftSenderActivity.
 */
package com.brirelor.wakiex.presentation.ui.fragment.gift

import unnamed.UserListTab
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.MeasureSpec
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerMultisendGiftComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.MultisendGiftModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.makeColored
import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract.IMultisendGiftPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract.IMultisendGiftView
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.MultiGiftConfettiActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.SingleGiftConfettiActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.adapter.gifts.CandidatesForGiftAdapter
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftHeaderItemView

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

/**
 * The presenter is nullable, so most view callbacks use a safe call and are dropped when it is
 * absent. The candidate checkbox callback uses !! instead and throws in that case.
 */
class MultisendGiftFragment : BaseFragment<IMultisendGiftView, IMultisendGiftPresenter>(), IMultisendGiftView {

    /**
     * Views are bound lazily by id from the fragment's view, so they can be read only after
     * onCreateView has returned that view.
     */
    private val loaderView: View by bindView(R.id.progressContainer)
    private val listContainerView: View by bindView(R.id.listContainer)
    private val errorView: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: View by bindView(R.id.retry_btn)
    internal val recyclerView: RecyclerView by bindView(android.R.id.list)
    private val shadowView: View by bindView(R.id.shadow)
    private val inputContainerView: View by bindView(R.id.input_container)
    private val inputView: EditText by bindView(R.id.input)
    private val giftCostView: TextView by bindView(R.id.gift_cost)
    private val sendGiftShimmerBtn: ShimmerFrameLayout by bindView(R.id.shimmer)
    private val sendGiftBtn: MaterialButton by bindView(R.id.send_gift_btn)
    /**
     * Built once and handed to the adapter as its header. Its retry callback reloads the candidate
     * list, while retryBtn reloads the gift itself.
     */
    private val headerView: MultisendGiftHeaderItemView by fastLazy {
        (recyclerView.inflateChild(R.layout.list_item_multisend_gift_header) as MultisendGiftHeaderItemView).apply {
            retryClicked = { presenter?.retryCandidatesClicked() }
            wishClicked = { presenter?.wishClicked() }
        }
    }
    /**
     * Each checkbox toggle is forwarded to the presenter with the candidate and its new state. The
     * presenter later reports the totals back through checkedCandidateCountChanged and
     * totalPriceChanged.
     */
    private val candidatesAdapter: CandidatesForGiftAdapter by fastLazy {
        CandidatesForGiftAdapter(headerView) { _, candidateForGift, isChecked ->
            presenter!!.checkedStateChanged(candidateForGift, isChecked)
        }
    }
    /**
     * Screen width is divided by scaledDensity to get a density-independent width. For example,
     * 1080 px / 3.0 = 360 gives 4 columns, while 1080 px / 3.5 ≈ 308 gives 3.
     */
    private val gridSpanCount by fastLazy {
        val density = resources.displayMetrics.widthPixels / resources.displayMetrics.scaledDensity
        if (density >= 360) 4 else 3
    }

    /**
     * Holds the last gift passed to showGift. While it is null, checkedCandidateCountChanged does
     * nothing.
     */
    private var gift: Gift? = null
    private var shouldScrollList = false
    /**
     * Records the target state, set when an animation starts rather than when it ends, so repeated
     * count changes do not restart the same animation.
     */
    internal var inputContainerState = InputContainerState.COLLAPSED
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * The running expand or collapse animation. It is cancelled before a new one starts and when
     * the view is destroyed.
     */
    private var animator: Animator? = null
    /**
     * The last dialog shown. onDestroyView dismisses it so it does not outlive the view.
     */
    private var alert: Dialog? = null

    // Current height of the input container, or its measured height if it hasn't been laid out yet
    internal val inputContainerHeight: Int
        get() = inputContainerView.height.takeIf { it > 0 } ?: calculateViewHeight(inputContainerView).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When container is null, no view is inflated and null is returned.
        return container?.inflateChild(R.layout.fragment_multisend_gift)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The input container stays hidden until expandInputContainer first shows it.
        inputContainerView.visibility = GONE
        sendGiftBtn.setOnClickListener {
            presenter?.sendClicked()
        }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit sends the whole current text to the presenter. setMessageText also
                // fires this watcher, because setText notifies text listeners.
                presenter?.giftTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        recyclerView.apply {
            layoutManager = GridLayoutManager(this@MultisendGiftFragment.context, gridSpanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The header fills a whole row (for example 4 spans with 4 columns), and each
                    // candidate takes one span.
                    override fun getSpanSize(position: Int): Int = when {
                        candidatesAdapter.getItemViewType(position) == R.layout.list_item_multisend_gift_header -> gridSpanCount
                        else -> 1
                    }
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Scrolling changes both the header scale and whether more content lies under the
                // input container, so both are recomputed.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    headerView.applyScrollScale()
                    changeShadowVisibility()
                }
            })
        }
        recyclerView.adapter = candidatesAdapter
        shadowView.visibility = GONE

        // U+1F634 sleeping face emoji
        retryTextView.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        retryBtn.setOnClickListener { presenter?.retryGiftClicked() }
        sendGiftShimmerBtn.makeColored()
    }

    override fun onResume() {
        super.onResume()

        // The presenter is notified on every resume, not only the first.
        presenter?.onResume()
    }

    override fun onDestroyView() {
        // Cancelling first stops update listeners from changing layout params of views that are
        // being torn down.
        cancelAnimation()
        alert?.dismiss()

        super.onDestroyView()
    }

    override fun initializePresenter(): IMultisendGiftPresenter {
        // Gift id and screen key must be present, or !! throws. The gift object may be null when
        // the fragment was created from an id only.
        val giftId = requireArguments().getString(ARG_GIFT_ID)!!
        val gift = requireArguments().getParcelable<Gift?>(ARG_GIFT)
        val fromWishlist = requireArguments().getBoolean(ARG_FROM_WISHLIST)
        val userId = requireArguments().getString(ARG_USER_ID)
        val scenario = requireArguments().getString(ARG_SCENARIO)
        val icebreakerId = requireArguments().getString(ARG_ICEBREAKER_ID)
        val screenKey = requireArguments().getString(ARG_SCREEN_KEY)!!

        return DaggerMultisendGiftComponent.builder()
                .appComponent(appComponent)
                .multisendGiftModule(MultisendGiftModule(
                        screenKey = screenKey,
                        targetUserId = userId,
                        giftId = giftId,
                        gift = gift,
                        isGiftFromWishlist = fromWishlist,
                        scenario = scenario,
                        icebreakerId = icebreakerId,
                ))
                .build()
                .presenter
    }

    /**
     * Switches from the loader or error state to the list, then binds the header and styles the
     * send button for the gift type.
     */
    override fun showGift(gift: Gift, isFollowup: Boolean, isReusable: Boolean) {
        this.gift = gift

        loaderView.visibility = GONE
        errorView.visibility = GONE
        listContainerView.visibility = VISIBLE

        headerView.bind(gift, isFollowup, isReusable)

        when (gift.type) {
            // COMMON uses a tint. The other listed types clear the tint so their own background
            // drawable shows. Any other type leaves the button as it was.
            GiftType.COMMON -> sendGiftBtn.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.tint_button_accent_variant, null)
            GiftType.SILVER -> {
                sendGiftBtn.backgroundTintList = null
                sendGiftBtn.setBackgroundResource(R.drawable.btn_send_gift_silver)
            }
            GiftType.GOLD -> {
                sendGiftBtn.backgroundTintList = null
                sendGiftBtn.setBackgroundResource(R.drawable.btn_send_gift_gold)
            }
            GiftType.BRILLIANT -> {
                sendGiftBtn.backgroundTintList = null
                sendGiftBtn.setBackgroundResource(R.drawable.btn_send_gift_brilliant)
            }
            else -> {}
        }
    }

    override fun showWishHint(isReusable: Boolean) {
        headerView.setWishHintVisible(isReusable)
    }

    override fun setMessageText(msg: String?) {
        inputView.setText(msg)
    }

    /**
     * Loader, error and list are kept mutually exclusive: each of the three methods shows exactly
     * one of them.
     */
    override fun showGiftLoader() {
        loaderView.visibility = VISIBLE
        errorView.visibility = GONE
        listContainerView.visibility = GONE
    }

    override fun showGiftError() {
        loaderView.visibility = GONE
        errorView.visibility = VISIBLE
        listContainerView.visibility = GONE
    }

    /**
     * The candidate state is shown in the header, and the list is emptied so only the header row
     * remains.
     */
    override fun showCandidatesLoader() {
        shouldScrollList = false
        headerView.changeState(UserListTab.LOADER)
        candidatesAdapter.setCandidates(emptyList())
    }

    override fun showCandidatesError() {
        headerView.changeState(UserListTab.ERROR)
        candidatesAdapter.setCandidates(emptyList())
    }

    override fun showCandidates(candidates: List<CandidateForGift>) {
        headerView.changeState(UserListTab.USERS)
        candidatesAdapter.setCandidates(candidates)
    }

    /**
     * While a send is in progress, the button shimmers and the input and buttons are disabled.
     * When it finishes, the shimmer is stopped and hidden, and the controls are enabled again.
     */
    override fun setIsInProgress(isInProgress: Boolean) {
        if (isInProgress) {
            sendGiftShimmerBtn.showShimmer(true)
        } else {
            sendGiftShimmerBtn.stopShimmer()
            sendGiftShimmerBtn.hideShimmer()
        }
        setEnabled(!isInProgress)
    }

    override fun setEnabled(enable: Boolean) {
        inputView.isEnabled = enable
        sendGiftShimmerBtn.isEnabled = enable
        sendGiftBtn.isEnabled = enable
    }

    override fun openPayPopup(coinsAmount: Int, offerType: String?, scenario: String?) {
        InappPayPopupActivity.startForResultGifts(this, REQ_CODE_PAY, coinsAmount, offerType, scenario)
    }

    /**
     * Example: a COMMON gift with no history and 3 ticked gives send_gift_btn_start_chat_many, and
     * with 1 ticked gives the singular form. The first tick expands the input container, and
     * dropping back to 0 collapses it. The state checks keep a running animation from being
     * restarted.
     */
    override fun checkedCandidateCountChanged(candidatesCount: Int, hasHistory: Boolean) {
        gift?.let {
            sendGiftBtn.setText(when (it.type) {
                GiftType.COMMON -> when {
                    hasHistory -> if (candidatesCount > 1) R.string.send_gift_btn_many else R.string.send_gift_btn
                    else -> if (candidatesCount > 1) R.string.send_gift_btn_start_chat_many else R.string.send_gift_btn_start_chat
                }
                GiftType.SILVER -> if (candidatesCount > 1) R.string.send_gift_btn_silver_many else R.string.send_gift_btn_silver
                GiftType.GOLD -> if (candidatesCount > 1) R.string.send_gift_btn_gold_many else R.string.send_gift_btn_gold
                GiftType.BRILLIANT -> if (candidatesCount > 1) R.string.send_gift_btn_brilliant_many else R.string.send_gift_btn_brilliant
            })

            if (candidatesCount > 0) {
                if (inputContainerState == InputContainerState.COLLAPSED) expandInputContainer(inputContainerView)
            } else {
                if (inputContainerState == InputContainerState.EXPANDED) collapseInputContainer(inputContainerView)
            }
        }
    }

    override fun totalPriceChanged(price: Int) {
        // The price picks the plural form and is also inserted into it. The text is then combined
        // with the coin drawable through TextUtils.
        giftCostView.text = TextUtils.formatTextWithIcon(context,
                resources.getQuantityString(R.plurals.multisend_gift_cost, price, price),
                R.drawable.brirelor_coin_12dp, 0)
    }

    /**
     * Acts only when at least one send failed. Example: with 2 sent and errors a and b, the
     * message is the plural success line, a blank line, then a and b on separate lines. With 0
     * sent, it is just a and b, one per line.
     */
    override fun giftSent(giftsSent: Int, giftSendErrors: List<String>) {
        if (giftSendErrors.isNotEmpty()) {
            val msg = if (giftsSent > 0) {
                if (giftsSent == 1) {
                    getString(R.string.multisend_gift_succsess)
                } else {
                    resources.getQuantityString(R.plurals.multisend_gift_succsess_many, giftsSent, giftsSent)
                }
            } else {
                ""
            }
            val builder = StringBuilder(msg)

            if (builder.isNotEmpty()) builder.append("\n")

            for (error in giftSendErrors) {
                if (builder.isNotEmpty()) builder.append("\n")

                builder.append(error)
            }

            // The dialog is stored in alert so onDestroyView can dismiss it.
            alert = MaterialAlertDialogBuilder(context)
                    .setMessage(builder)
                    .setOnDismissListener {
                        if (giftSendErrors.isEmpty()) {
                            notifyGiftSentSuccessfully()
                        }
                    }
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }
    }

    /**
     * The host must be a GiftSenderActivity, or this cast throws ClassCastException.
     */
    override fun giftLoaded(gift: Gift) {
        (activity as GiftSenderActivity).giftLoaded(gift)
    }

    override fun openGiftConfettiScreen(gift: Gift, candidates: List<User>, isFollowup: Boolean) {
        // A follow-up gets its own request code. Exactly one recipient opens the single-recipient
        // screen, and any other count opens the multi screen.
        val requestCode = if (isFollowup) REQ_CODE_CONFETTI_FOLLOWUP else REQ_CODE_CONFETTI
        if (candidates.size == 1) {
            SingleGiftConfettiActivity.startForResult(this, requestCode, gift, candidates[0])
        } else {
            MultiGiftConfettiActivity.startForResult(this, requestCode, gift, candidates)
        }
    }

    override fun showWishGiftDialog() {
        // The dialog cannot be cancelled, so the presenter always gets an explicit yes or no.
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_gift_wish_title)
                .setMessage(R.string.dialog_gift_wish_message)
                .setPositiveButton(R.string.dialog_gift_wish_button) { _, _ ->
                    presenter?.giftWishDialogResult(true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.giftWishDialogResult(false)
                }
                .setCancelable(false)
                .show()
    }

    override fun showUnwishGiftDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_gift_unwish_message)
                .setPositiveButton(R.string.dialog_gift_unwish_button) { _, _ ->
                    presenter?.giftUnwishDialogResult(true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.giftUnwishDialogResult(false)
                }
                .setCancelable(false)
                .show()
    }

    override fun showGiftWishedSuccessfullyToast() {
        ToastCompat.makeText(context, R.string.toast_gift_wish_success, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQ_CODE_CONFETTI reports a successful send to the host here. Every other request
        // code goes to the superclass.
        if (requestCode == REQ_CODE_CONFETTI) {
            notifyGiftSentSuccessfully()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun newGiftSelected(gift: Gift, isReusable: Boolean) {
        // Lets the host swap the displayed gift through the presenter without recreating the
        // fragment.
        presenter?.newGiftSelected(gift, isReusable)
    }

    private fun notifyGiftSentSuccessfully() {
        (activity as GiftSenderActivity).giftSentSuccessfully()
    }

    /**
     * Shows the container and animates its bottom margin up to 0 over 250 ms with deceleration.
     */
    private fun expandInputContainer(inputView: View) {
        cancelAnimation()
        inputContainerState = InputContainerState.EXPANDED

        // A container that has never been laid out has height 0. It is first pushed below the edge
        // by its measured height, for example a margin of -180 for a measured height of 180, so it
        // slides in from that point.
        if (inputView.height == 0) {
            val initialMargin = (-calculateViewHeight(inputView)).toInt()
            (inputView.layoutParams as MarginLayoutParams).bottomMargin = initialMargin
            // Reassigning the same params object makes the view request a new layout, so the
            // margin change takes effect.
            inputView.layoutParams = inputView.layoutParams
        }
        inputView.visibility = VISIBLE
        changeShadowVisibility()
        val bottomMargin = (inputView.layoutParams as MarginLayoutParams).bottomMargin
        Timber.tag("expandAnimator").e("initial margin = $bottomMargin")
        animator = ValueAnimator.ofInt(bottomMargin, 0).also { anim ->
            anim.duration = 250L
            anim.interpolator = decelerateInterpolator
            anim.addUpdateListener { animation ->
                val currentVal = animation.animatedValue as Int
                (inputView.layoutParams as MarginLayoutParams).bottomMargin = currentVal
                inputView.layoutParams = inputView.layoutParams
                // The header scale is recomputed every frame because the visible list area changes
                // with the margin.
                headerView.applyScrollScale()
            }
            anim.start()
        }
    }

    /**
     * Animates from the current margin to minus the height, so a collapse that interrupts an
     * expand continues from where the container stopped.
     */
    private fun collapseInputContainer(inputView: View) {
        cancelAnimation()
        inputContainerState = InputContainerState.COLLAPSED
        animator = ValueAnimator.ofInt((inputView.layoutParams as MarginLayoutParams).bottomMargin, -inputView.height).also { anim ->
            anim.duration = 250L
            anim.interpolator = accelerateInterpolator
            anim.addUpdateListener { animation ->
                val currentVal = animation.animatedValue as Int
                (inputView.layoutParams as MarginLayoutParams).bottomMargin = currentVal
                inputView.layoutParams = inputView.layoutParams
                headerView.applyScrollScale()
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                // cancel() also triggers onAnimationEnd, which hides the container. This is why
                // expandInputContainer cancels before it sets the container VISIBLE.
                override fun onAnimationEnd(animation: Animator) {
                    inputView.visibility = GONE
                    changeShadowVisibility()
                }
            })
            anim.start()
        }
    }

    private fun cancelAnimation() {
        // The field is cleared before cancel, so listeners that run during cancel see no running
        // animator.
        animator?.let {
            animator = null
            it.cancel()
        }
    }

    /**
     * Measures at the screen width minus the horizontal margins, exactly, and at most the screen
     * height. For example, 1080 px with 16 px margins on each side measures at 1048 px wide.
     */
    private fun calculateViewHeight(view: View): Float {
        val params = view.layoutParams as MarginLayoutParams
        view.measure(
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, MeasureSpec.AT_MOST))
        return view.measuredHeight.toFloat()
    }

    /**
     * True only when the last adapter item is visible and the bottom of the last child does not
     * extend below the recycler's bottom edge.
     */
    private fun isScrolledToBottom(): Boolean {
        return ((recyclerView.layoutManager!! as GridLayoutManager).findLastVisibleItemPosition()
                == candidatesAdapter.itemCount - 1) && (recyclerView.getChildAt(recyclerView.childCount - 1).bottom <= recyclerView.height)
    }

    /**
     * The shadow separates the list from the input container, so it is shown only while the
     * container is visible and more content lies below it.
     */
    internal fun changeShadowVisibility() {
        shadowView.visibility = when {
            inputContainerView.visibility == VISIBLE && !isScrolledToBottom() -> VISIBLE
            else -> GONE
        }
    }

    override fun provideView(): IMultisendGiftView = this

    enum class InputContainerState {
        EXPANDED,
        COLLAPSED
    }

    companion object {
        /**
         * Request codes tell apart the activities started for a result from this fragment.
         */
        private const val REQ_CODE_PAY = 111
        private const val REQ_CODE_CONFETTI = 123
        private const val REQ_CODE_CONFETTI_FOLLOWUP = 321
        private const val ARG_GIFT_ID = "ARG_GIFT_ID"
        private const val ARG_GIFT = "ARG_GIFT"
        private const val ARG_FROM_WISHLIST = "ARG_FROM_WISHLIST"
        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val ARG_SCENARIO = "ARG_SCENARIO"
        private const val ARG_ICEBREAKER_ID = "ARG_ICEBREAKER_ID"
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"

        /**
         * @param gift gift which you want to display
         * @param fromWishlist whether the gift was opened from a wishlist
         * @param userId user id which gift is assigned to
         */
        fun newInstance(gift: Gift,
                        fromWishlist: Boolean,
                        userId: String?,
                        scenario: String?,
                        icebreakerId: String?,
                        screenKey: String): MultisendGiftFragment {
            // Stores both the gift object and its id, so the presenter receives the full gift.
            return MultisendGiftFragment().apply {
                arguments = buildBundle(gift.id, gift, fromWishlist, userId, scenario, icebreakerId, screenKey)
            }
        }

        /**
         * @param giftId gift which you want to display
         * @param fromWishlist whether the gift was opened from a wishlist
         * @param userId user id which gift is assigned to
         */
        fun newInstance(
            giftId: String,
            fromWishlist: Boolean,
            userId: String?,
            scenario: String?,
            icebreakerId: String?,
            screenKey: String
        ): MultisendGiftFragment {
            // Stores a null gift, so the presenter receives only the id.
            return MultisendGiftFragment().apply {
                arguments = buildBundle(giftId, null, fromWishlist, userId, scenario, icebreakerId, screenKey)
            }
        }

        /**
         * Every value goes into the bundle even when it is null. The keys match the reads in
         * initializePresenter.
         */
        private fun buildBundle(
            giftId: String,
            gift: Gift?,
            fromWishlist: Boolean,
            userId: String?,
            scenario: String?,
            icebreakerId: String?,
            screenKey: String?,
        ): Bundle {
            return Bundle().apply {
                putString(ARG_GIFT_ID, giftId)
                putParcelable(ARG_GIFT, gift)
                putBoolean(ARG_FROM_WISHLIST, fromWishlist)
                putString(ARG_USER_ID, userId)
                putString(ARG_SCENARIO, scenario)
                putString(ARG_ICEBREAKER_ID, icebreakerId)
                putString(ARG_SCREEN_KEY, screenKey)
            }
        }
    }

}
