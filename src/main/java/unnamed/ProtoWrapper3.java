/*
 * Subclass of com.google.protobuf.p whose only constructor passes its message to super.
 */
package unnamed;

public final class ProtoWrapper3 extends com.google.protobuf.p {
    public ProtoWrapper3(com.google.protobuf.r message) {
        super(message);
    }
}
