/*
 * Shows a coin top-up popup over a fading backdrop and relays the user's choices to a presenter
 * built from the launch intent. Callers start it with startForResult, and the intent extras choose
 * the feature data, the minimum coins and the scenario for the presenter. The presenter then calls
 * init, setProducts, showLoader, showPopup and dismiss. Every slide and fade shares the one
 * currentAnimator slot, so starting any animation cancels the one still running. dismiss ends the
 * activity and reports RESULT_OK only after a successful purchase or restore.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay

import androidx.fragment.app.Fragment
import android.app.Activity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.pay.DaggerGiftsPopupComponent
import com.brirelor.wakiex.presentation.dagger.module.pay.GiftsPopupModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.IInappPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.IInappPayPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.InappError
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.TestCase
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.pay.BaseInappPopupView

import android.widget.Toast
import androidx.core.view.ViewCompat
import kotterknife.bindView

class InappPayPopupActivity : BaseActivity<IInappPayPopupView, IInappPayPopupPresenter>(), IInappPayPopupView {

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_MIN_COINS_IN_PACK = "ARG_MIN_COINS_IN_PACK"
        private const val ARG_SCENARIO = "ARG_SCENARIO"
        private const val ARG_GIFT_ID = "ARG_GIFT_ID"

        /**
         * Builds the launch intent. type is stored as a Serializable and read back in
         * initializePresenter. If the caller omits them, the coin minimum defaults to 0 and the
         * gift id to null, the same values the reading side falls back to.
         */
        fun newIntent(
                context: Context,
                type: CoinTopupType,
                scenario: String?,
                minRequiredCoins: Int = 0,
                giftId: String? = null
        ): Intent {
            val intent = Intent(context, InappPayPopupActivity::class.java)
            intent.putExtra(ARG_TYPE, type)
            intent.putExtra(ARG_MIN_COINS_IN_PACK, minRequiredCoins)
            intent.putExtra(ARG_SCENARIO, scenario)
            intent.putExtra(ARG_GIFT_ID, giftId)
            return intent
        }

        // Gift top-ups ask for at least the coins still missing, for the gift being sent.
        fun startForResultGifts(activity: Activity, requestCode: Int, minRequiredCoins: Int, giftId: String?, scenario: String?) {
            activity.startActivityForResult(newIntent(activity, CoinTopupType.PERSONAL_GIFTS, scenario, minRequiredCoins, giftId), requestCode)
        }

        /**
         * Same as the Activity overload, but the result is delivered to the fragment's
         * onActivityResult; requireContext throws if the fragment is not attached.
         */
        fun startForResultGifts(fragment: Fragment, requestCode: Int, minRequiredCoins: Int, giftId: String?, scenario: String?) {
            fragment.startActivityForResult(
                newIntent(fragment.requireContext(), CoinTopupType.PERSONAL_GIFTS, scenario, minRequiredCoins, giftId), requestCode)
        }
    }

    val contentView: ViewGroup by bindView(R.id.content)
    private val loaderView: View by bindView(R.id.loader)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * 4dp converted to pixels on first use, for example 12px at density 3.0. The lazy uses no
     * synchronization, so only the UI thread reads it.
     */
    private val translationYOffset by lazy(LazyThreadSafetyMode.NONE) {
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                resources.displayMetrics
        )
    }

    /**
     * Holds the only animation that may run on this screen; slideViewIn, fadeIn and fadeOut each
     * cancel it before storing their own.
     */
    internal var currentAnimator: ObjectAnimator? = null
    private lateinit var popupView: BaseInappPopupView
    private var dialog: AlertDialog? = null

    override val canShowPopups: Boolean = false
    override val canShowMiniDialer: Boolean = false
    override val isShowConnectivityView: Boolean = false

    override fun provideView(): IInappPayPopupView = this

    override fun initializePresenter(): IInappPayPopupPresenter {
            val visitorsInfo = (applicationContext as App).visitorsInfo
            val type = intent.getSerializableExtra(ARG_TYPE) as CoinTopupType
            // This when is an expression with no else, so adding a CoinTopupType value breaks
            // compilation until it is mapped here.
            // AI bot talk coins have no feature data of their own in the contract; they are
            // offered as the mini-games coin pack.
            val featureType: FeatureData = when (type) {
                CoinTopupType.ROCKETS -> FeatureData.Rockets(visitorsInfo)
                CoinTopupType.DEEPLINK_ONETIME_OFFERS -> FeatureData.DeeplinkOffer(visitorsInfo)
                CoinTopupType.PERSONAL_GIFTS -> FeatureData.Gifts(
                        visitorsInfo,
                        intent.getStringExtra(ARG_GIFT_ID)
                )
                CoinTopupType.AI_BOT_TALK -> FeatureData.MiniGames(visitorsInfo)
            }
            // The fallback 0 matches newIntent's default, so a missing extra means no coin
            // minimum.
            val minCoins = intent.getIntExtra(ARG_MIN_COINS_IN_PACK, 0)
            val scenario = intent.getStringExtra(ARG_SCENARIO)
            // Every call builds a new component and presenter from the intent extras.
            return DaggerGiftsPopupComponent.builder()
                    .appComponent(appComponent)
                    .giftsPopupModule(GiftsPopupModule(minCoins, featureType, scenario))
                    .build()
                    .getPresenter()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inapp_pay_popup)
        supportActionBar?.hide()

        // A tap on the backdrop is handled like Back, so it only asks the presenter to close.
        contentView.setOnClickListener { onBackPressed() }

        // Returning insets unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            onApplyInsets(insets)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a billing dialog that is still open so its window does not outlive the activity.
        dialog?.dismiss()
    }

    /**
     * super is not called, so Back never finishes the activity directly; it finishes only when
     * dismiss's fade completes.
     */
    override fun onBackPressed() {
        presenter?.closeClicked()
    }

    /**
     * Top padding clears the status bar. The bottom takes the larger of the navigation bar and the
     * keyboard, so with a 48px bar and a 300px keyboard the padding is 300px.
     */
    private fun onApplyInsets(insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        val bottomInsets = Math.max(systemBarsInsets.bottom, imeInsets.bottom)

        contentView.setPadding(
                contentView.paddingLeft,
                systemBarsInsets.top,
                contentView.paddingRight,
                bottomInsets
        )
    }

    /**
     * popupView is lateinit, so setProducts and showLoader throw if they run before this. The
     * popup is inflated once, badged or plain as the presenter chooses. The callbacks look up the
     * presenter at click time, so a detached presenter turns a click into a no-op.
     */
    override fun init(paidFeatures: PaidFeatures, featureData: FeatureData, withPrePopup: Boolean) {
        if (!::popupView.isInitialized) {
            popupView = contentView.inflateChild<BaseInappPopupView>(
                    if (withPrePopup) R.layout.popup_coin_inapp_badged else R.layout.popup_coin_inapp)
            popupView.onPayClick = { presenter?.payClicked(this) }
            popupView.onProductSelected = { presenter?.productSelected(it) }
            popupView.onTestCaseChanged = { presenter?.testCaseChanged(it) }
            // Hidden until showPopup slides it in.
            popupView.visibility = View.INVISIBLE
            contentView.addView(popupView)
        }
        popupView.init(paidFeatures, featureData)
    }

    override fun setProducts(products: List<FullInappDetails>, selected: FullInappDetails, error: InappError?) {
        popupView.setProducts(products, selected, error)
    }

    override fun initTestCase(testCase: TestCase) {
        popupView.initTestCase(testCase)
    }

    override fun showPermBanBillingErrorToast() {
        Toast.makeText(this, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
    }

    override fun showPurchaseSuccessToast() {
        Toast.makeText(this, R.string.toast_buy_coins_success, Toast.LENGTH_SHORT).show()
    }

    override fun showRestoreSuccessToast() {
        Toast.makeText(this, R.string.toast_restore_gifts_success, Toast.LENGTH_SHORT).show()
    }

    /**
     * The content fades in first when it is not fully opaque; then the popup shows in place.
     */
    override fun showPopup() {
        // Resetting translationY to 0 brings the popup back after showLoader or dismiss has slid
        // it down.
        val onShow = {
            popupView.visibility = View.VISIBLE
            popupView.translationY = 0f
        }
        if (contentView.alpha < 1f) {
            fadeIn(contentView, onShow)
        } else {
            onShow()
        }
        // The loader is hidden at once, even while the fade is still running.
        loaderView.visibility = View.GONE
    }

    /**
     * A visible popup slides out before the content fades; then the screen closes, with
     * RESULT_OK after a purchase or restore.
     */
    override fun dismiss(success: Boolean) {
        // Without setResult the caller receives the default RESULT_CANCELED.
        val onFaded = {
            if (success) setResult(Activity.RESULT_OK)
            finish()
        }
        // The slide and the fade run one after the other: the fade starts from the slide's end
        // callback, so it does not cancel the slide.
        if (popupView.visibility == View.VISIBLE) {
            slideViewIn(popupView, translationYOffset) { fadeOut(contentView, onFaded) }
        } else {
            fadeOut(contentView, onFaded)
        }
        loaderView.visibility = View.GONE
    }

    override fun showBillingUnavailableDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_billing_unavailable_title)
        builder.setMessage(R.string.dialog_billing_unavailable_message)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            presenter?.billingUnavailableDialogOkClicked()
        }
        // Not cancelable, so the dialog goes away only through OK, which hands control to the
        // presenter.
        builder.setCancelable(false)
        // The reference is kept for onDestroy; a second call replaces it without dismissing the
        // first dialog.
        dialog = builder.show()
    }

    override fun showLoader() {
        // A visible popup is slid down out of the way, otherwise the backdrop is faded in, so the
        // loader appears on an opaque backdrop either way.
        if (popupView.visibility == View.VISIBLE) {
            slideViewIn(popupView, translationYOffset, null)
        } else {
            fadeIn(contentView, null)
        }
        loaderView.visibility = View.VISIBLE
    }

    /**
     * Animates the view's translationY from its current value to the target in 250ms,
     * accelerating. Cancelling a still-running previous animator also delivers that animator's
     * onAnimationEnd, so its onEnd callback runs.
     */
    fun slideViewIn(
            view: View,
            translationYValue: Float,
            onEnd: (() -> Unit)? = null
    ) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val lp = view.layoutParams as? FrameLayout.LayoutParams
        val gravity = lp?.gravity ?: 0
        // contentView's height is the space used for the centering offset.
        val scrollView = contentView

        // A vertically centered view is additionally shifted by half of the remaining height
        val toValue = if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            // For example, with an offset of 12 and a height of 1000, the target is 12 + 988 / 2 =
            // 506.
            translationYValue + (scrollView.height - translationYValue) / 2f
        } else {
            translationYValue
        }

        val animator = ObjectAnimator.ofFloat(view, "translationY", toValue).apply {
            duration = 250
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
        currentAnimator = animator
    }

    /**
     * ofFloat with one value animates alpha from its current value to 1 over 150ms, decelerating.
     * A fade that is cut short therefore resumes from where it stopped.
     */
    fun fadeIn(viewGroup: ViewGroup, onEnd: (() -> Unit)? = null) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val animator = ObjectAnimator.ofFloat(viewGroup, "alpha", 1f).apply {
            duration = 150
            interpolator = decelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
        currentAnimator = animator
    }

    /**
     * Fades alpha from its current value to 0 over 150ms, accelerating; dismiss finishes the
     * activity from this callback.
     */
    fun fadeOut(viewGroup: ViewGroup, onEnd: (() -> Unit)? = null) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val animator = ObjectAnimator.ofFloat(viewGroup, "alpha", 0f).apply {
            duration = 150
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
        currentAnimator = animator
    }

}
