/*
 * Wraps the given message in MessageBuilder and exposes it as SecondaryContract.
 */
package unnamed;

public final class ProtoMessageTwo2 extends MessageBuilder implements SecondaryContract {
    public ProtoMessageTwo2(com.google.protobuf.r message) {
        super(message);
    }
}
