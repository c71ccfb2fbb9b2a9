/*
 * Wraps a protobuf message in a MessageBuilder that also implements Contract.
 */
package unnamed;

public final class RocketRequestMessage extends MessageBuilder implements Contract {

   public RocketRequestMessage(com.google.protobuf.r message) {
      super(message);
   }
}
