/*
 * Describes a paid feature sold as in-app products, with its status, feature keys, selected
 * product id and product list.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

open class SimpleInappPaidFeature (

    val status: PaidFeatureStatus,

    @SerializedName("features_keys")
    private val featureKeyList: List<FeatureName>,

    val selectedProduct: String,
    val products: List<InappProduct>

) {

    /**
     * Builds a new ArrayList on each read, so callers can change it without touching the stored
     * key list.
     */
    val featureKeyListCopy: ArrayList<FeatureName> get() = ArrayList(featureKeyList)
}
