/*
 * A stateless coroutine context key, shared through the single INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SingletonKey implements CoroutineContext.Key {
	public static final SingletonKey INSTANCE = new SingletonKey();
}
