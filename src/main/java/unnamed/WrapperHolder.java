/*
 * Holds one ValueWrapper reference, fixed at construction in a final field.
 */
package unnamed;

public final class WrapperHolder {
    public final ValueWrapper wrapped;

    public WrapperHolder(ValueWrapper wrapped) {
        this.wrapped = wrapped;
    }
}
