/*
 * Keeps extras in an insertion-ordered map. Equality, hash code and text all come from that map,
 * so any two subclasses with equal maps are equal.
 */
package unnamed

import java.util.LinkedHashMap

public abstract class CreationExtras {
    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
