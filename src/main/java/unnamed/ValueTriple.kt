/*
 * A serializable flag, optional double and long, which toString prints as "(true, null, 5)".
 */
package unnamed

import java.io.Serializable

data class ValueTriple (
    val value: Boolean,
    val message: Double?,
    val date: Long
) : Serializable {

    override fun toString(): String = "(" + value + ", " + message + ", " + date + ")"
}
