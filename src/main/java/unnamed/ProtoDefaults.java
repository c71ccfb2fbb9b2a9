/*
 * Holds a shared default descriptor that pairs an empty string with an int64 zero.
 */
package unnamed;

public abstract class ProtoDefaults {
  public static final FieldDescriptor2 DEFAULT_VALUE =
      new FieldDescriptor2(ScalarType.STRING, "", ScalarType.INT64, 0L);
}
