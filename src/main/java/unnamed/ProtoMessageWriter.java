/*
 * Passes its builder to MessageBuilder and only adds the Contract type.
 */
package unnamed;

public final class ProtoMessageWriter extends MessageBuilder implements Contract {
    public ProtoMessageWriter(com.google.protobuf.r builder) {
        super(builder);
    }
}
