/*
 * Passes its argument straight to MessageBuilder and adds the Contract interface, with no
 * behaviour of its own.
 */
package unnamed;

public final class ProtoBackedMessage2 extends MessageBuilder implements Contract {
    public ProtoBackedMessage2(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
