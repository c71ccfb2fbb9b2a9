package unnamed;

public final class ProtoMessageHolder2 extends eg2 implements ProtoMessageView {
	/**
	 * No behaviour of its own. eg2 holds the message.
	 */
	public ProtoMessageHolder2(com.google.protobuf.r message) {
		super(message);
	}
}
