/*
 * MessageBuilder subclass implementing ProtoMessageOrBuilder; the constructor passes the message
 * to super.
 */
package unnamed;

public final class ProtoMessageImpl extends MessageBuilder implements ProtoMessageOrBuilder {
    public ProtoMessageImpl(com.google.protobuf.r message) {
        super(message);
    }
}
