/*
 * Hands the protobuf value straight to MessageBuilder and adds only the Contract type.
 */
package unnamed;

public final class ProtoWrapper extends MessageBuilder implements Contract {
    public ProtoWrapper(com.google.protobuf.r _proto) {
        super(_proto);
    }
}
