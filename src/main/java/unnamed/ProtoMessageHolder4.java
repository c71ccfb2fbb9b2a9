/*
 * Wraps a protobuf message input in ProtoBaseMessage and tags it with MessageMarker.
 */
package unnamed;

public final class ProtoMessageHolder4 extends ProtoBaseMessage implements MessageMarker {
   public ProtoMessageHolder4(com.google.protobuf.r messageInput) {
      super(messageInput);
   }
}
