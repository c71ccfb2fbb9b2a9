/*
 * Each instance adds itself to a static HashSet when constructed, so every instance stays
 * reachable for as long as the class is loaded.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances = new HashSet();

    public InstanceRegistry() {
        instances.add(this);
    }
}
