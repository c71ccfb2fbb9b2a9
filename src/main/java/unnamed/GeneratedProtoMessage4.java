/*
 * Hands its only constructor argument to MessageBuilder and implements Contract.
 */
package unnamed;

public final class GeneratedProtoMessage4 extends MessageBuilder implements Contract {
    public GeneratedProtoMessage4(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
