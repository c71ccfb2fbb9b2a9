/*
 * Describes a named value that has a kind but no child elements. The name and kind are returned
 * directly, and every override taking an index or a string ends in noElements, which throws
 * IllegalStateException.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class PrimitiveDescriptor(val name: String, val kind: EnumTypeAdapter) : SerialDescriptor {

    override fun a(): String = name

    override fun e(): EmojiUtils = kind

    override fun f(): Int = 0

    override fun g(i: Int): String = noElements()

    override fun i(i: Int): List<Annotation> = noElements()

    override fun j(i: Int): SerialDescriptor = noElements()

    override fun k(i: Int): Boolean = noElements()

    override fun d(s: String): Int = noElements()

    /**
     * Equality depends only on name and kind, which matches the inputs hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is PrimitiveDescriptor) {
            if (name != other.name) return false
            if (kind != other.kind) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines as 31 times the kind's hash plus the name's hash.
        result = 31 * kind.hashCode() + result
        return result
    }

    override fun toString() = "PrimitiveDescriptor($name)"

    /**
     * The Nothing return type lets this serve as the body of overrides with any declared return
     * type.
     */
    fun noElements(): Nothing =
        throw IllegalStateException("Primitive descriptor $name does not have elements")

}
