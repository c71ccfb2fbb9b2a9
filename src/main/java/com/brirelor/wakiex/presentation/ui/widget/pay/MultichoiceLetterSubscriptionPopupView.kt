/*
 * Shows a letter subscription popup whose product list is drawn twice, once in a top container and
 * once in a bottom one. Each container has its own loader, promo, timer and pay wrapper views,
 * which this class supplies to the base class. `setProducts` runs the base logic first. On an
 * error it hides both containers. Otherwise it rebuilds the rows in each container and marks the
 * selected product. A tap on any row re-marks the selection in both containers, refreshes the
 * texts and reports the choice through `onProductSelected`.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.ui.widget.gifts.BaseSubProductView
import kotterknife.bindViews

class MultichoiceLetterSubscriptionPopupView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLetterSubscriptionPopupView(context, attrs, defStyleAttr), ISubscriptionPopupView {

    // Each container gets its own full set of product rows, and the rows are not shared between
    // them. `setProductChecked` keeps the highlighted product the same in both.
    private val productContainerViews: List<ViewGroup> by bindViews(
            R.id.product_container_top, R.id.product_container_bottom
    )
    override val skuLoaderViews: List<View> by bindViews(
            R.id.sku_loader_top, R.id.sku_loader_bottom
    )
    override val discountPromoViews: List<View> by bindViews(
            R.id.discount_promo_ad_top, R.id.discount_promo_ad_bottom
    )
    override val discountPromoTitleViews: List<TextView> by bindViews(
            R.id.discount_promo_ad_title_top, R.id.discount_promo_ad_title_bottom
    )
    override val discountPromoTimerViews: List<TextView> by bindViews(
            R.id.discount_promo_ad_timer_top, R.id.discount_promo_ad_timer_bottom
    )
    override val payWrapperViews: List<View> by bindViews(
            R.id.pay_wrapper_top, R.id.pay_wrapper_bottom
    )

    override val isFatStyle = false

    override fun init(profile: Profile,
                      paidFeatures: PaidFeatures,
                      featureData: SubscriptionPayPopupContract.FeatureData,
                      isTrialAvailable: Boolean,
                      subscriptionAction: SubscriptionAction,
                      nimbusAnimator: NimbusAnimator) {
        super.init(
                profile,
                paidFeatures,
                featureData,
                isTrialAvailable,
                subscriptionAction,
                nimbusAnimator
        )
        inNutshellView.isVisible = true
        // The summary line is built with a zero argument here because no product is known yet when
        // `init` runs.
        inNutshellView.text = buildSummaryText(0)
    }

    override fun setProducts(products: List<FullSubscriptionDetails>,
                             selectedProduct: FullSubscriptionDetails,
                             isTrialAvailable: Boolean,
                             subError: SubscriptionPayPopupContract.SubError?) {
        super.setProducts(products, selectedProduct, isTrialAvailable, subError)

        if (subError != null) {
            productContainerViews.forEach { productContainerView ->
                productContainerView.isVisible = false
            }
        } else {
            productContainerViews.forEach { productContainerView ->
                productContainerView.isVisible = true
                setupProducts(productContainerView, products, isTrialAvailable)
            }
            // This call must come after both containers are filled, because it only walks existing
            // child rows. Called earlier, it would activate nothing.
            setProductChecked(selectedProduct)
        }
    }

    private fun setupProducts(productContainerView: ViewGroup,
                              products: List<FullSubscriptionDetails>,
                              isTrialAvailable: Boolean) {
        // Clearing first stops repeated `setProducts` calls from appending duplicate rows.
        productContainerView.removeAllViews()

        // The products list must be non-empty. For an empty list `maxOrNull` returns null and `!!`
        // throws. For example, daily prices of 1,000,000 and 700,000 micros give a `maxPrice` of
        // 1,000,000, which is passed to every row.
        val maxPrice = products.map { it.baseProductDailyPriceMicros }.maxOrNull()!!

        products.forEach { product ->
            val item = if (products.size == 3)
                productContainerView.inflateChild(R.layout.list_item_sub_product_vertical) as BaseSubProductView
            else
                productContainerView.inflateChild(R.layout.list_item_sub_product) as BaseSubProductView
            // The last argument is true only when every product is a discount product.
            item.bindProduct(product, maxPrice, isTrialAvailable, products.all { it.isDiscountProduct })
            item.setOnClickListener {
                // The selection is marked in both containers before the listener is told, so the
                // highlight and texts are already updated when the callback runs.
                setProductChecked(item.fullSubscriptionDetails)
                onProductSelected?.invoke(item.fullSubscriptionDetails)
            }
            productContainerView.addView(item)
        }
    }

    private fun setProductChecked(product: FullSubscriptionDetails) {
        productContainerViews.forEach { productContainerView ->
            for (childIndex in 0 until productContainerView.childCount) {
                // This cast holds because `setupProducts` clears the container and then adds only
                // `BaseSubProductView` rows.
                val productView = productContainerView.getChildAt(childIndex) as BaseSubProductView
                // Rows are matched with `equals`, so every matching row in both containers is
                // activated and all other rows are deactivated.
                productView.isActivated = productView.fullSubscriptionDetails == product
            }
        }
        changeTextsBasedOnSelectedProduct(product)
    }
}
