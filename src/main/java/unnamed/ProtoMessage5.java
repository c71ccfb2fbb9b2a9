/*
 * Message builder that wraps a given protobuf message and takes all of its behaviour from
 * MessageBuilder.
 */
package unnamed;

public final class ProtoMessage5 extends MessageBuilder implements Contract
{
	public ProtoMessage5( com.google.protobuf.r proto )
	{
		super( proto );
	}
}
