/*
 * Shows a letter subscription popup that supplies no promo, timer or pay wrapper views and binds
 * three loader views. After the base `setProducts` runs, it shows the summary line built from the
 * selected product's trial period and refreshes the texts for that product.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import kotterknife.bindViews

class SimpleLetterSubscriptionPopupView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLetterSubscriptionPopupView(context, attrs, defStyleAttr) {

    override val isFatStyle = false
    // This layout binds three loaders, including `sku_loader_top1`, while the two-container
    // variant binds two.
    override val skuLoaderViews: List<View> by bindViews(R.id.sku_loader_top, R.id.sku_loader_top1, R.id.sku_loader_bottom)
    // These empty lists mean this layout supplies no promo, title, timer or pay wrapper views.
    override val discountPromoViews: List<View> = emptyList()
    override val discountPromoTitleViews: List<TextView> = emptyList()
    override val discountPromoTimerViews: List<TextView> = emptyList()
    override val payWrapperViews: List<View> = emptyList()

    override fun setProducts(products: List<FullSubscriptionDetails>,
                             selectedProduct: FullSubscriptionDetails,
                             isTrialAvailable: Boolean,
                             subError: SubscriptionPayPopupContract.SubError?) {
        super.setProducts(products, selectedProduct, isTrialAvailable, subError)

        inNutshellView.isVisible = true
        // The summary is rebuilt on every `setProducts` call, and nothing here checks `subError`,
        // so it is shown even when an error is passed.
        inNutshellView.text = buildSummaryText(selectedProduct.subscriptionProduct.trialPeriod)

        changeTextsBasedOnSelectedProduct(selectedProduct)
    }
}
