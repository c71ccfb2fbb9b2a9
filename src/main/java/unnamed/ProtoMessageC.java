/*
 * Thin subclass that passes a protobuf message to MessageBuilder and carries the
 * ChatPhotoPostProcessorMarker marker.
 */
package unnamed;

public final class ProtoMessageC extends MessageBuilder implements ChatPhotoPostProcessorMarker {
    public ProtoMessageC(com.google.protobuf.r message) {
        super(message);
    }
}
