package unnamed;

/**
 * Adds no behaviour to ProtoBaseMessage; it only gives the wrapped message the MessageMarker type.
 */
public final class ProtoEventMessage extends ProtoBaseMessage implements MessageMarker {

    public ProtoEventMessage(com.google.protobuf.r message) {
        super(message);
    }
}
