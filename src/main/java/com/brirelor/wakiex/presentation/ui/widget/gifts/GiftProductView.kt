/*
 * Shows one gift purchase option. bindProduct fills the title, a per-gift unit price, a savings
 * badge and an already-owned error from a GiftProduct, and keeps that product in giftProduct. The
 * child views are looked up lazily by id through bindView, so bindProduct needs the layout with
 * those ids to be inflated into this view first.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R

import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.GiftProduct

import kotterknife.bindView

class GiftProductView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView by bindView(R.id.title)

    private val saveView: TextView by bindView(R.id.save)
    private val unitPriceView: TextView by bindView(R.id.unit_price)
    private val errorView: TextView by bindView(R.id.error)

    /**
     * Set only by bindProduct, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var giftProduct: GiftProduct

    fun bindProduct(giftProduct: GiftProduct) {
        this.giftProduct = giftProduct

        val resources = resources

        // giftCount picks the plural form and is also the first format argument; the full bundle
        // price is the second.
        titleView.text = resources.getQuantityString(R.plurals.buy_gifts_product_title,
                giftProduct.giftCount.toInt(),
                giftProduct.giftCount.toInt(),
                giftProduct.skuDetails.price)

        // Integer division on micros: 4990000 for 5 gifts gives 998000, and any remainder is
        // dropped.
        val unitPriceMicros = giftProduct.skuDetails.priceAmountMicros / giftProduct.giftCount.toInt()
        // Swap the amount inside the localized price string for the per-unit amount
        val correctedPrice = giftProduct.skuDetails.price.replace("([0-9][0-9.,\\s]+[0-9])|([0-9]+)".toRegex(),
                String.format("%1$.02f", unitPriceMicros.toDouble() / 1000000L))
        unitPriceView.text = resources.getString(R.string.buy_gifts_product_unit_price, correctedPrice)

        // The badge hides only when this truncated unit price exactly equals maxUnitPriceMicros.
        if (unitPriceMicros == giftProduct.maxUnitPriceMicros) {
            saveView.visibility = View.GONE
        } else {
            saveView.visibility = View.VISIBLE
            // Rounded percent saved against the highest unit price: a max of 1990000 and a unit
            // price of 998000 give 49.85, which shows as 50.
            val percent = Math.round(((giftProduct.maxUnitPriceMicros - unitPriceMicros).toDouble() / giftProduct.maxUnitPriceMicros) * 100)
            saveView.text = resources.getString(R.string.buy_gifts_product_save, percent)
        }


        titleView.text = resources.getQuantityString(R.plurals.buy_gifts_product_title,
                giftProduct.giftCount.toInt(),
                giftProduct.giftCount.toInt(),
                giftProduct.skuDetails.price)

        // The error line appears only for products the user already owns.
        errorView.visibility = if (giftProduct.alreadyOwn) View.VISIBLE else View.GONE
    }

}
