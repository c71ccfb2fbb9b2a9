/*
 * Final MessageBuilder subclass implementing Contract; it passes the wrapped object to its parent.
 */
package unnamed;

public final class LiteMessageB extends MessageBuilder implements Contract {
   public LiteMessageB(com.google.protobuf.r wrapped) {
      super(wrapped);
   }
}
