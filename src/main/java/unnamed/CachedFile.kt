/*
 * Value holder for a cached file's size, id and creation time, compared on all three fields, so
 * equal instances hash alike and can serve as set or map keys.
 */
package unnamed

class CachedFile(val size: Long, val fileId: String, val createdAt: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CachedFile) {
            return false
        }
        if (fileId != other.fileId) {
            return false
        }
        if (size != other.size) {
            return false
        }
        return createdAt == other.createdAt
    }

    /**
     * Combines the fields in the same order equals checks them, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedFile(id=$fileId, size=$size, created=$createdAt)"
    }
}
