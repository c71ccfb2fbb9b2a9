package unnamed;

/**
 * Adds nothing to MessageBuilder beyond declaring the ProtoMessage type.
 */
public final class ProtoWrapper4 extends MessageBuilder implements ProtoMessage {
    public ProtoWrapper4(com.google.protobuf.r message) {
        super(message);
    }
}
