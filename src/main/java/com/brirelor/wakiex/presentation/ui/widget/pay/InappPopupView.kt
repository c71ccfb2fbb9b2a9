/*
 * Fills a purchase popup with one plain product view per in-app offer and keeps one marked as
 * chosen. setupProducts builds the views once, giving each its rank by item count and the highest
 * price among the offers. The default offer, and later each tapped view, pass through
 * setProductChecked, which activates the matching view and sets the pay button label. The tap is
 * then reported to the base class's onProductSelected callback.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappProductView
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class InappPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseInappPopupView(context, attrs, defStyleAttr) {

	override fun setupProducts(products: List<FullInappDetails>, defaultProduct: FullInappDetails) {
        // Guards against rebuilding: once views exist, new products and defaults passed here are
        // ignored.
        if (productContainerView.childCount > 0) return

        val productsSorted = products.sortedBy { it.inappProduct.itemCount }

        val prices = products.map { it.itemPriceMicros }
        // Throws on an empty product list, since maxOrNull gives null there.
        val mostExpensive = prices.maxOrNull()!!

		productContainerView.removeAllViews()
        products.forEach { product ->
	        val view = productContainerView.inflateChild<InappProductView>(R.layout.list_item_inapp_product)
	        // indexOf returns the offer's position in the item-count order, for example rank 2 for
	        // the largest of three offers.
	        view.bind(product, mostExpensive, productsSorted.indexOf(product))
	        view.setOnClickListener { onProductSelected(it as InappProductView) }
            productContainerView.addView(view)
        }
        setProductChecked(defaultProduct)
    }

	private fun onProductSelected(productView: InappProductView) {
        setProductChecked(productView.fullInappDetails)
        onProductSelected?.invoke(productView.fullInappDetails)
    }

	private fun setProductChecked(checkedProduct: FullInappDetails) {
        for (i in 0 until productContainerView.childCount) {
            val child = productContainerView.getChildAt(i) as InappProductView
            // Clears every other view, so only offers equal to checkedProduct stay activated.
            child.isActivated = child.fullInappDetails == checkedProduct
        }

        val product = checkedProduct.inappProduct
        // The item count is used both to choose the plural form and as the shown number.
        payButton.text = resources.getQuantityString(
		        R.plurals.topup_balance_popup_button, product.itemCount, product.itemCount)
    }
}
