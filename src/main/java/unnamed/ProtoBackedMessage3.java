/*
 * Passes the given protobuf object to MessageBuilder and marks the result as a Contract.
 */
package unnamed;

public final class ProtoBackedMessage3 extends MessageBuilder implements Contract {
	public ProtoBackedMessage3(com.google.protobuf.r proto) {
		super(proto);
	}
}
