/*
 * Serializes byte arrays element by element for kotlinx.serialization. Encoding emits each byte as
 * its own element at its index. Decoding copies an existing array into a growable
 * ByteArrayBuilder, and each appended byte goes at the builder's position. A single shared
 * INSTANCE is created when the class loads.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ByteArraySerializer extends PrimitiveArraySerializer {
   public static final ByteArraySerializer INSTANCE;

   @Override
   public int sizeOf(Object array) {
      byte[] bytes = (byte[])array;
      bytes.getClass();
      return bytes.length;
   }

   @Override
   public void appendElement(ElementDecoder decoder, int index, Object builderObject) {
      ByteArrayBuilder builder = (ByteArrayBuilder) builderObject;
      builder.getClass();
      byte value = decoder.decodeByteElement(this.descriptor, index);
      BaseArrayBuilder.ensureRoom(builder);
      // ensureRoom runs first so the buffer has a free slot at position before the post-increment
      // write.
      builder.buffer[builder.position++] = value;
   }

   @Override
   public Object toBuilder(Object array) {
      byte[] bytes = (byte[])array;
      bytes.getClass();
      ByteArrayBuilder builder = new ByteArrayBuilder();
      builder.buffer = bytes;
      // The builder starts full, holding the existing bytes as content, and then requests capacity
      // for 10.
      builder.position = bytes.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public Object emptyValue() {
      return new byte[0];
   }

   @Override
   public void writeValues(ElementWriter writer, Object array, int size) {
      byte[] bytes = (byte[])array;
      writer.getClass();
      bytes.getClass();

      // Only the first size bytes are written, so size must not exceed the array length.
      for(int index = 0; index < size; ++index) {
         byte value = bytes[index];
         ElementEncoder encoder = (ElementEncoder) writer;
         SerialDescriptor serialDescriptor = this.descriptor;
         serialDescriptor.getClass();
         encoder.beginElement(serialDescriptor, index);
         encoder.encodeByte(value);
      }

   }

   public ByteArraySerializer(KSerializer primitiveSerializer) {
      super(primitiveSerializer);
   }

   static {
      Defaults.INSTANCE.getClass();
      INSTANCE = new ByteArraySerializer(EmptyRegistry.INSTANCE);
   }
}
