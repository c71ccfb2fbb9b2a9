/*
 * Immutable record of one HTTP response: status, headers, version, body, raw body object and the
 * call's coroutine context. It also holds a closed value created fresh for each instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class HttpResponseData {

    public final ResponseStatus statusCode;
    public final DateStamp headers;
    public final HeaderValues version;
    public final HttpBody body;
    public final Object bodyBytes;
    public final CoroutineContext callContext;
    public final DateStamp closed;

    public HttpResponseData(ResponseStatus statusCode,
                            DateStamp headers,
                            HeaderValues version,
                            HttpBody body,
                            Object bodyBytes,
                            CoroutineContext callContext) {
        // getClass acts as a null check on these four arguments, throwing NullPointerException;
        // statusCode and version are not checked.
        headers.getClass();
        body.getClass();
        bodyBytes.getClass();
        callContext.getClass();
        this.statusCode = statusCode;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.bodyBytes = bodyBytes;
        this.callContext = callContext;
        this.closed = DeferredFactory.create(null);
    }

    @Override
    public String toString() {
        // Only the status code is printed; headers and body are left out.
        return "HttpResponseData=(statusCode=" + statusCode + ")";
    }
}
