/*
 * An immutable holder for one ListenerTarget, fixed at construction.
 */
package unnamed;

public final class SourceHolder {
    public final ListenerTarget source;

    public SourceHolder(ListenerTarget source) {
        this.source = source;
    }
}
