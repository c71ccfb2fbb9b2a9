/*
 * Builds one shared FieldDescriptor2 from the STRING scalar type and empty strings, once at class
 * load.
 */
package unnamed;

public abstract class EmptyStringValues {

    public static final FieldDescriptor2 EMPTY;

    static {
        ScalarType scalarType = ScalarTypes.STRING;
        EMPTY = new FieldDescriptor2(scalarType, "", scalarType, "");
    }
}
