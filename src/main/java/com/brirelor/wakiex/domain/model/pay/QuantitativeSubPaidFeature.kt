package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.datetime.WDateTime

/**
 * Описывает сущность предоставление конкретной услуги по подписке, связанной с ограничением на
 * количество использований.
 */
class QuantitativeSubPaidFeature : SimpleSubPaidFeature {

    /** Дата и время, когда станет доступной очередное использование услуги. */
    val willAvailableAt: WDateTime

    /** На сколько увеличится доступное количество следующего использования этой услуги. */
    @SerializedName("will_increase")
    val willIncreaseAmount: Int

    /**
     * Passes the shared subscription fields to SimpleSubPaidFeature and sets only the two
     * quantitative fields itself.
     */
    constructor(
            status: PaidFeatureStatus,
            products: List<SubscriptionProduct>,
            featureList: List<FeatureName>,
            selectedProduct: String,
            startedAt: WDateTime?,
            endedAt: WDateTime?,
            limit: Int?,
            title: String?,
            description: String?,
            willAvailableAt: WDateTime,
            willIncreaseAmount: Int
    ) : super(status, products, featureList, selectedProduct, startedAt, endedAt, limit, title, description) {
        // Both vals have no initializer, so every constructor must assign them.
        this.willAvailableAt = willAvailableAt
        this.willIncreaseAmount = willIncreaseAmount
    }
}
