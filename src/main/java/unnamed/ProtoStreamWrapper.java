/*
 * Wraps a protobuf message in a MessageBuilder typed as Contract and adds nothing else.
 */
package unnamed;

public final class ProtoStreamWrapper extends MessageBuilder implements Contract {
    public ProtoStreamWrapper(com.google.protobuf.r stream) {
        super(stream);
    }
}
