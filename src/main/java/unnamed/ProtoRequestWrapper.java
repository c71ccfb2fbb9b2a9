/*
 * Adds no behaviour of its own; it passes the message to the MessageBuilder constructor.
 */
package unnamed;

public final class ProtoRequestWrapper extends MessageBuilder implements Contract {
    public ProtoRequestWrapper(com.google.protobuf.r r) {
        super(r);
    }
}
