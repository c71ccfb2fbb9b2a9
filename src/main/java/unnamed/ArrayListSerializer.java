package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer for {@code ArrayList} values whose elements use the given serializer.
 */
public final class ArrayListSerializer extends AbstractListSerializer {

    public final ListDescriptor descriptor;

    public ArrayListSerializer(KSerializer elementSerializer) {
        super(elementSerializer);
        // The descriptor is built once from the element serializer's descriptor. requireNonNull
        // makes a null descriptor fail at construction rather than on first use.
        this.descriptor = new ListDescriptor(
                Objects.requireNonNull(elementSerializer.getDescriptor()));
    }

    @Override
    public final Object createBuilder() {
        // Each decode starts from a fresh, empty ArrayList.
        return new ArrayList();
    }

    /**
     * @param builder the ArrayList being built
     * @return the list's current size
     */
    @Override
    public final int builderSize(Object builder) {
        ((ArrayList) builder).getClass();
        return ((ArrayList) builder).size();
    }

    /**
     * @param collection the collection being serialized
     * @return the collection's iterator
     */
    @Override
    public final Iterator builderIterator(Object collection) {
        ((Collection) collection).getClass();
        return ((Collection) collection).iterator();
    }

    /**
     * @param collection the source Collection being serialized
     * @return the collection's size
     */
    @Override
    public final int valueSize(Object collection) {
        ((Collection) collection).getClass();
        return ((Collection) collection).size();
    }

    @Override
    public final Object toBuilder(Object collection) {
        throw null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toResult(Object builder) {
        ((ArrayList) builder).getClass();
        // The builder itself is returned, not a copy, so any later change to the builder shows in
        // the result.
        return (ArrayList) builder;
    }

    /**
     * @param builder target ArrayList
     * @param index insertion index
     * @param element element value
     */
    @Override
    public final void insertElement(Object builder, int index, Object element) {
        ((ArrayList) builder).getClass();
        ((ArrayList) builder).add(index, element);
    }
}
