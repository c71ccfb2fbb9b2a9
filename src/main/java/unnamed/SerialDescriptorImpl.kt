/*
 * Implements a kotlinx.serialization SerialDescriptor by copying element names, descriptors,
 * annotations and optional flags from the builder into arrays indexed by element position. Name
 * lookups go through a prebuilt name set and name-to-index map. Equality compares the serial name,
 * type parameter descriptors, element count and each element's serial name and kind, and the hash
 * is computed once on first use.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class SerialDescriptorImpl (
  override val serialName: String,
  override val kind: EmojiUtils,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: ClientSettings
) : SerialDescriptor, DescriptorExtras {

  override val annotations: List<Annotation> = builder.annotations
  private val elementNameSet: Set<String> = builder.elementNames.toHashSet()
  private val elementNames: Array<String> = builder.elementNames.toTypedArray()
  private val elementDescriptors: Array<SerialDescriptor> = toDescriptorArray(builder.elementDescriptors)
  private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
  private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()

  /**
   * If a name repeats, associate keeps the later index, so names [a, b, a] map a to 2.
   */
  private val elementIndices: Map<String, Int> = elementNames.withIndex().associate { it.value to it.index }

  private val typeParameterDescriptors: Array<SerialDescriptor> = toDescriptorArray(typeParameters)

  /**
   * serialDescriptorHash receives this, and being lazy it runs only after construction has filled
   * every array it may read.
   */
  private val hashCodeLazy: Int by lazy { serialDescriptorHash(this) }

  override val serialNames: Set<String> get() = elementNameSet

  override fun getElementName(index: Int): String = elementNames[index]

  // -3 marks a name that is not an element of this descriptor
  override fun getElementIndex(name: String): Int = elementIndices.getOrElse(name) { -3 }

  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

  override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SerialDescriptorImpl) return false
    if (serialName != other.serialName) return false
    if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
    if (elementsCount != other.elementsCount) return false
    // Elements match by their descriptors' serial name and kind only; element names, annotations
    // and optional flags are not compared.
    for (index in 0 until elementsCount) {
      if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName
          || elementDescriptors[index].kind != other.getElementDescriptor(index).kind) {
        return false
      }
    }
    return true
  }

  override fun hashCode(): Int = hashCodeLazy

  override fun toString(): String = descriptorToString(this)
}
