/*
 * Immutable record holding a result with optional cancellation handlers, an idempotent-resume
 * token and a cancellation cause.
 */
package unnamed

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler2? = null,
    @JvmField val onCancellation: LikeReactionsPopupListener? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
