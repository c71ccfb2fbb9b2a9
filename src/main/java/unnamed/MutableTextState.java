/*
 * Serializable mutable box whose toString shows its value, giving "null" while unset.
 */
package unnamed;

import java.io.Serializable;

public final class MutableTextState implements Serializable {
    public Object value;

    public MutableTextState() {}

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    public MutableTextState(int ignored) {}
}
