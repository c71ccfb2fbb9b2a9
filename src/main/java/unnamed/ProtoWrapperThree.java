/*
 * MessageBuilder subclass marked Contract, passing its argument to MessageBuilder.
 */
package unnamed;

public final class ProtoWrapperThree extends MessageBuilder implements Contract
{
    public ProtoWrapperThree(final com.google.protobuf.r original) {
        super(original);
    }
}
