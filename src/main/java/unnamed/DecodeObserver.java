/*
 * Forwards a decoded image downstream when the MediaEventUtils.needsDownscale check passes.
 * Otherwise, on the last result, it hands the same consumer and request context to the owner's
 * fallback source, unless the request options disable fallback. Any failure also goes straight to
 * the fallback.
 */
package unnamed;

public final class DecodeObserver extends DelegatingObserver {
    public final BranchSource owner;
    public final RequestContext context;

    @Override
    public void handleResult(int status, Object result) {
        ImageRef image = (ImageRef) result;
        RequestContext context = this.context;
        RequestOptions options = context.options;
        boolean isLast = ResultConsumer.isLast(status);
        boolean shouldFallback = false;
        // Throws NullPointerException early if the request has no options.
        options.getClass();
        boolean needsDownscale = MediaEventUtils.needsDownscale(image);
        ResultConsumer consumer = this.consumer;
        if (image != null && needsDownscale) {
            // Inside this block the check has already passed, so the flag is cleared exactly when
            // this is not the last result.
            if (!isLast || !needsDownscale) {
                // clear the "last result" flag
                status &= -2;
            }

            consumer.onNewResult(status, image);
        }

        if (isLast && !needsDownscale && !options.isFallbackDisabled()) {
            shouldFallback = true;
        }

        if (shouldFallback) {
            // The image is not forwarded on this path, so it is released here before the fallback
            // delivers to the same consumer.
            ImageRef.release(image);
            ((ImageSource) this.owner.fallback).produce(consumer, context);
        }

    }

    public DecodeObserver(BranchSource owner, ResultConsumer consumer, RequestContext context) {
        super(consumer);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void handleFailure(Throwable error) {
        ((ImageSource) this.owner.fallback).produce(this.consumer, this.context);
    }
}
