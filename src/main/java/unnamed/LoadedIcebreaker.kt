/*
 * Loaded variant of IcebreakerState that carries optional ChatIcebreakerData. Equality and hash
 * depend only on that data, so two Loaded instances with equal data, or both null, compare equal.
 */
package unnamed

import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData

class Loaded(
    val icebreakerData: ChatIcebreakerData?,
) : IcebreakerState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Loaded) return false

        if (icebreakerData != other.icebreakerData) return false

        return true
    }

    override fun hashCode(): Int {
        return icebreakerData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Loaded(icebreakerData=$icebreakerData)"
    }
}
