/*
 * Wraps a protobuf message in a MessageBuilder typed as Contract and adds nothing else.
 */
package unnamed;

public final class ProtoSyncWrapper extends MessageBuilder implements Contract {
    public ProtoSyncWrapper(com.google.protobuf.r sync) {
        super(sync);
    }
}
