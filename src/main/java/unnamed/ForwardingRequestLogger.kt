/*
 * Forwards every request and producer event to two optional listeners, skipping whichever one is
 * null. The first listener receives unpacked fields such as request, id and prefetch flag, and the
 * second receives the whole info object. Request-level callbacks go through the Ref fields, while
 * producer-level callbacks use the constructor properties directly.
 */
package unnamed

class ForwardingRequestLogger(
    val firstTarget: ProducerListener?,
    val secondTarget: ImagePipelineListener?
) : RequestListener, ExtendedRequestListener {

    /**
     * Holds the same object as firstTarget.
     */
    val firstTargetRef: ProducerListener? = firstTarget
    /**
     * Holds the same object as secondTarget, typed as RequestListener.
     */
    val secondTargetRef: RequestListener? = secondTarget

    override fun onRequestStart(result: ProducerResult) {
        firstTargetRef?.onRequestStart(result.request, result.callerContext, result.id, result.isPrefetch())
        secondTargetRef?.onRequestStart(result)
    }

    override fun onRequestSuccess(info: RequestInfo) {
        firstTargetRef?.onRequestSuccess(info.request, info.id, info.isPrefetch())
        secondTargetRef?.onRequestSuccess(info)
    }

    override fun onProducerStart(info: RequestInfo, requestId: String) {
        firstTarget?.onProducerStart(info.id, requestId)
        secondTarget?.onProducerStart(info, requestId)
    }

    override fun onProducerEvent(info: RequestInfo, requestId: String) {
        firstTarget?.onProducerEvent(info.id, requestId)
        secondTarget?.onProducerEvent(info, requestId)
    }

    override fun onProducerFailure(info: RequestInfo, requestId: String, throwable: Throwable?, map: Map<String, String>?) {
        firstTarget?.onProducerFailure(info.id, requestId, throwable, map)
        secondTarget?.onProducerFailure(info, requestId, throwable, map)
    }

    override fun requiresExtraMap(info: RequestInfo, requestId: String): Boolean {
        // The result is true if either listener needs the extra map; the second listener is asked
        // only when the first does not answer true, and the result is false when both listeners
        // are null.
        var result: Boolean? = firstTarget?.requiresExtraMap(info.id)
        if (result != true) {
            result = secondTarget?.requiresExtraMap(info, requestId)
        }
        return result ?: false
    }

    override fun onProducerSuccess(info: RequestInfo, requestId: String, map: Map<String, String>?) {
        // For the first listener the map is the leading argument, ahead of the id.
        firstTarget?.onProducerSuccess(map, info.id, requestId)
        secondTarget?.onProducerSuccess(info, requestId, map)
    }

    override fun onUltimateProducerReached(info: RequestInfo, requestId: String, value: Boolean) {
        firstTarget?.onUltimateProducerReached(info.id, requestId, value)
        secondTarget?.onUltimateProducerReached(info, requestId, value)
    }

    override fun onRequestFailure(info: RequestInfo, throwable: Throwable?) {
        firstTargetRef?.onRequestFailure(info.request, info.id, throwable, info.isPrefetch())
        secondTargetRef?.onRequestFailure(info, throwable)
    }

    override fun onRequestCancellation(info: RequestInfo) {
        firstTargetRef?.onRequestCancellation(info.id)
        secondTargetRef?.onRequestCancellation(info)
    }

    override fun onProducerCancellation(info: RequestInfo) {
        firstTarget?.onProducerCancellation(info.id)
        secondTarget?.onProducerCancellation(info)
    }
}
