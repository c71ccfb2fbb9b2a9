/*
 * Wraps a protobuf message by passing it to MessageBuilder, and tags the result as a Contract.
 */
package unnamed;

public final class ProtoMessageWrapper5 extends MessageBuilder implements Contract {
    public ProtoMessageWrapper5(com.google.protobuf.r message) {
        super(message);
    }
}
