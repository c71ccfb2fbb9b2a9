/*
 * Message builder that only passes its default instance up to MessageBuilder.
 */
package unnamed;

public final class ProtoBuilderImpl2 extends MessageBuilder implements Contract {
    public ProtoBuilderImpl2(com.google.protobuf.r defaultInstance) {
        super(defaultInstance);
    }
}
