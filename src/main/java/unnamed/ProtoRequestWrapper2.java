/*
 * Concrete MessageBuilder marked as Contract; its constructor only forwards the initial message
 * upward.
 */
package unnamed;

public final class ProtoRequestWrapper2 extends MessageBuilder implements Contract {
    public ProtoRequestWrapper2(com.google.protobuf.r initial) {
        super(initial);
    }
}
