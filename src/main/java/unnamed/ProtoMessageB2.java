/*
 * Thin subclass that passes a protobuf message to MessageBuilder and is marked a Contract.
 */
package unnamed;

public final class ProtoMessageB2 extends MessageBuilder implements Contract {
    public ProtoMessageB2(com.google.protobuf.r message) {
        super(message);
    }
}
