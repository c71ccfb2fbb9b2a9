package unnamed;

/**
 * A MessageBuilder over a given protobuf message that adds only the Contract type.
 */
public final class ProtoMessageOne extends MessageBuilder implements Contract {
    public ProtoMessageOne(com.google.protobuf.r message) {
        super(message);
    }
}
