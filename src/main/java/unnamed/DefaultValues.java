/*
 * Holds one shared field descriptor built with ScalarType.STRING for both types.
 */
package unnamed;

public abstract class DefaultValues {
    public static final FieldDescriptor2 DEFAULT_STRING_PARAM = new FieldDescriptor2(ScalarType.STRING, "", ScalarType.STRING, "");
}
