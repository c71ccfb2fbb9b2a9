package unnamed;

/** Attaches the value to the request as a tag keyed by {@link #type}. */
public final class TypeWriter extends CoroutineViewUtils {
    public final Class type;

    public TypeWriter(Class type) {
        this.type = type;
    }

    @Override
    public final void writeValue(FieldWriter fieldWriter, Object obj) {
        Class type = this.type;
        fieldWriter.builder.tag(type, obj);
    }
}
