/*
 * Concrete MessageBuilder marked as ProtoWrapper; construction only forwards the initial message.
 */
package unnamed;

public final class ProtoMessageWrapper4 extends MessageBuilder implements ProtoWrapper {
    public ProtoMessageWrapper4(com.google.protobuf.r initial) {
        super(initial);
    }
}
