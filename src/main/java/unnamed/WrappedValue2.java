/*
 * Holds a single object, possibly null, in a final field of a ValueHolder2.
 */
package unnamed;

public final class WrappedValue2 extends ValueHolder2 {
    public final Object value;

    public WrappedValue2(Object obj) {
        this.value = obj;
    }
}
