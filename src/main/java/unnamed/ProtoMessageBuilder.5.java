package unnamed;

/**
 * Concrete MessageBuilder over the given protobuf prototype, also typed as a Contract.
 */
public final class ProtoMessageBuilder extends MessageBuilder implements Contract {
    public ProtoMessageBuilder(com.google.protobuf.r prototype) {
        super(prototype);
    }
}
