package unnamed;

/**
 * Adds no members; all building comes from MessageBuilder.
 */
public final class ProtoMessageBuilder extends MessageBuilder implements Contract {
    public ProtoMessageBuilder(com.google.protobuf.r messageObject) {
        super(messageObject);
    }
}
