/*
 * Wraps a protobuf message in a MessageBuilder that is also a Contract.
 */
package unnamed;

public final class ProtoEnvelope extends MessageBuilder implements Contract {
    public ProtoEnvelope(com.google.protobuf.r message) {
        super(message);
    }
}
