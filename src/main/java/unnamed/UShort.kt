/*
 * Wraps a Short read as unsigned, so comparing and printing use 0 to 65535. A stored -1 prints as
 * 65535.
 */
package unnamed

public inline class UShort(val value: Short) : Comparable<UShort> {
    public override fun compareTo(other: UShort): Int = value.toInt().and(0xFFFF).compareTo(other.value.toInt().and(0xFFFF))

    public companion object

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()
}
