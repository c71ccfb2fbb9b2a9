/*
 * Passes a protobuf message to MessageBuilder and adds only the MessageMarker type.
 */
package unnamed;

public final class ProtoBaseDelegate2 extends MessageBuilder implements MessageMarker {
    public ProtoBaseDelegate2(com.google.protobuf.r message) {
        super(message);
    }
}
