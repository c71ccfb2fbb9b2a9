package unnamed

class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
	companion object

	// Flipping the sign bit makes signed comparison order the values as unsigned
	override fun compareTo(other: UnsignedInt): Int {
		return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
	}

	/**
	 * Equality compares the raw bits.
	 */
	override fun equals(other: Any?): Boolean = other is UnsignedInt && this.value == other.value
	override fun hashCode(): Int = value.hashCode()
	/**
	 * Masking the widened value to 32 bits prints -1 as 4294967295.
	 */
	override fun toString(): String = value.toLong().and(0xFFFFFFFFL).toString()

}
