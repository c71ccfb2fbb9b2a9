/*
 * Declares what an in-app purchase popup accepts from its caller: a product list with the selected
 * product and an optional error, plus a test case to initialize.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.InappError
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.TestCase

interface IInappPopupView {
    fun setProducts(products: List<FullInappDetails>, selectedProduct: FullInappDetails, error: InappError?)
    fun initTestCase(testCase: TestCase)
}
