/*
 * Builder type that passes its constructor argument to MessageBuilder and takes on the Contract
 * interface.
 */
package unnamed;

public final class ProtoListMessage extends MessageBuilder implements Contract {
    public ProtoListMessage(com.google.protobuf.r r) {
        super(r);
    }
}
