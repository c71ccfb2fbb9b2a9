package unnamed;

/**
 * Adds no behaviour. Everything comes from ProtoBaseMessage.
 */
public final class ProtoMessageBuilder extends ProtoBaseMessage implements MessageMarker
{
    public ProtoMessageBuilder(final com.google.protobuf.r r) {
        super(r);
    }
}
