/*
 * ProtoBaseMessage subclass implementing MessageView that only passes its source to the base
 * constructor.
 */
package unnamed;

public final class ReadOnlyMessageWrapper extends ProtoBaseMessage implements MessageView
{
    public ReadOnlyMessageWrapper(final com.google.protobuf.r source) {
        super(source);
    }
}
