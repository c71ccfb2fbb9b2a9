/*
 * Read-only Map base whose key set, value list and entry set are built on first use over the
 * keysAndValues array and entryCount of an ArrayImmutableMap, then cached in transient fields.
 * Lookups go through the abstract get, and every mutator throws UnsupportedOperationException.
 * equals, hashCode and toString all work from the cached entry set, and serialization substitutes
 * a MapSerializedForm for the map itself.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractImmutableMap implements Map, Serializable {
  /**
   * Lazily filled views, transient so they are never written out and are rebuilt on demand.
   */
  public transient ImmutableMapEntrySet entrySetCache;
  public transient ImmutableMapKeySet keySetCache;
  public transient KeysOrValuesList valuesCache;

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean containsKey(@NullableDecl Object key) {
    // A null from get counts as absent, so a key whose lookup yields null reports false.
    return get(key) != null;
  }

  @Override
  public boolean containsValue(@NullableDecl Object value) {
    // Shares valuesCache with values(); whichever runs first builds the view at offset 1 over the
    // shared array, and the other reuses it.
    BaseImmutableCollection v = valuesCache;
    if (v == null) {
      // The cast means this and the other lazy builders work only when the concrete class is
      // ArrayImmutableMap.
      ArrayImmutableMap immut = (ArrayImmutableMap) this;
      v = valuesCache = new KeysOrValuesList(immut.keysAndValues, 1, immut.entryCount);
    }
    return v.contains(value);
  }

  @Override
  public final BaseImmutableSet entrySet() {
    ImmutableMapEntrySet result = entrySetCache;
    if (result == null) {
      ArrayImmutableMap immut = (ArrayImmutableMap) this;
      entrySetCache = result = new ImmutableMapEntrySet(immut, immut.keysAndValues, immut.entryCount);
    }
    return result;
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof Map) {
      Map<?, ?> that = (Map<?, ?>) object;
      // Equality is by entry set, so this map equals any Map holding the same key/value pairs,
      // whatever its class.
      return this.entrySet().equals(that.entrySet());
    }
    return false;
  }

  @Override
  @NullableDecl
  public abstract Object get(@NullableDecl Object key);

  @Override
  public final Object getOrDefault(Object key, Object defaultValue) {
    Object result = get(key);

    // As in containsKey, a null result from get is treated as missing and replaced by
    // defaultValue.
    if (result != null) {
      return result;
    } else {
      return defaultValue;
    }
  }

  @Override
  public final int hashCode() {
    return SetUtils.hashCodeOf(entrySet());
  }

  @Override
  public final boolean isEmpty() {
    return ((ArrayImmutableMap) this).size() == 0;
  }

  @Override
  public final Set keySet() {
    ImmutableMapKeySet r = keySetCache;
    if (r == null) {
      ArrayImmutableMap immut = (ArrayImmutableMap) this;
      // Offset 0 selects the keys from the shared array; values() uses offset 1 with the same
      // entryCount.
      KeysOrValuesList keys =
          new KeysOrValuesList(immut.keysAndValues, 0, immut.entryCount);

      keySetCache = r = new ImmutableMapKeySet(immut, keys);
    }
    return r;
  }

  @Override
  public final Object put(Object k, Object v) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void putAll(Map map) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object remove(@NullableDecl Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final String toString() {
    int size = ((ArrayImmutableMap) this).entryCount;
    ArgumentChecks.checkNonNegative(size, "size");
    // The capacity guess is 8 chars per entry, computed as a long and capped at 2^30 so it cannot
    // overflow an int; e.g. 5 entries reserve 40 chars.
    StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
    builder.append('{');

    boolean first = true;

    ArrayBackedIterator entries = (ArrayBackedIterator) ((ImmutableMapEntrySet) entrySet()).unmodifiableIterator();
    while (entries.hasNext()) {
      Map.Entry obj = (Map.Entry) entries.next();
      // first suppresses the separator before the first entry, giving e.g. {a=1, b=2}.
      if (!first) {
        builder.append(", ");
      }
      first = false;
      builder.append(obj.getKey()).append('=').append(obj.getValue());
    }
    builder.append('}');
    return builder.toString();
  }

  @Override
  public final Collection values() {
    KeysOrValuesList v = valuesCache;
    if (v == null) {
      ArrayImmutableMap immut = (ArrayImmutableMap) this;
      return valuesCache =
          new KeysOrValuesList(immut.keysAndValues, 1, immut.entryCount);
    }
    return v;
  }

  public Object writeReplace() {
    // Serialization writes a MapSerializedForm in place of this object.
    return new MapSerializedForm(this);
  }
}
