/*
 * Wraps the given message in MessageBuilder and exposes it as Contract.
 */
package unnamed;

public final class ProtoMessageOne2 extends MessageBuilder implements Contract {
    public ProtoMessageOne2(com.google.protobuf.r message) {
        super(message);
    }
}
