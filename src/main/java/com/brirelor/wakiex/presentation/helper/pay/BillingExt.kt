package com.brirelor.wakiex.presentation.helper.pay

import com.android.billingclient.api.Purchase

/**
 * Reads only the first entry of skus; an empty list throws.
 */
val Purchase.sku get() = skus[0]

/**
 * The same product id for the callers that ask for it as a function.
 */
@JvmName("skuOf")
fun Purchase.getSku(): String = skus[0]
