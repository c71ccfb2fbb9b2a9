/*
 * Adds no behavior: the constructor passes the protobuf message to MessageBuilder.
 */
package unnamed;

public final class ProtoAdapterSecond extends MessageBuilder implements Contract {

   public ProtoAdapterSecond(com.google.protobuf.r message) {
      super(message);
   }
}
