/*
 * Builder subclass; its single constructor forwards the argument to MessageBuilder.
 */
package unnamed;

public final class ProtoResponseWrapper2 extends MessageBuilder implements Contract {
    public ProtoResponseWrapper2(com.google.protobuf.r r1) {
        super(r1);
    }
}
