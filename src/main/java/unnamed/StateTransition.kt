/*
 * Holds a target state with an optional side effect, printed as TransitionTo(toState=...,
 * sideEffect=...).
 */
package unnamed

/**
 * Transition to the provided state
 */
data class StateTransition<State : Any, Effect : Any>(
    val state: State,
    val sideEffect: Effect?,
) {
    override fun toString(): String {
        return "TransitionTo(toState=" + state + ", sideEffect=" + sideEffect + ")"
    }
}
