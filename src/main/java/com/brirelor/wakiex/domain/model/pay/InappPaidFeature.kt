/*
 * Describes an in-app paid feature: its status, the offered products, the selected product and the
 * feature keys that Gson reads from features_keys.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

class InappPaidFeature (val status: PaidFeatureStatus,
                        @SerializedName("features_keys")
                        private val featureKeyList: List<FeatureName>,
                        val selectedProduct: String,
                        val products: List<InappProduct>) {

    /**
     * Drops nulls that Gson can put into the list despite its non-null element type.
     */
    val featureKeys: List<FeatureName>
        get() = featureKeyList.filterNotNull()

}
