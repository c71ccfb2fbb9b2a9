/*
 * Wraps a k92 so its a call does one of two things. With the first constructor it forwards only
 * values that differ from the one last stored in holder.d. With the second it forwards every value
 * and stores any thrown Throwable in holder.d before rethrowing.
 */
package unnamed

public final class SuspendActionWrapper private constructor(
    val kind: Int,
    val action: k92<Any?>,
    val holder: xb5,
) : k92<Any?> {

    public constructor(flow: nn1, holder: xb5, action: k92<Any?>) : this(0, action, holder)

    public constructor(action: k92<Any?>, holder: xb5) : this(1, action, holder)

    override suspend fun a(value: Any?) {
        when (kind) {
            0 -> {
                // forward only values that differ from the previous one
                val old = holder.d
                if (old === h50.e || old != value) {
                    holder.d = value
                    action.a(value)
                }
            }
            else -> {
                try {
                    action.a(value)
                } catch (t: Throwable) {
                    holder.d = t
                    throw t
                }
            }
        }
    }
}
