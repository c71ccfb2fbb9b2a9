/*
 * A MessageMarker subtype of ProtoBaseMessage whose constructor only forwards its protobuf
 * argument.
 */
package unnamed;

public final class ProtoRecordBuilder extends ProtoBaseMessage implements MessageMarker
{
    public ProtoRecordBuilder(final com.google.protobuf.r r) {
        super(r);
    }
}
