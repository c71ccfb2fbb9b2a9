package unnamed;

/**
 * Builder over a protobuf message; all of its state is held by the superclass.
 */
public final class ProtoMessageBuilder extends MessageBuilder implements TagCallback {
   public ProtoMessageBuilder(com.google.protobuf.r message) {
      super(message);
   }
}
