package unnamed;

public final class ProtoMessageHolderAlt extends eg2 implements j94 {
	/**
	 * Same eg2 wrapper as ProtoMessageHolder2, but typed as j94.
	 */
	public ProtoMessageHolderAlt(com.google.protobuf.r message) {
		super(message);
	}
}
