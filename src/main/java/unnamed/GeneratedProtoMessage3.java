/*
 * Passes its one constructor argument to MessageBuilder and adds the Contract interface.
 */
package unnamed;

public final class GeneratedProtoMessage3 extends MessageBuilder implements Contract {
    public GeneratedProtoMessage3(com.google.protobuf.r rVar) {
        super(rVar);
    }
}
