/*
 * A Communicator that adds nothing to ProtoMessageBuilder beyond forwarding the message data.
 */
package unnamed;

public final class DerivedProtoMessage extends ProtoMessageBuilder implements Communicator {
    public DerivedProtoMessage(com.google.protobuf.r data) {
        super(data);
    }
}
