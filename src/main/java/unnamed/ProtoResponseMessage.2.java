package unnamed;

/**
 * Adds nothing to MessageBuilder beyond the ProtoDetailMarker type.
 */
public final class ProtoResponseMessage extends MessageBuilder implements ProtoDetailMarker {
    public ProtoResponseMessage(com.google.protobuf.r dataAnnotation) {
        super(dataAnnotation);
    }
}
