/*
 * Deserializing an instance yields RandomGenerator.DEFAULT, because Java serialization substitutes
 * whatever readResolve returns.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    private final Object readResolve() {
        return RandomGenerator.DEFAULT;
    }
}
