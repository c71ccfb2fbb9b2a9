/*
 * Wraps a headset name as an ItemId whose equality and hash depend only on that name, and whose
 * text form is labelled BluetoothHeadset.
 */
package unnamed

data class BluetoothHeadsetName(
        val name: String
) : ItemId() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothHeadsetName) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "BluetoothHeadset(name=$name)"
    }
}
