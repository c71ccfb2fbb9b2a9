/*
 * Wraps a protobuf message in a MessageBuilder typed as Contract and adds nothing else.
 */
package unnamed;

public final class ProtoMessageWrapper extends MessageBuilder implements Contract {
    public ProtoMessageWrapper(com.google.protobuf.r message) {
        super(message);
    }
}
