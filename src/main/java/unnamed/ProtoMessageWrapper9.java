/*
 * MessageBuilder over the given message, also typed as a ProtoMessageAccessor.
 */
package unnamed;

public final class ProtoMessageWrapper9 extends MessageBuilder implements ProtoMessageAccessor {

    public ProtoMessageWrapper9(com.google.protobuf.r message) {
        super(message);
    }
}
