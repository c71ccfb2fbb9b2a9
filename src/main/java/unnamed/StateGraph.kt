/*
 * Holds a state graph's initial state, its state definitions and its transition listeners as one
 * value. equals and hashCode cover all three properties, and toString prints the value as
 * "Graph(...)".
 */
package unnamed

class StateGraph(
    val initialState: Any,
    val stateDefinitions: Map<Any, Any>,
    val onTransitionListeners: List<Any>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StateGraph) {
            return false
        }
        if (initialState != other.initialState) {
            return false
        }
        if (stateDefinitions != other.stateDefinitions) {
            return false
        }
        if (onTransitionListeners != other.onTransitionListeners) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31-weighted; for example, with parts 1, 2 and 3 it is (2 + 31) * 31 + 3 =
        // 1026.
        val i = initialState.hashCode() * 31
        val i1 = (stateDefinitions.hashCode() + i) * 31
        return onTransitionListeners.hashCode() + i1
    }

    override fun toString(): String {
        return "Graph(initialState=" + initialState + ", stateDefinitions=" + stateDefinitions +
                ", onTransitionListeners=" + onTransitionListeners + ")"
    }
}
