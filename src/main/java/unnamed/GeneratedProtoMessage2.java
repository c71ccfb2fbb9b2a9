/*
 * Forwards its single constructor argument to MessageBuilder and adds MessageMarker2.
 */
package unnamed;

public final class GeneratedProtoMessage2 extends MessageBuilder implements MessageMarker2 {
    public GeneratedProtoMessage2(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
