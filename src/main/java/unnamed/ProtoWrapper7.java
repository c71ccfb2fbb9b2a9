/*
 * Hands the given protobuf object to the MessageBuilder superclass and adds no members of its own.
 */
package unnamed;

public final class ProtoWrapper7 extends MessageBuilder implements Contract {

    public ProtoWrapper7(com.google.protobuf.r protobufObject) {
        super(protobufObject);
    }
}
