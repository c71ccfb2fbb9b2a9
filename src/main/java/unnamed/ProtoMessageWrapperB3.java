/*
 * Passes a protobuf delegate to MessageBuilder and marks the type as a Contract.
 */
package unnamed;

public final class ProtoMessageWrapperB3 extends MessageBuilder implements Contract {
  public ProtoMessageWrapperB3(com.google.protobuf.r delegate) {
    super(delegate);
  }
}
