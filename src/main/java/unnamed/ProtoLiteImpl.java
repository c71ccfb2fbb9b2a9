/*
 * MessageBuilder subclass that also implements Contract and passes the message to super.
 */
package unnamed;

public final class ProtoLiteImpl extends MessageBuilder implements Contract {
    public ProtoLiteImpl(com.google.protobuf.r message) {
        super(message);
    }
}
