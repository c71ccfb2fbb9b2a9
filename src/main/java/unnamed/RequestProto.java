/*
 * Builder type that also implements Contract and passes its message straight to MessageBuilder.
 */
package unnamed;

public final class RequestProto extends MessageBuilder implements Contract
{
    public RequestProto(final com.google.protobuf.r message) {
        super(message);
    }
}
