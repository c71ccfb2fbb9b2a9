/*
 * Holds one value, set at construction, as a ValueHolder2.
 */
package unnamed;

public final class WrappedValue extends ValueHolder2 {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
