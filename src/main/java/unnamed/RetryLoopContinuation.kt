/*
 * Each retry method runs the collector's proceed and, on any Throwable, hands the listener a view
 * of the subject together with the error. They differ only in that view: the pipeline request's
 * complete() result or a RequestView wrapping the request data. retryProceed catches nothing and
 * passes the subject and a proceed reference to the listener.
 */
package unnamed

// A non-null Throwable returned by the listener is rethrown
class RetryLoopContinuation(
    private val listener: CandidateSelectionListener
) {
    suspend fun retryWithOracleError(s: AbstractFlowCollector<*>) {
        try {
            s.proceed()
        } catch (oracleError: Throwable) {
            val request = s.subject as PipelineRequest
            val call = request.complete()
            // A null result swallows the error, and the method returns normally.
            val failure = listener.handle(call, oracleError) as Throwable?
            if (failure != null) {
                throw failure
            }
        }
    }

    suspend fun retryWithHttpError(s: AbstractFlowCollector<*>) {
        try {
            s.proceed()
        } catch (httpError: Throwable) {
            val request = s.subject as RequestData
            val view = RequestView(request)
            val failure = listener.handle(view, httpError) as Throwable?
            if (failure != null) {
                throw failure
            }
        }
    }

    suspend fun retryProceed(s: AbstractFlowCollector<*>) {
        val request = s.subject
        listener.handle(request, s::proceed)
    }
}
