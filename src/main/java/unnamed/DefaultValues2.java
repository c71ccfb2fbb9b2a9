/*
 * Holds one shared descriptor that pairs the string type with an empty string twice, built once
 * when the class loads.
 */
package unnamed;

public abstract class DefaultValues2 {
    public static final FieldDescriptor2 defaultValue;

    static {
        FieldType stringType = ScalarFieldType.STRING;
        defaultValue = new FieldDescriptor2(stringType, "", stringType, "");
    }
}
