/*
 * Wraps a protobuf message through the MessageBuilder base and adds no members of its own.
 */
package unnamed;

public final class ProtobufMessage
        extends MessageBuilder implements Contract
{

    public ProtobufMessage(
            com.google.protobuf.r message)
    {
        super(message);
    }
}
