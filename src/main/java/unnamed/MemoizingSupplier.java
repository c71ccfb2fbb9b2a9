/*
 * Calls the delegate once and caches its result. Double-checked locking on the volatile
 * initialized flag means that after the first successful call, every later call returns the cached
 * value without taking the lock.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {

    public final ValueSupplier delegate;
    /**
     * Written after value, so any thread that reads it as true also sees the stored value. Being
     * transient, it reads false after deserialization, which makes the value be recomputed.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(ValueSupplier supplier) {
        supplier.getClass();
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // A null result is cached like any other. If the delegate throws, initialized
                    // stays false and the next call tries again.
                    Object result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object described;
        // Shows the cached value once one exists and the delegate before that, so toString never
        // triggers a computation.
        if (this.initialized) {
            String valueText = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueText.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueText);
            sb.append(">");
            described = sb.toString();
        } else {
            described = this.delegate;
        }
        String describedText = String.valueOf(described);
        StringBuilder sb2 = new StringBuilder(describedText.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(describedText);
        sb2.append(")");
        return sb2.toString();
    }
}
