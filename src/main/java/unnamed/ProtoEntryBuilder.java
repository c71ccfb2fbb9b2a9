/*
 * Passes its protobuf argument unchanged to ProtoBaseMessage and adds MessageMarker.
 */
package unnamed;

public final class ProtoEntryBuilder extends ProtoBaseMessage implements MessageMarker
{
    public ProtoEntryBuilder(final com.google.protobuf.r r) {
        super(r);
    }
}
