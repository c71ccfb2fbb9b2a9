/*
 * Shows a row of selectable subscription products on top of the shared paid-feature popup and
 * keeps one of them highlighted. The inherited views are bound as lists by id. setProducts
 * rebuilds the product container from the given offers, wires each item's click to
 * handleProductClick and then marks the preselected offer. A click goes through setProductChecked,
 * which sets the activated state of every item and refreshes the pay buttons, and then reports the
 * chosen offer through onProductSelected. bindPopup hides the container, so it reappears only when
 * setProducts runs without a subscription error.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.widget.gifts.BaseSubProductView
import androidx.viewpager.widget.ViewPager
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import kotterknife.bindView
import kotterknife.bindViews
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

open class MultichoiceSubscriptionPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PaidFeaturePopupView(context, attrs, defStyleAttr) {
    override val payButtons: List<MaterialButton> by bindViews(R.id.pay_button)
    override val payHintTextViews: List<TextView> by bindViews(R.id.pay_hint)
    override val featureTitleViews: List<TextView> by bindViews(R.id.title)
    override val subErrorViews: List<TextView> by bindViews(R.id.sub_error)

    override val skuLoaderViews: List<View> by bindViews(R.id.sku_loader)
    override val limitedOfferInfoViews: List<TextView> by bindViews(R.id.limited_offer_info)

    override val featurePagers: List<ViewPager> by bindViews(R.id.feature_pager)

    override val pagerIndicatorViews: List<ViewGroup> by bindViews(R.id.feature_pager_indicator)

    override val discountPromoViews: List<View> by bindViews(R.id.discount_promo_ad)
    override val discountPromoTitleViews: List<TextView> by bindViews(R.id.discount_promo_ad_title)
    override val discountPromoTimerViews: List<TextView> by bindViews(R.id.discount_promo_ad_timer)
    override val payWrapperViews: List<View> by bindViews(R.id.pay_wrapper)
    private val productContainerView: ViewGroup by bindView(R.id.product_container)

    /**
     * Called after the clicked item is already marked activated, so a listener sees the new
     * selection on screen. The initial selection made in setProducts does not call it.
     */
    var onProductSelected: ((FullSubscriptionDetails) -> Unit)? = null

    private fun handleProductClick(productView: BaseSubProductView) {
        val productDetails = productView.fullSubscriptionDetails

        setProductChecked(productDetails)
        onProductSelected?.invoke(productDetails)
    }

    /**
     * Assumes every child of the container is a BaseSubProductView, since the cast throws
     * otherwise. That holds as long as only setProducts adds children.
     */
    private fun setProductChecked(productDetails: FullSubscriptionDetails) {
        for (i in 0 until productContainerView.childCount) {
            val child = productContainerView.getChildAt(i) as BaseSubProductView
            val details = child.fullSubscriptionDetails

            // Matches by FullSubscriptionDetails equality. If no child matches, none is activated, but
            // the pay buttons still update for the offer.
            child.isActivated = (details == productDetails)
        }
        updatePayButtons(productDetails)
    }

    override fun setProducts(details: List<FullSubscriptionDetails>, selectedProduct: FullSubscriptionDetails,
                              canBuy: Boolean, subError: SubError?) {
        super.setProducts(details, selectedProduct, canBuy, subError)
        if (subError != null) {
            productContainerView.visibility = GONE
        } else {
            productContainerView.visibility = VISIBLE
            // Clearing first keeps repeated calls from stacking duplicate items.
            productContainerView.removeAllViews()

            // Highest daily price among all offers, handed to every item as a common reference.
            // details must be non-empty, because the !! throws on null. For daily prices of 100000
            // and 80000 micros, both items get 100000.
            val maxPrice = details.map { it.baseProductDailyPriceMicros }.maxOrNull()!!
            details.forEach { fullOffer ->
                val itemLayout = if (details.size == 3) {
                    R.layout.list_item_sub_product_vertical
                } else {
                    R.layout.list_item_sub_product
                }
                val productView = productContainerView.inflateChild<BaseSubProductView>(itemLayout)

                // True only when every offer is a discount product. With three offers of which two
                // are discounts, every item gets false.
                val isTrial = details.all { it.isDiscountProduct }
                productView.bindProduct(fullOffer, maxPrice, canBuy, isTrial)
                productView.setOnClickListener { handleProductClick(productView) }
                productContainerView.addView(productView)
            }

            // Marks the preselected offer and updates the pay buttons without firing
            // onProductSelected.
            setProductChecked(selectedProduct)
        }
    }

    override fun bindPopup(nubile: Profile, features: PaidFeatures, payTypeWithProductsInfo: FeatureData,
                           nubileInStealthMode: Boolean, mvpAction: SubscriptionAction,
                           lifecycleAware: NimbusAnimator) {
        super.bindPopup(nubile, features, payTypeWithProductsInfo, nubileInStealthMode, mvpAction, lifecycleAware)
        // Stays hidden until setProducts is called with no subError.
        productContainerView.visibility = GONE
    }
}
