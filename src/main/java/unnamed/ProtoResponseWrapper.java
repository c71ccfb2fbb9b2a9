/*
 * Adds no behaviour of its own; it passes the message to the MessageBuilder constructor.
 */
package unnamed;

public final class ProtoResponseWrapper extends MessageBuilder implements Contract {
    public ProtoResponseWrapper(com.google.protobuf.r r) {
        super(r);
    }
}
