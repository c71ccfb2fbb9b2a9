/*
 * A Communicator that only hands its message data to ProtoMessageBuilder, with no added behaviour.
 */
package unnamed;

public final class LiteProtoMessage extends ProtoMessageBuilder implements Communicator {
    public LiteProtoMessage(com.google.protobuf.r data) {
        super(data);
    }
}
