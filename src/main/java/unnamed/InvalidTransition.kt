/*
 * Records a rejected transition as the pair of fromState and event, with equals, hashCode and
 * toString all built from both fields, so equal pairs also hash alike.
 */
package unnamed

internal class InvalidTransition(
    val fromState: Any,
    val event: Any
) : LogLevelNames() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidTransition) return false
        if (fromState != other.fromState) return false
        if (event != other.event) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fromState.hashCode()
        result = 31 * result + event.hashCode()
        return result
    }

    override fun toString(): String {
        return "Invalid(fromState=$fromState, event=$event)"
    }
}
