package unnamed;

/**
 * Wraps the protobuf message it receives in a MessageBuilder and marks the result as a Contract.
 */
public final class ProtoMessageTwo extends MessageBuilder implements Contract {
    public ProtoMessageTwo(com.google.protobuf.r message) {
        super(message);
    }
}
