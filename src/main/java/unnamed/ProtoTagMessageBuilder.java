/*
 * A MessageBuilder that is also a TagCallback; the constructor forwards unchanged.
 */
package unnamed;

public final class ProtoTagMessageBuilder extends MessageBuilder implements TagCallback {
   public ProtoTagMessageBuilder(com.google.protobuf.r message) {
      super(message);
   }
}
