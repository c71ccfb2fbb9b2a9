/*
 * A MessageBuilder built from a protobuf input that also implements Contract and adds no behaviour
 * of its own.
 */
package unnamed;

public final class ProtoRequestMessage extends MessageBuilder implements Contract {
    public ProtoRequestMessage(com.google.protobuf.r input) {
        super(input);
    }
}
