/*
 * Hands its instance to the MessageBuilder constructor and implements Contract.
 */
package unnamed;

public final class ProtoMessageAdapter2 extends MessageBuilder implements Contract {
    public ProtoMessageAdapter2(com.google.protobuf.r instance) {
        super(instance);
    }
}
