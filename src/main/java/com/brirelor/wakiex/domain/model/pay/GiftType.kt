/*
 * Gift tier; Gift parcels a constant by name and restores it with valueOf.
 */
package com.brirelor.wakiex.domain.model.pay

enum class GiftType {
    COMMON,
    SILVER,
    GOLD,
    BRILLIANT
}
