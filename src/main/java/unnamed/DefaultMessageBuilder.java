/*
 * Passes a protobuf message to MessageBuilder and adds the MessageBuilderApi type, with no members
 * of its own.
 */
package unnamed;

public final class DefaultMessageBuilder extends MessageBuilder implements MessageBuilderApi {
    public DefaultMessageBuilder(com.google.protobuf.r message) {
        super(message);
    }
}
