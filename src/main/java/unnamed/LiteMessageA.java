/*
 * Final MessageBuilder subclass that passes the wrapped protobuf object straight to its parent.
 */
package unnamed;

public final class LiteMessageA extends MessageBuilder implements LiteMessageAOrBuilder {
   public LiteMessageA(com.google.protobuf.r wrapped) {
      super(wrapped);
   }
}
