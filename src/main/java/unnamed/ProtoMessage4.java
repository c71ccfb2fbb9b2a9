/*
 * Passes a protobuf message to the base class and adds the marker interface.
 */
package unnamed;

public final class ProtoMessage4 extends ProtoBaseMessage implements ProtoMarker
{
    public ProtoMessage4(com.google.protobuf.r message)
    {
        super(message);
    }
}
