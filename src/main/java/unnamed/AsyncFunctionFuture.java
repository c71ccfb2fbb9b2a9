/*
 * Recovers a failed ListenableFuture by running a fallback that yields a replacement future. The
 * constructor hands the source future, a Throwable class and the fallback to CatchingFuture.
 * applyFallback casts the function to FallbackFunction and applies it to the throwable, and
 * setResult makes this future follow the returned future through setFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AsyncFunctionFuture extends CatchingFuture {
    public AsyncFunctionFuture(ListenableFuture future, Class clazz, Object function) {
        super(future, clazz, function);
    }

    @Override
    public final Object applyFallback(Object function, Throwable throwable) throws IOException {
        FallbackFunction fallback = (FallbackFunction) function;
        ListenableFuture future = fallback.apply(throwable);
        // A null return from the fallback is rejected here, and the message names the fallback.
        Checks.checkNotNull(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallback);
        return future;
    }

    @Override
    public final void setResult(Object obj) {
        setFuture(((ListenableFuture)obj));
    }
}
