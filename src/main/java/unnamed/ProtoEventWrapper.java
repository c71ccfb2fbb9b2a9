/*
 * Wraps a protobuf message in a MessageBuilder typed as Contract and adds nothing else.
 */
package unnamed;

public final class ProtoEventWrapper extends MessageBuilder implements Contract {
    public ProtoEventWrapper(com.google.protobuf.r event) {
        super(event);
    }
}
