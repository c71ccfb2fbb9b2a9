/*
 * Wraps the given message in MessageBuilder and exposes it as Contract.
 */
package unnamed;

public final class ProtoMessageThree extends MessageBuilder implements Contract {
    public ProtoMessageThree(com.google.protobuf.r message) {
        super(message);
    }
}
