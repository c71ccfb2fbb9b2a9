/*
 * Passes a protobuf message to ProtoBaseMessage and tags the result as a MessageMarker.
 */
package unnamed;

public final class ProtoMessageWrapper2 extends ProtoBaseMessage implements MessageMarker {

	public ProtoMessageWrapper2(com.google.protobuf.r message) {
		super(message);
	}
}
