/*
 * Holds CPU details as two ordered lists of key-value pairs, one for shared details and one for
 * per-processor details, compared by value.
 */
package unnamed

class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<Pair<String, String>>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpuInfo) return false

        if (commonInfo != other.commonInfo) return false
        if (perProcessorInfo != other.perProcessorInfo) return false

        return true
    }

    /**
     * Hashing uses the same two lists that equality compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = commonInfo.hashCode()
        result = 31 * result + perProcessorInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CpuInfo(commonInfo=$commonInfo, perProcessorInfo=$perProcessorInfo)"
    }

    companion object {
        /**
         * A shared instance whose two lists are both empty.
         */
        @JvmField
        val DEFAULT = CpuInfo(emptyList(), emptyList())
    }
}
