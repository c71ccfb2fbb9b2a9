/*
 * MessageBuilder subclass marked ProtoMarker, passing its argument to MessageBuilder.
 */
package unnamed;

public final class ProtoWrapperOne extends MessageBuilder implements ProtoMarker
{
    public ProtoWrapperOne(final com.google.protobuf.r original) {
        super(original);
    }
}
