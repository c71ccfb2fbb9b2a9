package unnamed;

public abstract class EmptyPairHolder {
    /**
     * Pairs ScalarType.STRING and ScalarType.INT64 with their default values in one shared
     * descriptor.
     */
    public static final FieldDescriptor2 EMPTY = new FieldDescriptor2(ScalarType.STRING, "", ScalarType.INT64, 0L);
}
