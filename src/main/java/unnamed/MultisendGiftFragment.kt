/*
 * Shows one gift, a grid of users to send it to, and a message input, forwarding user actions to
 * MultisendGiftPresenter. createPresenter builds the presenter from the fragment arguments and the
 * app component. onViewCreated wires listeners and the grid. The presenter then fills the screen
 * through showGift and showUsers. Window inset callbacks pad the bottom views,
 * updateShadowVisibility ties the shadow to the input's visibility and the scroll position, and
 * finishWithResult reports RESULT_OK through the hosting GiftSenderActivity.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftHeaderItemView
import kotlin.math.max
import com.brirelor.wakiex.presentation.dagger.module.gifts.MultisendGiftModule
import com.brirelor.wakiex.domain.model.users.User
import kotterknife.bindView

class MultisendGiftFragment : BaseMvpFragment<MultisendGiftFragment, MultisendGiftPresenter>() {

    /**
     * The bindView delegates look views up on first access. They can only be read once the
     * fragment's view exists, from onViewCreated onward.
     */
    private val loaderView by bindView<View>(R.id.progressContainer)
    private val listContainerView by bindView<View>(R.id.listContainer)
    private val errorView by bindView<View>(R.id.error_view)
    private val retryTextView by bindView<TextView>(R.id.retry_text)
    private val retryBtn by bindView<View>(R.id.retry_btn)
    private val recyclerView by bindView<RecyclerView>(android.R.id.list)
    private val shadowView by bindView<View>(R.id.shadow)
    private val inputContainerView by bindView<View>(R.id.input_container)
    private val inputView by bindView<EditText>(R.id.input)
    private val giftCostView by bindView<TextView>(R.id.gift_cost)
    private val sendGiftShimmerBtn by bindView<ShimmerFrameLayout>(R.id.shimmer)
    private val sendGiftBtn by bindView<MaterialButton>(R.id.send_gift_btn)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these must first be read on one thread. Because
     * they call requireContext(), that first read must happen while the fragment is attached.
     */
    private val headerView by lazy(LazyThreadSafetyMode.NONE) { MultisendGiftHeaderItemView(requireContext()) }
    private val giftsAdapter by lazy(LazyThreadSafetyMode.NONE) { MultisendGiftsAdapter(requireContext()) }
    /**
     * Read from resources once. The same value sets the grid's column count and the full-row span
     * in getSpanSize.
     */
    private val spanCount by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.multisend_gift_grid_layout_span_count) }

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    private var insetAnimator: ValueAnimator? = null
    private var sheetState: SheetState = SheetState.COLLAPSED
    private var gift: Gift? = null
    private var fromWishlist: Boolean = false
    /**
     * Dismissed in onDestroyView if it is set.
     */
    private var sendingDialog: AlertDialog2? = null

    override fun createPresenter(): MultisendGiftPresenter {
        // ARG_GIFT_ID and ARG_SCREEN_KEY are asserted with `!!`, so leaving either out throws
        // NullPointerException during presenter creation. The other strings may be null, and
        // ARG_FROM_WISHLIST defaults to false.
        val scUserId = requireArguments().getString("ARG_GIFT_ID")!!
        val gift = requireArguments().getParcelable<Gift>("ARG_GIFT")
        val isFromWishlist = requireArguments().getBoolean("ARG_FROM_WISHLIST")
        val userId = requireArguments().getString("ARG_USER_ID")
        val scenario = requireArguments().getString("ARG_SCENARIO")
        val recommendationId = requireArguments().getString("ARG_ICEBREAKER_ID")
        val screenKey = requireArguments().getString("ARG_SCREEN_KEY")!!
        val appComponent = appComponent()!!

        // The module receives the arguments in this order: gift, screenKey, userId, scUserId,
        // scenario, recommendationId, isFromWishlist.
        val module = MultisendGiftModule(gift, screenKey, userId, scUserId, scenario, recommendationId, isFromWishlist)
        // Dependencies are taken from the app component by provider index
        return (ScopedProvider.wrap(
            ProviderFactory(
                module,
                ComponentProvider(appComponent, 21),
                ComponentProvider(appComponent, 16),
                ComponentProvider(appComponent, 15),
                ComponentProvider(appComponent, 20),
                ComponentProvider(appComponent, 19),
                ComponentProvider(appComponent, 17),
                ComponentProvider(appComponent, 18),
                5
            )
        ) as ScopedProvider).get() as MultisendGiftPresenter
    }

    override fun getMvpView(): Any = this

    /**
     * With a null container the safe call yields null, and the fragment ends up with no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        container?.inflateView(R.layout.fragment_multisend_gift)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The input starts hidden. Because updateShadowVisibility requires the input to be
        // visible, the shadow also stays hidden until the input is shown.
        inputContainerView.isGone = true

        // The presenter is cast to a nullable type, so a tap while it is absent does nothing. This
        // button always sends with isTrial = false.
        sendGiftBtn.setOnClickListener { (mvpDelegate.presenter as MultisendGiftPresenter?)?.sendGift(isTrial = false) }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit forwards the whole current text, not just the change.
            override fun afterTextChanged(s: Editable?) {
                (mvpDelegate.presenter as MultisendGiftPresenter?)?.onMessageTextChanged(s.toString())
            }
        })
        recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 takes every column; every other position takes one. With a span count
                // of 3, for example, the first item fills a whole row and the rest sit three to a
                // row.
                override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Shadow visibility is recomputed on every scroll step, since the last visible
                // item can change with each one.
                updateShadowVisibility()
            }
        })
        recyclerView.adapter = giftsAdapter
        shadowView.isGone = true

        // The error placeholder is formatted with a single character built from a Unicode code
        // point.
        retryTextView.text = getString(R.string.placeholder_error_content, String(Character.toChars(128564)))
        retryBtn.setOnClickListener { (mvpDelegate.presenter as MultisendGiftPresenter?)?.reload() }

        // Starts disabled. onVisibilityChanged later sets this view's isEnabled.
        sendGiftShimmerBtn.disable()
    }

    /**
     * fromWishlist and showTrialGiftData only reach the header. The field of the same name is left
     * unchanged.
     */
    fun showGift(gift: Gift, fromWishlist: Boolean, showTrialGiftData: Boolean) {
        this.gift = gift

        // Hides the loader and error states and shows the list, so this call also recovers the
        // screen after an error.
        loaderView.isGone = true
        errorView.isGone = true
        listContainerView.isVisible = true
        headerView.setData(gift, fromWishlist, showTrialGiftData)
        // COMMON keeps the default background and only tints it. The other types first clear the
        // tint so the type-specific drawable is not recoloured by it. Any other GiftType throws
        // NoWhenBranchMatchedException.
        when (gift.type) {
            GiftType.COMMON -> {
                sendGiftBtn.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.tint_button_accent_variant, null)
            }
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
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun showUsers(users: List<User>) {
        val view = headerView
        // The header is refreshed only when its tab actually changes, so repeated user updates do
        // not re-render it.
        if (view.listTab != UserListTab.USERS) {
            view.listTab = UserListTab.USERS
            view.refresh()
        }
        giftsAdapter.updateItems(users)
    }

    /**
     * Every resume logs a gift_selected payment event and a screen view. If the presenter is
     * absent, neither is sent.
     */
    override fun onResume() {
        super.onResume()
        val presenter = mvpDelegate.presenter as MultisendGiftPresenter?
        if (presenter != null) {
            val params = mapOf("gift_id" to presenter.giftId, "scenario" to presenter.scenarioName())
            subscribeSilently(presenter.trackEventUseCase.track("product_payment", "payment_action", "gift_selected", params))
            presenter.screenTracker.trackScreen(presenter.screenKey, presenter.userId, "gift_send_many", true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 123 finishes with a result whatever resultCode and data hold. Every other
        // code goes to the superclass.
        if (requestCode == 123) finishWithResult()
        else super.onActivityResult(requestCode, resultCode, data)
    }

    fun finishWithResult() {
        // The host must be a GiftSenderActivity, or this cast throws. RESULT_OK is always set when
        // the presenter exists, but the activity only finishes when sourceScreen is non-null.
        val senderPresenter = (activity as GiftSenderActivity).mvpDelegate.presenter as GiftSenderPresenter?
        if (senderPresenter != null) {
            (senderPresenter.view as GiftSenderActivity?)?.setResult(Activity.RESULT_OK)
            if (senderPresenter.sourceScreen != null) {
                (senderPresenter.view as GiftSenderActivity?)?.finish()
            }
        }
    }

    override fun onDestroyView() {
        // The field is cleared before cancel, so it no longer points to the animator while cancel
        // runs.
        insetAnimator?.let {
            insetAnimator = null
            it.cancel()
        }
        // Dismissed before the view goes away, so the dialog is not left attached to a window that
        // is being torn down.
        sendingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onProgressChanged(event: WindowInsetsCompat, progress: Float?) {
        val insets = event
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Uses the larger of the keyboard and system-bar bottom insets. For example, a keyboard at
        // 800 and a navigation bar at 48 gives 800; with the keyboard closed (0) it gives 48. The
        // progress argument is ignored.
        val maxBottomInset = max(imeInsets.bottom, navBarsInsets.bottom)

        inputContainerView.updatePadding(bottom = maxBottomInset)
        errorView.updatePadding(bottom = maxBottomInset)
        loaderView.updatePadding(bottom = maxBottomInset)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The input and send control are enabled exactly while visible, and disabled otherwise.
        inputView.isEnabled = visible
        sendGiftShimmerBtn.isEnabled = visible
    }

    /**
     * The view is measured at the screen width minus its horizontal margins, exactly, and at most
     * the screen height. For example, width 1080 with 16 px margins gives an exact width of 1048.
     * layoutParams must be MarginLayoutParams, or the cast throws.
     */
    fun measureViewHeight(view: View): Float {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        view.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        return view.measuredHeight.toFloat()
    }

    // The shadow is shown above the input while the list is not scrolled to its end
    fun updateShadowVisibility() {
        // The shadow shows when the input is visible and the end of the list is still out of view:
        // either the last visible position is not the adapter's last item, or the last child's
        // bottom extends past the list. For example, with 20 items and position 19 visible, a
        // bottom of 1210 in a 1200 px list still shows the shadow.
        shadowView.isVisible = inputContainerView.isVisible
                && ((recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() != giftsAdapter.itemCount - 1
                || recyclerView.getChildAt(recyclerView.childCount - 1).bottom > recyclerView.height)
    }

    companion object {
        /**
         * A single instance lives in the companion object, shared by every fragment of this class
         * and created when the class is initialized.
         */
        @JvmField
        val miscTaskHandler = MiscTaskHandler(10)
    }
}
