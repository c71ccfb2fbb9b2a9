/*
 * Passes its constructor argument straight to MessageBuilder and implements Contract.
 */
package unnamed;

public final class GeneratedProtoMessage5 extends MessageBuilder implements Contract {
    public GeneratedProtoMessage5(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
