/*
 * Fills a purchase popup with one badged product view per in-app offer and keeps exactly one of
 * them marked as chosen. setupProducts builds the views once, ranking each offer by item count and
 * passing the highest price as a reference. A click on a view, or the default offer at setup, goes
 * through setProductChecked, which activates the matching view and relabels the pay button. Clicks
 * are then reported through the base class's onProductSelected callback.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappBadgedProductView
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class BadgedInappPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseInappPopupView(context, attrs, defStyleAttr) {

    override fun setupProducts(products: List<FullInappDetails>, defaultProduct: FullInappDetails) {
        // Views are built only on the first call; later calls keep the existing views and do not
        // even reapply the default selection.
        if (productContainerView.childCount > 0) return

        productContainerView.removeAllViews()
        val productsSorted = products.sortedBy { it.inappProduct.itemCount }
        val prices = products.map { it.itemPriceMicros }
        // products must not be empty, because an empty list makes maxOrNull return null and the !!
        // throws.
        val mostExpensive = prices.maxOrNull()!!

        products.forEach { product ->
            val view = productContainerView.inflateChild<InappBadgedProductView>(R.layout.list_item_inapp_product_badged)
            // The rank is the offer's index by ascending item count, so offers with 1, 5 and 10
            // items get ranks 0, 1 and 2 whatever their order in the list.
            view.bind(product, mostExpensive, productsSorted.indexOf(product))
            view.setOnClickListener { onBadgedProductSelected(it as InappBadgedProductView) }
            productContainerView.addView(view)
        }
        setProductChecked(defaultProduct)
    }

    private fun onBadgedProductSelected(productView: InappBadgedProductView) {
        setProductChecked(productView.fullInappDetails)
        // Marks the view before notifying, so listeners see the popup already showing the new
        // choice.
        onProductSelected?.invoke(productView.fullInappDetails)
    }

    private fun setProductChecked(checkedProduct: FullInappDetails) {
        for (i in 0 until productContainerView.childCount) {
            val child = productContainerView.getChildAt(i) as InappBadgedProductView
            // Matches by equality with the chosen details, so a defaultProduct absent from the
            // list leaves every view inactive.
            child.isActivated = child.fullInappDetails == checkedProduct
        }

        val product = checkedProduct.inappProduct
        // The item count picks the plural form and also fills the number, so 5 items picks the
        // form for 5 and shows 5.
        payButton.text = resources.getQuantityString(R.plurals.topup_balance_popup_button,
                product.itemCount, product.itemCount)
    }
}
