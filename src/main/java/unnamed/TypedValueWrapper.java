/*
 * Passes a state and a value straight to PaidFeatureType, adding nothing.
 */
package unnamed;

public final class TypedValueWrapper extends PaidFeatureType {
    public TypedValueWrapper(int state, Object value) {
        super(state, value);
    }
}
