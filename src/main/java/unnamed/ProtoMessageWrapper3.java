/*
 * MessageBuilder subclass that also implements Contract; the constructor hands the default
 * instance to the superclass.
 */
package unnamed;

public final class ProtoMessageWrapper3 extends MessageBuilder implements Contract {

   public ProtoMessageWrapper3(com.google.protobuf.r defaultInstance) {
      super(defaultInstance);
   }

}
