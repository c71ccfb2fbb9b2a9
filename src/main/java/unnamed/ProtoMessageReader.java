/*
 * Passes its builder to MessageBuilder; otherwise only adds Contract.
 */
package unnamed;

public final class ProtoMessageReader extends MessageBuilder implements Contract {
    public ProtoMessageReader(com.google.protobuf.r builder) {
        super(builder);
    }
}
