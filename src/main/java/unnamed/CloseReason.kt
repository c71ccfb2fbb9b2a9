/*
 * Holds a close message with a numeric short code. Equality and hashing use both. toString prints
 * the code's CloseCode.codes entry when one exists, otherwise the plain number.
 */
package unnamed

class CloseReason(
    val message: String,
    val code: Short
) {
    constructor(closeCode: CloseCode, message: String) : this(message, closeCode.code)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseReason) return false
        return code == other.code && message == other.message
    }

    override fun hashCode(): Int {
        return 31 * code.hashCode() + message.hashCode()
    }

    override fun toString(): String {
        return "CloseReason(reason=${CloseCode.codes.get(code) ?: code}, message=$message)"
    }
}
