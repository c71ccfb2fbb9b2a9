/*
 * MessageBuilder over a protobuf message that also implements Contract.
 */
package unnamed;

public final class ProtoMessageWrapperA extends MessageBuilder implements Contract {
   public ProtoMessageWrapperA(com.google.protobuf.r msg) {
      super(msg);
   }
}
