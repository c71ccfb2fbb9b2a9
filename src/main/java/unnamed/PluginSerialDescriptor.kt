/*
 * A serial descriptor whose kind is always DescriptorKind.INSTANCE, whose element descriptors are
 * built lazily on first use, and whose equality and hash depend only on the serial name and the
 * element names.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class PluginSerialDescriptor(serialName: String, index: Int) :
    PluginGeneratedSerialDescriptor(
        serialName,
        null,
        index
    ) {
    override val kind: SerialKind = DescriptorKind.INSTANCE

    /**
     * Built once, on first access, by ChildDescriptorInitializer from the element count, the name
     * and this descriptor; getElementDescriptor indexes into it.
     */
    val childDescriptors: Array<SerialDescriptor> by lazy(
        ChildDescriptorInitializer(
            index,
            serialName,
            this
        )
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is SerialDescriptor)) return false
        if (other.kind !== DescriptorKind.INSTANCE) return false
        if (serialName != other.serialName) return false
        if (getElementNames(this) != getElementNames(other)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        val iterator = ArrayIterator(this)
        var k = 1
        while (iterator.hasNext()) {
            val propertyNameInitializer = iterator.next() as String?
            k = 31 * k + (propertyNameInitializer?.hashCode() ?: 0)
        }
        // The hash is 31 * hash(serialName) + k. Here k starts at 1 and folds in each element name
        // as 31 * k + hash, and a null name adds 0.
        result = 31 * result + k
        return result
    }

    override fun getElementDescriptor(index: Int) = childDescriptors[index]

    override fun toString(): String =
        ChildIterable(2, this).joinToString(", ", "$serialName(", ")")
}
