package unnamed

/**
 * A valid state transition.
 *
 * @property fromState State before the transition
 * @property event Event that triggered the transition
 * @property toState State after the transition
 * @property sideEffect Optional side effect produced during the transition
 */
data class Valid<STATE : Any, EVENT : Any, SIDE_EFFECT : Any>(
    val fromState: STATE,
    val event: EVENT,
    val toState: STATE,
    val sideEffect: SIDE_EFFECT?
) : ViewUtils()
