/*
 * Adds no behavior: the constructor passes the protobuf message to MessageBuilder.
 */
package unnamed;

public final class ProtoAdapterFirst extends MessageBuilder implements Contract {

   public ProtoAdapterFirst(com.google.protobuf.r message) {
      super(message);
   }
}
