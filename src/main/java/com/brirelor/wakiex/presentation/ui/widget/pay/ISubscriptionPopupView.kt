/*
 * Declares the subscription popup contract: products with the selected one, trial availability and
 * an optional error, plus settable pay and close callbacks.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError

interface ISubscriptionPopupView {
    fun setProducts(products: List<FullSubscriptionDetails>, selectedProduct: FullSubscriptionDetails, isTrialAvailable: Boolean, error: SubError?)
    var onPayClick: (() -> Unit)?
    var onCloseClick: (() -> Unit)?
}
