/*
 * MessageBuilder over the given protobuf default instance, also typed as a Contract, that adds no
 * members.
 */
package unnamed;

public final class ProtoRegistryBuilder extends MessageBuilder implements Contract {

    public ProtoRegistryBuilder(
            com.google.protobuf.r defaultInstance) {
        super(defaultInstance);
    }
}
