/*
 * Holds one shared FieldDescriptor2 built from the INT32 and UINT32 scalar types.
 */
package unnamed;

public abstract class IntFieldDescriptors {
    public static final FieldDescriptor2 int32Pair = new FieldDescriptor2(ScalarType.INT32, 0, ScalarType.UINT32, 0);
}
