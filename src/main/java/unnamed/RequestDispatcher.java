/*
 * Wraps each incoming request in a queue node chosen by its URI and hands the node to the next
 * handler in the chain. Local URIs get a DefaultEncoderHelper. Remote or content URIs get a
 * RemoteQueueNode with a fresh Allocator over the shared byte-array pool, plus the typed holder.
 * Both kinds of node receive this dispatcher, the request, the context and the configured retry
 * count.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class RequestDispatcher
        implements RequestHandler
{
    public final ByteArrayBucketPool pool;
    public final Executor executor;
    public final RequestCache cache;
    public final TypedHolder store;
    public final RetryPolicy policy;
    public final boolean useFallback;
    public final RequestHandler next;
    public final int retryCount;
    public final CallbackHub timer;

    public RequestDispatcher(ByteArrayBucketPool byteArrayBucketPool,
                             ExecutorService executorService,
                             RequestCache requestCache,
                             TypedHolder typedHolder,
                             RetryPolicy retryPolicy,
                             boolean bl,
                             RequestHandler requestHandler,
                             int retryCount,
                             CallbackHub callbackHub) {
        // Each getClass call throws NullPointerException for a null collaborator. The boolean and
        // the retry count need no check.
        byteArrayBucketPool.getClass();
        executorService.getClass();
        requestCache.getClass();
        typedHolder.getClass();
        retryPolicy.getClass();
        requestHandler.getClass();
        callbackHub.getClass();
        this.pool = byteArrayBucketPool;
        this.executor = executorService;
        this.cache = requestCache;
        this.store = typedHolder;
        this.policy = retryPolicy;
        this.useFallback = bl;
        this.next = requestHandler;
        this.retryCount = retryCount;
        this.timer = callbackHub;
    }
    @Override
    public final void dispatch(Request request, RequestContext requestContext) {
        request.getClass();
        requestContext.getClass();
        // Must run on the main thread. The check comes after the null checks and before any node
        // is built.
        CoroutineDispatch.assertMainThread();
        RequestInfo requestInfo = requestContext.info;
        QueueNode queueNode;
        // Only a URI that is neither remote nor content takes the local path, so passing either
        // test sends it to the remote path.
        if (!UriChecks.isRemote(requestInfo.uri)
                && !ContentUriChecks.isContent(requestInfo.uri)) {
            queueNode = new DefaultEncoderHelper(this,
                    request,
                    requestContext,
                    this.retryCount);
        } else {
            // Each remote request gets its own Allocator, while the pool behind it is shared by
            // every request this dispatcher handles.
            Allocator allocator = new Allocator(this.pool);
            queueNode = new RemoteQueueNode(this,
                    request,
                    requestContext,
                    allocator,
                    this.store,
                    this.retryCount);
        }
        // The next handler receives the wrapping node, not the bare request, together with the
        // same context.
        this.next.dispatch(queueNode, requestContext);
    }
}
