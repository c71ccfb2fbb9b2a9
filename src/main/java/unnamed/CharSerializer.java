/*
 * Kotlin serialization serializer for boxed Character values, writing and reading each one as a
 * single char through the encoder and decoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    /**
     * The serial name "kotlin.Char" identifies the type, and this shared descriptor is what
     * getDescriptor returns.
     */
    public static final f05 descriptor = new f05("kotlin.Char", d05.j);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        encoder.encodeChar(((Character) obj).charValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Character.valueOf(decoder.decodeChar());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
