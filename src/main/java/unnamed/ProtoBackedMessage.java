/*
 * MessageBuilder subclass that also implements Contract; it passes its constructor argument to
 * MessageBuilder unchanged and adds no members.
 */
package unnamed;

public final class ProtoBackedMessage extends MessageBuilder implements Contract {
    public ProtoBackedMessage(com.google.protobuf.r instance) {
        super(instance);
    }
}
