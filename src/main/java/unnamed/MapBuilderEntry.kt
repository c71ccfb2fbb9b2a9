/*
 * Exposes one slot of a MapBuilder as a live map entry, reading the key and value from the
 * builder's arrays at a fixed index. It records the builder's modCount at creation, and key, value
 * and setValue throw ConcurrentModificationException once that count has changed. setValue also
 * requires the builder to be mutable.
 */
package unnamed

import java.util.ConcurrentModificationException

class MapBuilderEntry<K, V>(
  private val map: MapBuilder<K, V>,
  private val index: Int,
) : MutableMap.MutableEntry<K, V> {
  private val expectedModCount = map.modCount

  private fun checkForComodification() {
    if (map.modCount != expectedModCount) throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
  }

  /**
   * Equality and hash follow the Map.Entry contract, so this entry equals any entry with an equal
   * key and value.
   */
  override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value

  override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

  override fun toString(): String = "$key=$value"

  override val key: K
    get() {
      checkForComodification()
      return map.keysArray[index] as K
    }

  override val value: V
    get() {
      checkForComodification()
      @Suppress("UNCHECKED_CAST")
      return map.valuesArray!![index] as V
    }

  override fun setValue(newValue: V): V {
    checkForComodification()
    map.ensureMutable()
    // The values array is allocated lazily, sized like the keys array
    var values = map.valuesArray
    if (values == null) {
      val length = map.keysArray.size
      if (length < 0) {
        ArgumentChecks.fail("capacity must be non-negative.")
        @Suppress("UNCHECKED_CAST")
        return null as V
      }
      values = arrayOfNulls<Any?>(length)
      map.valuesArray = values
    }
    @Suppress("UNCHECKED_CAST")
    val oldValue = values[index] as V
    values[index] = newValue
    return oldValue
  }
}
