/*
 * Wraps a protobuf message input in ProtoBaseMessage and tags it with LiteMarker.
 */
package unnamed;

public final class ProtoMessageHolderLite extends ProtoBaseMessage implements LiteMarker {
   public ProtoMessageHolderLite(com.google.protobuf.r messageInput) {
      super(messageInput);
   }
}
