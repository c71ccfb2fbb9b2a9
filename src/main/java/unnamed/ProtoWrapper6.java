/*
 * Message builder that hands the given protobuf message to MessageBuilder.
 */
package unnamed;

public final class ProtoWrapper6 extends MessageBuilder implements MessageBuilderContract {
    public ProtoWrapper6(com.google.protobuf.r message) {
        super(message);
    }
}
