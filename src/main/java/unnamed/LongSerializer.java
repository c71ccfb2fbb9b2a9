/*
 * Singleton kotlinx serializer for Long, described as primitive kind LONG under the name
 * kotlin.Long. It reads values as long and writes any Number through its long value.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LongSerializer implements KSerializer {
   public static final LongSerializer INSTANCE;
   public static final PrimitiveDescriptor descriptor;

   static {
      LongSerializer instance = new LongSerializer();
      INSTANCE = instance;
      descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeLong();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Any Number is accepted and converted, e.g. an Integer 5 is written as 5L. Fractional
      // values are truncated by longValue.
      encoder.encodeLong(((Number) value).longValue());
   }
}
