package unnamed;

/**
 * Stateless singleton: every instance equals every other and shares one fixed hash.
 */
public final class ErrorResult2 extends Logger3 {
    public static final ErrorResult2 INSTANCE = new ErrorResult2();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ErrorResult2);
    }

    public final int hashCode() {
        return 114878267;
    }

    public final String toString() {
        return "Error";
    }
}
