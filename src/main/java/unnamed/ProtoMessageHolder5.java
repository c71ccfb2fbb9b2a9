/*
 * Passes a protobuf message to the MessageBuilder constructor and adds the ProtoMessageAccessor
 * type, with no members of its own.
 */
package unnamed;

public final class ProtoMessageHolder5 extends MessageBuilder implements ProtoMessageAccessor {
    public ProtoMessageHolder5(com.google.protobuf.r message) {
        super(message);
    }
}
