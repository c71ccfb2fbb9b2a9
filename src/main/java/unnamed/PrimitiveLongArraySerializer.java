/*
 * Serializer for long arrays, built on a shared primitive-array base. It encodes each element
 * through the encoder and decodes elements one at a time into a growable LongArrayBuffer. It can
 * also wrap an existing array in such a buffer so that new elements are appended to it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PrimitiveLongArraySerializer extends PrimitiveArrayBase {
    /**
     * A single shared instance, built in the static block around the long element serializer.
     */
    public static final PrimitiveLongArraySerializer INSTANCE;

    static {
        LongCompanion.INSTANCE.getClass();
        INSTANCE = new PrimitiveLongArraySerializer(LongElementSerializer.INSTANCE);
    }

    public PrimitiveLongArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int collectionSize(Object object) {
        long[] jArr = (long[]) object;
        return jArr.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index,
            Object builder) {
        LongArrayBuffer longBuilder = (LongArrayBuffer)builder;
        long value = decoder.decodeLongElement(descriptor, index);
        PrimitiveBuilders.ensureSpaceForOne(longBuilder);
        // Room for one more element is ensured first, so position never indexes past values;
        // position counts the elements held.
        longBuilder.values[longBuilder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object object) {
        long[] jArr = (long[]) object;
        LongArrayBuffer longBuilder = new LongArrayBuffer();
        longBuilder.values = jArr;
        // Position starts at the array's length, so decoded elements are appended after the
        // existing ones.
        longBuilder.position = jArr.length;
        longBuilder.ensureCapacity(10);
        return longBuilder;
    }

    @Override
    public final Object empty() {
        return new long[0];
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object content, int size) {
        long[] jArr = (long[]) content;
        // Writes only the first size elements, which may be fewer than the array holds.
        for (int index = 0; index < size; index++) {
            ((StreamElementEncoder)encoder).encodeLongElement(descriptor, index, jArr[index]);
        }
    }
}
