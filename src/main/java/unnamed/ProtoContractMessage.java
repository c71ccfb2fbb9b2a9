/*
 * Wraps a protobuf message through MessageBuilder and marks it as a Contract.
 */
package unnamed;

public final class ProtoContractMessage extends MessageBuilder implements Contract {
    public ProtoContractMessage(com.google.protobuf.r message) {
        super(message);
    }
}
