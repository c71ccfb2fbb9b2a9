/*
 * A builder subclass that only passes its constructor argument to ProtoBuilder.
 */
package unnamed;

public final class GeneratedObserverHolder extends ProtoBuilder implements ProtoMessageOrBuilder {
    public GeneratedObserverHolder(com.google.protobuf.r userId) {
        super(userId);
    }
}
