package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the untyped object adapter when the requested raw type is {@code Object}.
 */
public final class ObjectAdapterFactory implements TypeAdapterFactory {
  public final int mode;

  public ObjectAdapterFactory(int mode) {
    this.mode = mode;
  }

  @Override
  public final TypeAdapter create(AnalyticsTracker tracker, TypeToken token) {
    // Raw types are compared by identity, so every type other than Object itself gets null.
    if (token.getRawType() != Object.class) {
      return null;
    }

    return new UntypedObjectAdapter(tracker, mode);
  }
}
