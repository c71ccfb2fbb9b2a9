package unnamed;

/**
 * Adds no behaviour to ProtoBaseMessage; it only gives the wrapped response the MessageMarker
 * type.
 */
public final class ProtoResponseMessage extends ProtoBaseMessage implements MessageMarker {

    public ProtoResponseMessage(com.google.protobuf.r response) {
        super(response);
    }
}
