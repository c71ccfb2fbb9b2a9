/*
 * Lazy value that runs the initializer on the first getValue, stores the result and then drops the
 * initializer. No locking is used. Serializing writes a SimpleLazy holding the computed value, and
 * readObject rejects direct deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UnsafeLazyImpl implements LazyValue, Serializable {

    public Function0 initializer;
    public Object value;

    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new SimpleLazy(getValue());
    }

    @Override // unnamed.LazyValue
    public final Object getValue() {
        // UninitializedValue.INSTANCE is the not-yet-computed sentinel, so a computed null still
        // counts as initialized.
        if (this.value == UninitializedValue.INSTANCE) {
            Function0 function0 = this.initializer;
            this.value = function0.invoke();
            // Clearing the initializer releases the function and anything it captures once the
            // value is stored.
            this.initializer = null;
        }
        return this.value;
    }

    @Override // unnamed.LazyValue
    public final boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // Checks isInitialized first so toString never triggers the computation.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
