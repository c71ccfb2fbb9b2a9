/*
 * Holds a process's name, pid, importance and whether it is the default process, compared by value
 * like a data class: equals, hashCode and toString all use the four fields in declaration order.
 */
package unnamed

class ProcessDetails(
    @JvmField val processName: String,
    @JvmField val pid: Int,
    @JvmField val importance: Int,
    @JvmField val isDefaultProcess: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ProcessDetails) {
            return false
        } else {
            if (this.processName != other.processName) {
                return false
            } else if (this.pid != other.pid) {
                return false
            } else if (this.importance != other.importance) {
                return false
            } else {
                return this.isDefaultProcess == other.isDefaultProcess
            }
        }
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the same order that equals checks them, so equal
        // details always hash alike.
        return ((this.processName.hashCode() * 31 + this.pid) * 31 + this.importance) * 31 + this.isDefaultProcess.hashCode()
    }

    override fun toString(): String {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")"
    }
}
