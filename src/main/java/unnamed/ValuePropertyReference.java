/*
 * Property reference for the "value" property of LabeledTimestamp, shared through INSTANCE. get
 * casts the receiver and returns its label field.
 */
package unnamed;

public final class ValuePropertyReference extends PropertyReference
{
	public static final ValuePropertyReference INSTANCE = new ValuePropertyReference( LabeledTimestamp.class, "value", "getValue()Ljava/lang/String;" );

	@Override
	public Object get( Object receiver )
	{
		// A receiver that is not a LabeledTimestamp causes a ClassCastException.
		return ( ( LabeledTimestamp ) receiver ).label;
	}

	public ValuePropertyReference( Class owner, String name, String signature )
	{
		super( owner, name, signature );
	}
}
