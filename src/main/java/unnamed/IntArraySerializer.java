/*
 * Serializer for int arrays that extends ArraySerializerBase and uses IntSerializer for the
 * elements. Decoding appends each element to an IntArrayBuilder, and encoding writes the first
 * size ints through the writer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer extends ArraySerializerBase {
	public static final IntArraySerializer INSTANCE;

	static {
		IntCompanion.Companion.getClass();
		INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);
	}

	@Override
	public final int getSize(Object objArg) {
		int[] array = (int[]) objArg;
		array.getClass();
		return array.length;
	}

	@Override
	public final void writeElement(ElementDecoder decoder, int index, Object builderArg) {
		IntArrayBuilder builder = (IntArrayBuilder) builderArg;
		builder.getClass();
		// Reserve runs before the store so that position is a valid slot, and position moves
		// forward only after the write.
		int value = decoder.decodeInt(this.descriptor, index);
		PrimitiveBuilder.reserve(builder);
		builder.buffer[builder.position++] = value;
	}

	@Override
	public final Object toBuilder(Object arrayArg) {
		int[] array = (int[]) arrayArg;
		array.getClass();
		IntArrayBuilder builder = new IntArrayBuilder();
		// The builder takes over the given array rather than copying it, and position starts at
		// its length, so decoded elements are appended after the existing ones.
		builder.buffer = array;
		builder.position = array.length;
		builder.ensureCapacity(10);
		return builder;
	}

	@Override
	public final Object newEmptyBuilder() {
		return new int[0];
	}

	@Override
	public final void writeContent(ElementWriter writer, Object arrayArg, int size) {
		int[] array = (int[]) arrayArg;
		writer.getClass();
		array.getClass();
		int index = 0;
		// Reads array[index] for every index below size, so a size larger than the array's length
		// throws ArrayIndexOutOfBoundsException, and a writer that is not a StreamingWriter fails
		// the cast.
		while(index < size) {
			((StreamingWriter)writer).writeInt(index, array[index], this.descriptor);
			++index;
		}
	}

	public IntArraySerializer(KSerializer serializer) {
		super(serializer);
	}
}
