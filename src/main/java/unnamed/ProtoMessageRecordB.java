/*
 * Final ProtoBaseMessage subtype tagged with MessageMarker that passes its argument to the
 * superclass.
 */
package unnamed;

public final class ProtoMessageRecordB extends ProtoBaseMessage implements MessageMarker {
    public ProtoMessageRecordB(com.google.protobuf.r plan) {
        super(plan);
    }
}
