/*
 * A MessageBuilder that also carries ProtoDetailMarker; construction simply forwards to super.
 */
package unnamed;

public final class ProtoDetailMessageBuilder extends MessageBuilder implements ProtoDetailMarker {
    public ProtoDetailMessageBuilder(com.google.protobuf.r dataAnnotation) {
        super(dataAnnotation);
    }
}
