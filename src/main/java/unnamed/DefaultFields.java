/*
 * Holds one shared FieldDescriptor2 made of two STRING types, each paired with an empty string.
 */
package unnamed;

public abstract class DefaultFields {
    public static final FieldDescriptor2 EMPTY_STRING_INFO = new FieldDescriptor2(
            ScalarType.STRING, "", ScalarType.STRING, "");
}
