/*
 * Contract for messages that write to a ProtoOutput, report their serialized size, and supply
 * builders.
 */
package unnamed;

import java.io.IOException;

public interface SerializableMessage
        extends Contract {

    void writeTo(final ProtoOutput protoOutput) throws IOException;

    MessageBuilder newBuilderForType();

    MessageBuilder toBuilder();

    int getSerializedSize();
}
