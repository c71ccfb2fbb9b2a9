/*
 * Forwards its single constructor argument to MessageBuilder and adds the Contract interface.
 */
package unnamed;

public final class GeneratedProtoMessage extends MessageBuilder implements Contract {
    public GeneratedProtoMessage(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
