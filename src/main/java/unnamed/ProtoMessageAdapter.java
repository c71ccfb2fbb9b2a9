/*
 * Adds nothing to MessageBuilder; it only passes the protobuf message up.
 */
package unnamed;

public final class ProtoMessageAdapter extends MessageBuilder implements Contract {

	public ProtoMessageAdapter(com.google.protobuf.r message) {
		super(message);
	}

}
