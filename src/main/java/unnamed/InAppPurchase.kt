/*
 * Holds one purchase event: its name, amount and currency, with data-class equality and copy.
 */
package unnamed

import java.util.Currency

data class InAppPurchase(
        val eventName: String,
        val amount: Double,
        val currency: Currency
)
