/*
 * Adds no behaviour and passes a protobuf message to the base class constructor.
 */
package unnamed;

public final class ProtoMessageWrapper8 extends ProtoBaseMessage implements ProtoMessageView {

    public ProtoMessageWrapper8(com.google.protobuf.r protoMessage) {
        super(protoMessage);
    }
}
