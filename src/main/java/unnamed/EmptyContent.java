/*
 * Singleton SharedBase with no content: its value is 0, any two EmptyContent instances are equal,
 * and it has a fixed hash code and string form.
 */
package unnamed;

public final class EmptyContent extends SharedBase {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Long getValue() {
        return 0L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyContent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1450860306;
    }

    @Override
    public final String toString() {
        return "EmptyContent";
    }
}
