/*
 * Wraps a Throwable as a Serializable value whose equality, hash code and string form all come
 * from that exception.
 */
package unnamed

import java.io.Serializable

class Failure(@JvmField val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean {
        return (other is Failure)
                && exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure($exception)"
    }
}
