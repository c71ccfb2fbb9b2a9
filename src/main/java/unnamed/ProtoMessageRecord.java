/*
 * Final ProtoBaseMessage subtype, marked with ProtoMarker, that passes its constructor argument to
 * the superclass.
 */
package unnamed;

public final class ProtoMessageRecord extends ProtoBaseMessage implements ProtoMarker {
    public ProtoMessageRecord(com.google.protobuf.r plan) {
        super(plan);
    }
}
