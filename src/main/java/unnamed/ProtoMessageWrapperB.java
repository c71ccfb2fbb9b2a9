/*
 * MessageBuilder over a protobuf message that also implements Contract.
 */
package unnamed;

public final class ProtoMessageWrapperB extends MessageBuilder implements Contract {
   public ProtoMessageWrapperB(com.google.protobuf.r msg) {
      super(msg);
   }
}
