/*
 * Builder that passes its protobuf argument directly to MessageBuilder and otherwise only marks
 * itself as a Contract.
 */
package unnamed;

public final class ProtoMessageB extends MessageBuilder implements Contract {
    public ProtoMessageB(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
