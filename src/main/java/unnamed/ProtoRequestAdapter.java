/*
 * Wraps a protobuf message as a RequestContract, adding nothing to the base wrapper.
 */
package unnamed;

public final class ProtoRequestAdapter extends ProtoBaseMessage implements RequestContract {
    public ProtoRequestAdapter(com.google.protobuf.r message) {
        super(message);
    }
}
