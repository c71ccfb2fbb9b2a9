package unnamed;

/** Holds a single {@link ViewState} instance. */
public final class StateHolder3 {
    /**
     * Set once in the constructor and never replaced.
     */
    public final ViewState state;

    public StateHolder3(ViewState state) {
        this.state = state;
    }
}
