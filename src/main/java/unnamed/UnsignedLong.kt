/*
 * Wraps a Long whose 64 bits are read as an unsigned number, for ordering and for decimal text.
 */
package unnamed

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {

    override operator fun compareTo(other: UnsignedLong): Int {
        // Flipping the sign bit maps unsigned order onto signed order; -1, the largest unsigned
        // value, becomes Long.MAX_VALUE and sorts last.
        return (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedLong && this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return toUnsignedString(value)
    }

    companion object {

        fun toUnsignedString(n: Long): String {
            if (n >= 0) {
                return n.toString(10)
            } else {
                // Take n = -1, which is 18446744073709551615 unsigned. Halving it as unsigned,
                // dividing by 10 and doubling gives 1844674407370955160, leaving rem 15. Because
                // rem is 10 or more, the quotient becomes 1844674407370955161 and the last digit
                // is 5.
                val quot = n.ushr(1) / 10 shl 1
                val rem = n - quot * 10
                return if (rem < 10) {
                    quot.toString(10) + rem.toString(10)
                } else {
                    (quot + 1).toString(10) + (rem - 10).toString(10)
                }
            }
        }
    }
}
