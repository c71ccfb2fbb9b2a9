/*
 * A ProtoBaseMessage tagged with MessageMarker; its constructor only forwards to super.
 */
package unnamed;

public final class ProtoMarkedMessage extends ProtoBaseMessage implements MessageMarker
{
    public ProtoMarkedMessage(final com.google.protobuf.r r) {
        super(r);
    }
}
