/*
 * Passes a protobuf delegate to MessageBuilder and marks the type as a Contract.
 */
package unnamed;

public final class ProtoMessageWrapperA2 extends MessageBuilder implements Contract {
  public ProtoMessageWrapperA2(com.google.protobuf.r delegate) {
    super(delegate);
  }
}
