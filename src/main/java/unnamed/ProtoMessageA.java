/*
 * Builder that hands its protobuf argument straight to MessageBuilder and adds only the Contract
 * marker.
 */
package unnamed;

public final class ProtoMessageA extends MessageBuilder implements Contract {
    public ProtoMessageA(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
