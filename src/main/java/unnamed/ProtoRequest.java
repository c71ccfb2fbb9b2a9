/*
 * A MessageBuilder over a protobuf message, marked with Contract, that adds no behaviour of its
 * own.
 */
package unnamed;

public final class ProtoRequest
        extends MessageBuilder
        implements Contract
{
    public ProtoRequest(com.google.protobuf.r message)
    {
        super(message);
    }
}
