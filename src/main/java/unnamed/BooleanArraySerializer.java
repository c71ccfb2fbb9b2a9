/*
 * Serializes boolean arrays element by element. writeContent encodes the first i values, each
 * under its element index. Decoding goes through a BooleanArrayBuilder: toBuilder seeds it with an
 * existing array, and append adds one decoded boolean at a time. empty supplies the zero-length
 * array and size reports the array length, both for the ArraySerializer base.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class BooleanArraySerializer extends ArraySerializer {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanSerializer.INSTANCE);

    public BooleanArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public void append(ElementDecoder decoder, int i, Object obj) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) obj;
        builder.getClass();
        boolean decodeBooleanElement = decoder.decodeBooleanElement(this.descriptor, i);
        // checkBuilder runs before the write; position is then post-incremented so each append
        // fills the next free slot.
        ArrayUtils.checkBuilder(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = decodeBooleanElement;
    }

    @Override
    public Object toBuilder(Object obj) {
        boolean[] content = (boolean[]) obj;
        content.getClass();
        BooleanArrayBuilder builder = new BooleanArrayBuilder();
        builder.buffer = content;
        // Position starts at the adopted array's length, so decoded values follow the existing
        // ones; a 3-element array gets its next value at index 3.
        builder.position = content.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public Object empty() {
        return new boolean[0];
    }

    @Override
    public void writeContent(ElementWriter elementWriter, Object obj, int i) {
        boolean[] content = (boolean[]) obj;
        elementWriter.getClass();
        content.getClass();
        for (int i2 = 0; i2 < i; i2++) {
            boolean value = content[i2];
            StreamWriter streamWriter = (StreamWriter) elementWriter;
            streamWriter.selectElement(this.descriptor, i2);
            streamWriter.encodeBoolean(value);
        }
    }

    @Override
    public int size(Object obj) {
        boolean[] zArr = (boolean[]) obj;
        zArr.getClass();
        return zArr.length;
    }
}
