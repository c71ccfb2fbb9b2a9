/*
 * Holds a payload with its int kind and passes arity to the base class.
 */
package unnamed;

public final class TypedPayloadHolder extends ArityBase
{
    public final Object payload;
    public final int kind;

    public TypedPayloadHolder(int kind, int arity, Object payload)
    {
        super(arity);
        this.payload = payload;
        this.kind = kind;
    }
}
