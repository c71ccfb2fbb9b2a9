/*
 * Adapts an InvocationRequest into an Observable2, or into a wrapper around one, using wrappers
 * chosen by four flags that are fixed at construction. adapt wraps the request in a ResultWrapper2
 * and optionally adds a BodyAdapterCall. It then builds the observable and applies the delegate
 * when it is non-null. Finally it returns an EmptyAdapter, a Log2 or the observable itself.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * Call adapter that turns a call into an {@link Observable2}, or into one of the
 * alternative results selected by the flags.
 */
public final class CallAdapterWrapper implements TypeAdapterInterface {

    public final Type type;
    public final GeneralUtils delegate;
    public final boolean wrapAsync;
    public final boolean wrapBody;
    public final boolean skipBody;
    public final boolean skipResponse;

    public CallAdapterWrapper(Type type, GeneralUtils delegate,
                              boolean wrapAsync, boolean wrapBody,
                              boolean skipBody, boolean skipResponse) {
        this.type = type;
        this.delegate = delegate;
        this.wrapAsync = wrapAsync;
        this.wrapBody = wrapBody;
        this.skipBody = skipBody;
        this.skipResponse = skipResponse;
    }

    @Override
    public final Type getResponseType() {
        return this.type;
    }

    @Override
    public final Object adapt(InvocationRequest request) {
        // 1. Wrap call in ResultWrapper2
        ResultWrapper2 rw = new ResultWrapper2(0, request);
        // 2. Optionally wrap in BodyAdapterCall
        SourceCall adaptedCall = rw;
        // wrapAsync takes precedence over wrapBody, so when both are true only the mode-1
        // BodyAdapterCall is applied. When neither is set, the ResultWrapper2 is used directly.
        if (this.wrapAsync) {
            adaptedCall = new BodyAdapterCall((SourceCall) rw, 1);
        } else if (this.wrapBody) {
            adaptedCall = new BodyAdapterCall((SourceCall) rw, 0);
        }
        // 3. Create Observable from call
        Observable2 observable = Observable2.wrap((SourceCall) adaptedCall);
        // 4. Apply delegate if present
        GeneralUtils del = this.delegate;
        if (del != null) {
            observable = ((Observable2) observable).withDelegate(del);
        }
        // 5. Apply skip flags
        if (this.skipBody) {
            // skipBody wins over skipResponse. The registry's empty handler is only dereferenced,
            // so a null handler throws before the EmptyAdapter is returned.
            EmptyAdapter empty = new EmptyAdapter(observable, 0);
            AdapterRegistry.instance.emptyHandler().getClass();
            return empty;
        } else if (this.skipResponse) {
            // A NullPointerException passes through unchanged. Any other Throwable is first given
            // to ExceptionUtils.checkFatal and, if that returns, is rethrown as a
            // NullPointerException whose cause is the original.
            try {
                Log2 responseSkipper = new Log2(observable, 0);
                AdapterRegistry.instance.responseHandler().getClass();
                return responseSkipper;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ExceptionUtils.checkFatal(e);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                wrapped.initCause(e);
                throw wrapped;
            }
        }
        // Reached only when neither skip flag is set.
        return observable;
    }
}
