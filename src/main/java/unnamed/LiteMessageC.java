/*
 * Same shape as its sibling: MessageBuilder plus Contract, passing the wrapped object upward.
 */
package unnamed;

public final class LiteMessageC extends MessageBuilder implements Contract {
   public LiteMessageC(com.google.protobuf.r wrapped) {
      super(wrapped);
   }
}
