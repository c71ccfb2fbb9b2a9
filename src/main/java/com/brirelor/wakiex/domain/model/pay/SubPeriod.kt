/*
 * Maps subscription period codes to a day count and a subscription flag. LIFETIME is the only
 * entry that is not a subscription, and it is marked with -1 days.
 */
package com.brirelor.wakiex.domain.model.pay

enum class SubPeriod(val isSubscription: Boolean, val inDays: Int) {

    P1W(isSubscription = true, inDays = 7),
    P1M(isSubscription = true, inDays = 30),
    P3M(isSubscription = true, inDays = 91),
    P6M(isSubscription = true, inDays = 183),
    P1Y(isSubscription = true, inDays = 365),
    LIFETIME(isSubscription = false, inDays = -1);

    /**
     * Follows the sign of inDays, so only LIFETIME with -1 is true, which here matches not
     * isSubscription.
     */
    val isLifetime: Boolean get() = inDays < 0

    companion object {
        /**
         * Matches the constant name exactly; an unknown or null string gives null.
         */
        fun fromString(value: String?): SubPeriod? = values().firstOrNull { it.name == value }
    }
}
