/*
 * Exposes the coroutine-suspended singleton as a static constant, set after first reading
 * Result.DEFAULT.
 */
package unnamed;

public abstract class CoroutineSuspendMarker {
    public static final CoroutineSingletons suspendedMarker;
    static {
        EmptyMarker reference = Result.DEFAULT;
        suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
