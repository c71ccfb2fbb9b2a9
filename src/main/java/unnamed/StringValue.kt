package unnamed

/**
 * Wraps a string by value, with toString returning the bare string.
 */
data class StringValue(val value: String) {
    override fun toString(): String {
        return value
    }
}
