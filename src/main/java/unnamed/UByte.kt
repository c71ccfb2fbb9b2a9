/*
 * Wraps a Byte read as unsigned, so comparing and printing use 0 to 255. A stored -1 prints as 255
 * and sorts above 1.
 */
package unnamed

public inline class UByte(val value: Byte) : Comparable<UByte> {
    public override fun compareTo(other: UByte): Int = value.toInt().and(0xFF).compareTo(other.value.toInt().and(0xFF))

    public companion object

    override fun toString(): String = (value.toInt() and 0xFF).toString()
}
