/*
 * Wraps another HTTP response handler and records network metrics before handing the response on
 * to it.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class LoggingResponseHandler implements ResponseHandler {
    public final ElapsedTimer clock;
    public final ResponseHandler delegate;
    public final NetworkMetricsRecorder networkMetrics;

    public LoggingResponseHandler(ResponseHandler delegate, ElapsedTimer clock, NetworkMetricsRecorder networkMetrics) {
        this.delegate = delegate;
        this.clock = clock;
        this.networkMetrics = networkMetrics;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        // The elapsed time is read when handling starts, so the recorded time excludes the
        // delegate's own processing.
        long responseTime = this.clock.getElapsed();
        this.networkMetrics.setResponseTime(responseTime);
        this.networkMetrics.setStatusCode(response.getStatusLine().getStatusCode());

        // Length and type are recorded only when the response provides them; null values leave
        // those metrics unset.
        Long contentLength = ResponseMetrics.getContentLength(response);
        if (contentLength != null) {
            this.networkMetrics.setContentLength(contentLength);
        }

        String contentType = ResponseMetrics.getContentType(response);
        if (contentType != null) {
            this.networkMetrics.setContentType(contentType);
        }

        // Metrics are built before delegating, so they are recorded even if the delegate later
        // throws.
        this.networkMetrics.build();
        return this.delegate.handleResponse(response);
    }
}
