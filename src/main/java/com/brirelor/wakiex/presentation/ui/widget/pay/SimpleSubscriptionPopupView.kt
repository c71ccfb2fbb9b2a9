/*
 * Adapts the paid-feature popup to a simpler layout. It gives the base class lists of views found
 * by id, and empty lists for the discount promo and pay wrapper parts this layout lacks. After the
 * base class applies the products, it refreshes the pay buttons from the offer, but only when no
 * error scenario is given.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import androidx.viewpager.widget.ViewPager
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import kotterknife.bindViews

open class SimpleSubscriptionPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): PaidFeaturePopupView(context, attrs, defStyleAttr) {

    /**
     * Each delegate resolves lazily on first access to every view carrying that id, so these lists
     * must not be read before the layout is inflated.
     */
    override val payButtons: List<MaterialButton> by bindViews(R.id.pay_button)
    override val payHintTextViews: List<TextView> by bindViews(R.id.pay_hint)
    override val featureTitleViews: List<TextView> by bindViews(R.id.title)
    override val subErrorViews: List<TextView> by bindViews(R.id.sub_error)
    override val skuLoaderViews: List<View> by bindViews(R.id.sku_loader)
    override val limitedOfferInfoViews: List<TextView> by bindViews(R.id.limited_offer_info)
    override val featurePagers: List<ViewPager> by bindViews(R.id.feature_pager)
    override val pagerIndicatorViews: List<ViewGroup> by bindViews(R.id.feature_pager_indicator)

    /**
     * These are fixed empty lists rather than bound views, because this layout has no discount
     * promo or pay wrapper.
     */
    override val discountPromoViews: List<View> = emptyList()
    override val discountPromoTitleViews: List<TextView> = emptyList()
    override val discountPromoTimerViews: List<TextView> = emptyList()
    override val payWrapperViews: List<View> = emptyList()

    override fun setProducts(
            buttons: List<FullSubscriptionDetails>,
            offer: FullSubscriptionDetails,
            forceInteractive: Boolean,
            scenario: SubError?,
    ) {
        super.setProducts(buttons, offer, forceInteractive, scenario)

        // A non-null scenario means an error state, and the pay buttons are then left exactly as
        // the base call set them.
        if (scenario == null) {
            updatePayButtons(offer)
        }
    }
}
