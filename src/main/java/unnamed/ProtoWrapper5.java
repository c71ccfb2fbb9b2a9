/*
 * MessageBuilder subtype, also ProtoReadable, built straight from a com.google.protobuf.r message.
 */
package unnamed;

public final class ProtoWrapper5 extends MessageBuilder implements ProtoReadable {
    public ProtoWrapper5(com.google.protobuf.r protoMessage) {
        super(protoMessage);
    }
}
