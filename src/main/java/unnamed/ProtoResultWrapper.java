/*
 * Passes a protobuf message to the MessageBuilder superclass as a Contract, with no behaviour of
 * its own.
 */
package unnamed;

public final class ProtoResultWrapper extends MessageBuilder implements Contract {

    public ProtoResultWrapper(com.google.protobuf.r message) {
        super(message);
    }

}
