/*
 * Pairs a value with an expiry time.
 */
package unnamed

data class ExpiringItem<T>(
        val expiresAt: Long,
        val value: T,
) {
    /**
     * A null value hashes as 0, so null with expiresAt 5 gives 5.
     */
    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + expiresAt.hashCode()

    override fun toString(): String = "TTLItem(value=$value, expiresAt=$expiresAt)"
}
