/*
 * Another final ProtoBaseMessage subtype tagged with MessageMarker that only forwards its
 * argument.
 */
package unnamed;

public final class ProtoMessageRecordC extends ProtoBaseMessage implements MessageMarker {
    public ProtoMessageRecordC(com.google.protobuf.r plan) {
        super(plan);
    }
}
