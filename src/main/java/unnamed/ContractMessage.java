/*
 * Passes the given message straight to the superclass constructor unchanged.
 */
package unnamed;

public final class ContractMessage extends MessageBuilder implements Contract {
    public ContractMessage(com.google.protobuf.r message) {
        super(message);
    }
}
