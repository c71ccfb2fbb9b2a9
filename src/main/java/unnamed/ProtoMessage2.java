/*
 * Passes its default instance to MessageBuilder and adds the ProtoMessageMarker interface.
 */
package unnamed;

public final class ProtoMessage2 extends MessageBuilder implements ProtoMessageMarker {
    public ProtoMessage2(com.google.protobuf.r defaultInstance) {
        super(defaultInstance);
    }
}
