/*
 * Groups a paid feature's status with a balance and its purchasable in-app products.
 */
package com.brirelor.wakiex.domain.model.pay

class BalanceInappPaidFeature(
        val status: PaidFeatureStatus,
        val balance: Int,
        val products: List<BalanceInappProduct>
)
