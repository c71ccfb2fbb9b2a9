/*
 * MessageBuilder subclass marked Contract, passing its argument to MessageBuilder.
 */
package unnamed;

public final class ProtoWrapperTwo extends MessageBuilder implements Contract
{
    public ProtoWrapperTwo(final com.google.protobuf.r original) {
        super(original);
    }
}
