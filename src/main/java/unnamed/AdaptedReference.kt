/*
 * Holds a function reference tied to a receiver and compares instances by value over every
 * identifying field. The hash is built from the same fields. Its text form comes from
 * LambdaRenderer.
 */
package unnamed

import java.io.Serializable

/**
 * Function reference bound to a receiver; equality covers receiver, owner, name, signature, arity and flags.
 */
open class AdaptedReference(
    final override val arity: Int,
    flags: Int,
    val owner: Class<*>,
    val receiver: Any?,
    val name: String,
    val signature: String,
) : ArityFunction<Any>, Serializable {

    /**
     * Fixed at false, so equality and hashing see the same constant for every instance.
     */
    val isTopLevel = false
    /**
     * Stores the constructor flags shifted right one bit, which drops the lowest bit. For example,
     * 5 becomes 2, and equality compares this shifted value.
     */
    val flags: Int = flags shr 1

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdaptedReference) return false
        return isTopLevel == other.isTopLevel &&
            arity == other.arity &&
            flags == other.flags &&
            receiver == other.receiver &&
            owner == other.owner &&
            name == other.name &&
            signature == other.signature
    }

    final override fun hashCode(): Int {
        val r = if (receiver != null) receiver.hashCode() else 0
        return ((((((owner.hashCode() + r * 31) * 31 + name.hashCode()) * 31 +
            signature.hashCode()) * 31 + (if (isTopLevel) 1231 else 1237)) * 31 +
            arity) * 31) + flags
    }

    final override fun toString(): String = LambdaRenderer.render(this)
}
