/*
 * Base class that passes 0 to CoroutineUtils; ensureCoroutineSuspended only reads
 * COROUTINE_SUSPENDED and returns nothing.
 */
package unnamed;

public class DefaultCoroutineBase extends CoroutineUtils
{
    public DefaultCoroutineBase()
    {
        super(0);
    }

    public static void ensureCoroutineSuspended()
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
