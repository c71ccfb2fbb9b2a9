/*
 * Singleton error value: any IcebreakerError equals any other, the hash is a fixed constant, and
 * toString returns "Error".
 */
package unnamed;

public final class IcebreakerError extends Logger3 {
    public static final IcebreakerError INSTANCE = new IcebreakerError();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof IcebreakerError);
    }

    public final int hashCode() {
        return 114878267;
    }

    public final String toString() {
        return "Error";
    }
}
