/*
 * A MessageBuilder over a protobuf message, marked with UpdateMarker, that adds no behaviour of
 * its own.
 */
package unnamed;

public final class ProtoUpdate
        extends MessageBuilder
        implements UpdateMarker
{
    public ProtoUpdate(com.google.protobuf.r message)
    {
        super(message);
    }
}
