/*
 * Builder subclass that passes its constructor argument directly to MessageBuilder.
 */
package unnamed;

public final class ProtoRequestWrapper3 extends MessageBuilder implements Contract {
    public ProtoRequestWrapper3(com.google.protobuf.r r1) {
        super(r1);
    }
}
