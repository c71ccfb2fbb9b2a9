/*
 * Subclasses are value types whose identity is fully decided by getKey.
 */
package unnamed;

/**
 * Equality, hashing and string form are delegated to the value returned by {@link #getKey()}.
 */
public abstract class EqualityWrapper {

    public EqualityWrapper() {
    }

    /**
     * Must return a non-null key; if it returns null, equals, hashCode and toString all throw
     * NullPointerException.
     */
    public abstract KeyValue getKey();

    @Override
    public final boolean equals(Object obj) {
        // Instances of different subclasses are equal whenever their keys are equal.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EqualityWrapper)) {
            return false;
        }
        EqualityWrapper other = (EqualityWrapper) obj;
        return this.getKey().equals(other.getKey());
    }

    @Override
    public final int hashCode() {
        return this.getKey().hashCode();
    }

    @Override
    public final String toString() {
        return this.getKey().toString();
    }

    /**
     * The int argument is ignored, so this constructor acts like the no-argument one.
     */
    public EqualityWrapper(int i) {
    }

}
