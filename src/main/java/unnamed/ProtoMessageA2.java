/*
 * Thin subclass that passes a protobuf message to MessageBuilder and is marked a Contract.
 */
package unnamed;

public final class ProtoMessageA2 extends MessageBuilder implements Contract {
    public ProtoMessageA2(com.google.protobuf.r message) {
        super(message);
    }
}
