/*
 * Returns a suspend block that delays, then calls completion with value.
 */
package unnamed

fun <T> delayedInvoke(delay: Long, completion: suspend (T) -> Any?, value: T): suspend TaskScope.() -> Any? = {
    DelayUtils.delayFor(delay)
    completion(value)
}
