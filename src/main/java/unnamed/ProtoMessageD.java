/*
 * Thin subclass that passes a protobuf message to MessageBuilder and is marked a Contract.
 */
package unnamed;

public final class ProtoMessageD extends MessageBuilder implements Contract {
    public ProtoMessageD(com.google.protobuf.r message) {
        super(message);
    }
}
