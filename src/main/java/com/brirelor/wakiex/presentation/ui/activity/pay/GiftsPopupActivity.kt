/*
 * Runs a gift-pack purchase popup whose presenter drives it through view callbacks: showLoader,
 * showPopup, productsChanged and dismiss. Taps on the backdrop, the back button, product rows, the
 * pay button and the hidden test radio group go back to the presenter as events. Every show or
 * hide step uses one shared `animator` slot, so a new animation cancels the running one, and a
 * cancelled animation's end callback does nothing. Chained steps (fade then slide, or slide then
 * fade then finish) run only when each step ends normally.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.GiftProduct
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.IGiftsPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.IGiftsPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.TestCase
import com.brirelor.wakiex.presentation.mvp.presenter.pay.GiftsPopupPresenter
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftProductView

import kotterknife.bindView

/**
 * Popup for gifts in pack
 */
class GiftsPopupActivity : BaseActivity<IGiftsPopupView, IGiftsPopupPresenter>(), IGiftsPopupView {

    /**
     * Hidden in onCreate and never shown here; initTestCase only sets which option is checked.
     */
    private val testFeaturesRadioGroup: RadioGroup by bindView(R.id.test_features)

    private val contentView: View by bindView(R.id.content)
    private val loaderView: View by bindView(R.id.loader)
    private val popupView: View by bindView(R.id.popup)
    private val payButton: View by bindView(R.id.buy_btn)
    private val payTextView: TextView by bindView(R.id.buy_text)

    private val popupLayoutView: LinearLayout by bindView(R.id.popup_layout)

    /**
     * Kept so that onDestroy can dismiss a billing dialog that is still showing.
     */
    private var alert: Dialog? = null

    /**
     * The single running show/hide animation; the end listeners compare against it to ignore
     * animations that were superseded.
     */
    private var animator: Animator? = null
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Measured once, on first use by showPopup, showLoader or dismiss, and then reused as the
     * off-screen slide distance for both expanding and collapsing.
     */
    private val popupHeight by lazy { calculatePopupHeight() }

    /**
     * Holds the product rows now in popupLayoutView, in list order; setProductChaecked walks it to
     * mark the selection.
     */
    private val productViews = mutableListOf<GiftProductView>()

    override fun provideView(): IGiftsPopupView = this

    companion object {

        private const val ARG_MIN_GIFTS_IN_PACK = "ARG_MIN_GIFTS_IN_PACK"
        private const val ARG_GIFT_ID = "ARG_GIFT_ID"

        fun startForResult(activity: Activity, minGiftsInPack: Int, giftId: String?, requestCode: Int) {
            activity.startActivityForResult(getStarterIntent(activity, minGiftsInPack, giftId), requestCode)
        }

        private fun getStarterIntent(context: Context, minGiftsInPack: Int, giftId: String?): Intent {
            return Intent(context, GiftsPopupActivity::class.java)
                    .putExtra(ARG_MIN_GIFTS_IN_PACK, minGiftsInPack)
                    .putExtra(ARG_GIFT_ID, giftId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gifts_popup)
        supportActionBar?.hide()

        // The content view fills the backdrop area, so a tap outside the popup asks the presenter
        // to close.
        contentView.setOnClickListener { presenter?.closeClicked() }

        // Stays hidden until productsChanged has bound at least one list, so nothing can be paid
        // before products exist.
        payButton.visibility = View.GONE
        payButton.setOnClickListener { presenter?.payClicked(this) }

        testFeaturesRadioGroup.visibility = View.GONE
        testFeaturesRadioGroup.setOnCheckedChangeListener { _, selected ->
            val testCase = when (selected) {
                R.id.all_good -> TestCase.USUAL
                R.id.response_failed -> TestCase.RESPONSE_FAILED
                R.id.send_failed -> TestCase.REQUEST_FAILED
                else -> throw IllegalArgumentException()
            }
            presenter?.testCaseChanged(testCase)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so that a non-cancelable billing dialog does not outlive the
        // activity.
        alert?.dismiss()
    }

    override fun initializePresenter(): IGiftsPopupPresenter {
        // Missing extras fall back to 0 gifts and an empty gift id.
        val argMinGiftsInPack = intent.getIntExtra(ARG_MIN_GIFTS_IN_PACK, 0)
        val argGiftId = intent.getStringExtra(ARG_GIFT_ID) ?: ""

        // The program's GiftsPopup graph (DaggerGiftsPopupComponent) builds the in-app pay popup's
        // presenter for InappPayPopupActivity, so this screen builds its own from the AppComponent.
        val component = appComponent
        return GiftsPopupPresenter(
                component.getPaidFeaturesManager(),
                component.getBillingManager(),
                component.getNavigationManager(),
                ProcessPaymentUseCase(component.getThreadExecutor(), component.getPostExecutionThread(), component.getPaidFeaturesRepository()),
                SendAnalyticsUseCase(component.getThreadExecutor(), component.getPostExecutionThread(), component.getAnalyticsRepository()),
                argMinGiftsInPack,
                argGiftId
        )
    }

    /**
     * super is not called, so back never finishes directly; the presenter decides and closing goes
     * through the animated dismiss.
     */
    override fun onBackPressed() {
        presenter?.closeClicked()
    }

    override fun showPopup() {
        // The popup slides up only after the backdrop fade ends; cancelling the fade skips the
        // slide.
        fadeInView(contentView, {
            expandView(popupView, popupHeight)
        })
        loaderView.visibility = View.GONE
    }

    override fun showLoader() {
        // A popup already on screen slides down out of view and becomes GONE; otherwise only the
        // backdrop fades in behind the loader.
        if (popupView.visibility == View.VISIBLE) {
            collapseView(popupView, popupHeight)
        } else {
            fadeInView(contentView)
        }
        loaderView.visibility = View.VISIBLE
    }

    override fun dismiss(isSuccess: Boolean) {
        // Chains collapse, then fade-out, then finish, so the result is set only after both
        // animations end without being cancelled.
        if (popupView.visibility == View.VISIBLE) {
            collapseView(popupView, popupHeight, {
                fadeOutView(contentView, { finish(isSuccess) })
            })

        } else {
            fadeOutView(contentView, { finish(isSuccess) })
        }
        loaderView.visibility = View.GONE
    }

    override fun productsChanged(giftProducts: List<GiftProduct>, selectedProduct: GiftProduct) {
        // The layout keeps its first two and its last child, and product rows sit between them;
        // for example, [A, B, P1, P2, C] loses index 3 and then index 2, ending at [A, B, C].
        while (popupLayoutView.childCount > 3) {
            popupLayoutView.removeViewAt(popupLayoutView.childCount - 2)
        }
        productViews.clear()
        // Each new row is inserted just before the last fixed child, so rows appear in list order,
        // e.g. [A, B, P1, P2, C].
        giftProducts.forEach { giftProduct ->
            val product = popupLayoutView.inflateChild(R.layout.list_item_gift_product) as GiftProductView
            product.bindProduct(giftProduct)
            product.setOnClickListener {
                // Updates the highlight and the pay label right away, before the presenter reacts
                // to the tap.
                setProductChaecked(giftProduct)
                presenter?.productClicked(giftProduct)
            }
            productViews.add(product)
            popupLayoutView.addView(product, popupLayoutView.childCount - 1)
        }
        // Matched by productId; if no row matches, every row is deactivated and the pay label
        // keeps its previous text.
        setProductChaecked(selectedProduct)

        payButton.visibility = View.VISIBLE
    }

    override fun showPurchaseSuccessToast() {
        Toast.makeText(this, R.string.toast_buy_gifts_success, Toast.LENGTH_SHORT).show()
    }

    override fun showRestoreSuccessToast() {
        Toast.makeText(this, R.string.toast_restore_gifts_success, Toast.LENGTH_SHORT).show()
    }

    override fun showBillingUnavailableDialog() {
        // Not cancelable, so the presenter's OK handler is the only way to leave the dialog.
        alert = AlertDialog.Builder(this, R.style.LightDialog)
                .setTitle(R.string.dialog_billing_unavailable_title)
                .setMessage(R.string.dialog_billing_unavailable_message)
                .setPositiveButton(android.R.string.ok, { _, _ -> presenter?.billingUnavailableDialogOkClicked() })
                .setCancelable(false)
                .show()
    }

    override fun initTestCase(testCase: TestCase) {
        val checkedId = when (testCase) {
            TestCase.USUAL -> R.id.all_good
            TestCase.REQUEST_FAILED -> R.id.send_failed
            TestCase.RESPONSE_FAILED -> R.id.response_failed
        }
        testFeaturesRadioGroup.check(checkedId)
    }

    /**
     * Activates each row whose productId equals the selected one and deactivates the rest; a
     * matching row also sets the pay label, and if several rows match, the last one's label wins.
     */
    private fun setProductChaecked(product: GiftProduct) {
        productViews.forEach {
            if (product.productId == it.giftProduct.productId) {
                it.isActivated = true
                if (it.giftProduct.alreadyOwn) {
                    // Owned packs show the restore text and no icon (drawable 0).
                    payTextView.setText(R.string.buy_gifts_restore_btn)
                    payTextView.setCompoundDrawableSet(0)
                } else {
                    // The gift count acts both as the plural selector and as the format argument,
                    // so a giftCount of 5 picks the "other" form with 5 filled in.
                    payTextView.text = resources.getQuantityString(R.plurals.buy_gifts_btn,
                            it.giftProduct.giftCount.toInt(), it.giftProduct.giftCount.toInt())
                    payTextView.setCompoundDrawableSet(R.drawable.ic_gift_white_24dp)
                }
            } else it.isActivated = false
        }
    }

    private fun finish(success: Boolean) {
        // When there is no success, no result is set, so the caller receives Activity's default
        // cancelled result.
        if (success) setResult(Activity.RESULT_OK)
        finish()
    }

    private fun expandView(view: View, initialOffset: Float, doOnAnimResult: (() -> Unit)? = null) {
        cancelAnimation()
        // The offset is applied before making the view visible, so it never flashes at its final
        // position before sliding up.
        view.translationY = initialOffset
        view.visibility = View.VISIBLE
        // Animates only to 0; the start value is the translationY set just above.
        val anim = ObjectAnimator.ofFloat(view, "translationY", 0f)
        anim.duration = 250
        anim.interpolator = decelerateInterpolator
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Animator.cancel also fires onAnimationEnd; this identity check stops a
                // superseded animation from running its follow-up action.
                if (this@GiftsPopupActivity.animator != animation) return
                if (doOnAnimResult != null) doOnAnimResult()
            }
        })
        anim.start()
        animator = anim
    }

    private fun collapseView(view: View, endOffset: Float, doOnAnimResult: (() -> Unit)? = null) {
        cancelAnimation()
        val anim = ObjectAnimator.ofFloat(view, "translationY", endOffset)
        anim.duration = 250
        anim.interpolator = accelerateInterpolator
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (this@GiftsPopupActivity.animator != animation) return
                // GONE is set only on a normal end; the visibility checks in showLoader and
                // dismiss rely on this.
                view.visibility = View.GONE
                if (doOnAnimResult != null) doOnAnimResult()
            }
        })
        anim.start()
        animator = anim
    }

    private fun fadeInView(view: View, doOnAnimResult: (() -> Unit)? = null) {
        cancelAnimation()
        val anim = ObjectAnimator.ofFloat(view, "alpha", 1f)
        anim.duration = 150
        anim.interpolator = decelerateInterpolator
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (this@GiftsPopupActivity.animator != animation) return
                // Pins alpha to the exact end value once the fade finishes.
                view.alpha = 1f
                if (doOnAnimResult != null) doOnAnimResult()
            }
        })
        anim.start()
        animator = anim
    }

    private fun fadeOutView(view: View, doOnAnimResult: (() -> Unit)? = null) {
        cancelAnimation()
        val anim = ObjectAnimator.ofFloat(view, "alpha", 0f)
        anim.duration = 150
        anim.interpolator = accelerateInterpolator
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (this@GiftsPopupActivity.animator != animation) return
                view.alpha = 0f
                if (doOnAnimResult != null) doOnAnimResult()
            }
        })
        anim.start()
        animator = anim
    }

    private fun cancelAnimation() {
        animator?.let {
            // Cleared before cancel() so that the cancelled animator's end listener sees a
            // mismatch and returns early.
            animator = null
            it.cancel()
        }
    }

    private fun calculatePopupHeight(): Float {
        // Assumes the popup's layout params are margin params; any other type fails this cast.
        val lp = popupView.layoutParams as ViewGroup.MarginLayoutParams
        // The height is capped by the backdrop's current height, so the backdrop must already be
        // laid out for this to be meaningful.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(contentView.height, View.MeasureSpec.AT_MOST)

        // The width is the full screen width minus the horizontal margins, e.g. 1080 - 24 - 24 =
        // 1032 pixels, measured EXACTLY.
        val popupWidth = resources.displayMetrics.widthPixels - lp.leftMargin - lp.rightMargin
        val widthSpec = View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY)

        popupView.measure(widthSpec, heightSpec)
        // Vertical margins are added so the slide moves the whole popup out of view, e.g. 600 + 16
        // + 16 = 632.
        return popupView.measuredHeight.toFloat() + lp.topMargin + lp.bottomMargin
    }
}
