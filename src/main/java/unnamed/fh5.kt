/*
 * Wraps one serializable value d. Equality compares d, hashing treats null as 0, and toString
 * prints an eh5 value's own text and otherwise "Success(d)".
 */
package unnamed

import java.io.Serializable

class fh5(val d: Any?) : Serializable {

    companion object {
        @JvmStatic
        fun a(o: Any?): Throwable? {
            // Checks its argument, not an fh5, for being an eh5, and returns null for anything
            // else.
            return if (o is eh5) o.d else null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is fh5) return false
        return d == other.d
    }

    override fun hashCode(): Int {
        var hashCode = 0
        if (d != null) {
            hashCode = d.hashCode()
        }
        return hashCode
    }

    override fun toString(): String {
        return if (d is eh5) d.toString() else "Success($d)"
    }
}
