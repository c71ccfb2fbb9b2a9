/*
 * Builder subclass; its constructor passes its argument straight to MessageBuilder.
 */
package unnamed;

public final class ProtoEventWrapper2 extends MessageBuilder implements Contract {
    public ProtoEventWrapper2(com.google.protobuf.r r1) {
        super(r1);
    }
}
