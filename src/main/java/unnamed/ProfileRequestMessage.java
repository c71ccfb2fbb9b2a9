/*
 * Wraps a protobuf message in a MessageBuilder that also implements Contract.
 */
package unnamed;

public final class ProfileRequestMessage extends MessageBuilder implements Contract {

   public ProfileRequestMessage(com.google.protobuf.r message) {
      super(message);
   }
}
