/*
 * Holds an insertion-ordered map of entries and a key set; DEFAULT is built from the shared KeySet
 * and ValueCollection instances.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public final class CacheRegistry {
  public static final CacheRegistry DEFAULT = new CacheRegistry(KeySet.INSTANCE, Objects.requireNonNull(ValueCollection.INSTANCE));
  public final LinkedHashMap entries;
  public final Set keySet;

  public CacheRegistry(KeySet keyset, ValueCollection values) {
    this.keySet = keyset;
    entries = new LinkedHashMap();
  }
}
