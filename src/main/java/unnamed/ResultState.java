/*
 * Immutable pair of an optional error and a done flag. EMPTY and EMPTY_ERRORED are shared no-error
 * states with done false and true respectively. Both stay null when
 * ResultStateFlags.noSharedStates is set at class load.
 */
package unnamed;

public final class ResultState {
    public static ResultState EMPTY;
    public static ResultState EMPTY_ERRORED;
    public final boolean done;
    public final Throwable error;

    static {
        if (ResultStateFlags.noSharedStates) {
            EMPTY = null;
            EMPTY_ERRORED = null;
        } else {
            EMPTY = new ResultState(null, false);
            EMPTY_ERRORED = new ResultState(null, true);
        }
    }

    public ResultState(Throwable error, boolean done) {
        this.done = done;
        this.error = error;
    }
}
