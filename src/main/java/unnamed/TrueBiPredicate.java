/*
 * A shared two-argument function that returns Boolean.TRUE; the first argument must be a non-null
 * String or the call throws, and the second is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TrueBiPredicate extends LambdaBase implements Function2
{
    public static final TrueBiPredicate INSTANCE = new TrueBiPredicate(2);
    public TrueBiPredicate(int arity) { super(arity); }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // Accepts every entry.
        ((String)p1).getClass();
        return Boolean.TRUE;
    }
}
