/*
 * A MessageBuilder over a protobuf message, marked with Contract, that adds no behaviour of its
 * own.
 */
package unnamed;

public final class ProtoResponse
        extends MessageBuilder
        implements Contract
{
    public ProtoResponse(com.google.protobuf.r message)
    {
        super(message);
    }
}
