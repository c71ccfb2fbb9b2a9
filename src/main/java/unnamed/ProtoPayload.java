/*
 * A MessageBuilder over a protobuf message, also typed as Contract.
 */
package unnamed;

public final class ProtoPayload extends MessageBuilder implements Contract {
    public ProtoPayload(com.google.protobuf.r message) {
        super(message);
    }
}
