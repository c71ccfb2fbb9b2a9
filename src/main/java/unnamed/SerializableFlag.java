/*
 * Serializable mutable boolean box whose toString prints true or false; both constructors leave
 * value false.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableFlag implements Serializable {
    public boolean value;

    public SerializableFlag() {
    }

    public SerializableFlag(int i) {
    }

    @Override
    public final String toString() {
        Boolean bool;
        if (value) {
            bool = Boolean.TRUE;
        } else {
            bool = Boolean.FALSE;
        }
        return String.valueOf(bool);
    }
}
