/*
 * Subclass that passes a protobuf message straight to its parent constructor and adds no members.
 */
package unnamed;

public final class ProtoMessageBuilder2 extends com.google.protobuf.p {
    public ProtoMessageBuilder2(com.google.protobuf.r message) {
        super(message);
    }
}
