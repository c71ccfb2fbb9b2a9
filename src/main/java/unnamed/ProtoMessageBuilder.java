package unnamed;

public final class ProtoMessageBuilder extends MessageBuilder implements Contract {

    public ProtoMessageBuilder(
            com.google.protobuf.r defaultInstance) {
        super(defaultInstance);
    }
}
