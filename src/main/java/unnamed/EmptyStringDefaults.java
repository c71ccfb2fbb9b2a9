package unnamed;

/**
 * One shared descriptor instance that all callers reuse.
 */
public abstract class EmptyStringDefaults {

    /** String key and string value, both defaulting to an empty string. */
    public static final FieldDescriptor2 emptyString =
        new FieldDescriptor2(ScalarType.STRING, "", ScalarType.STRING, "");
}
