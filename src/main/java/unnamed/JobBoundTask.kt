/*
 * Base for list nodes tied to a job. It always reports active with no child handle. detach and
 * toString read the lateinit job, so job must be assigned first.
 */
package unnamed

abstract class JobBoundTask : ListNode(), DisposeHandle, IncompleteState {
    final override val isActive: Boolean get() = true
    final override val childHandle: NodeChain? get() = null

    abstract val isCancellable: Boolean
    abstract fun onFailure(e: Throwable)

    lateinit var job: JobControl

    final override fun detach() {
        job.removeNode(this)
    }

    open fun getParent(): CoroutineJob = job

    final override fun toString(): String =
        "${this::class.java.simpleName}@${BaseTokens.addressOf(this)}[job@${BaseTokens.addressOf(job)}]"
}
