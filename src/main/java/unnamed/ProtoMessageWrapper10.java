/*
 * Builder subclass that adds the Contract interface; construction passes the given point to
 * MessageBuilder unchanged.
 */
package unnamed;

public final class ProtoMessageWrapper10 extends MessageBuilder implements Contract {
   public ProtoMessageWrapper10(com.google.protobuf.r point) {
      super(point);
   }
}
