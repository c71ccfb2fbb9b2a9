package unnamed;

/**
 * Concrete MessageBuilder over the given protobuf prototype, also typed as a Contract. Adds no
 * members; all building comes from MessageBuilder.
 */
public final class ProtoMessageBuilder extends MessageBuilder implements Contract {

    public ProtoMessageBuilder(
            com.google.protobuf.r defaultInstance) {
        super(defaultInstance);
    }
}
