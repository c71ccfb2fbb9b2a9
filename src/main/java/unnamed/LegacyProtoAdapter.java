/*
 * Passes its instance to MessageBuilder and exposes the result as a Contract.
 */
package unnamed;

public final class LegacyProtoAdapter extends MessageBuilder implements Contract {
    public LegacyProtoAdapter(com.google.protobuf.r instance) {
        super(instance);
    }
}
