/*
 * Marks a type of coroutine context element without adding any members to
 * CoroutineContext.Element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineTagElement extends CoroutineContext.Element {
}
