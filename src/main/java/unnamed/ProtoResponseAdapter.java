/*
 * Wraps a protobuf message as a Contract, with all behaviour coming from the base wrapper.
 */
package unnamed;

public final class ProtoResponseAdapter extends ProtoBaseMessage implements Contract {
    public ProtoResponseAdapter(com.google.protobuf.r message) {
        super(message);
    }
}
