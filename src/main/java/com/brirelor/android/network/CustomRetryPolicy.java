/*
 * RoboSpice retry policy that allows three retries 2500 ms apart and stops early on failures not
 * worth repeating. The library calls retry after each failure and then reads getRetryCount and
 * getDelayBeforeRetry. The counters live in the instance, so one policy object carries its count
 * across those calls.
 */
package com.brirelor.android.network;

import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.retry.RetryPolicy;

import retrofit.RetrofitError;

public class CustomRetryPolicy implements RetryPolicy {

    private int retryCount = 3;
    private long delayBeforeRetryMs = 2500;
    /**
     * A multiplier of 1 keeps the delay constant: 2500 ms before each of the three retries.
     */
    private float backoffMultiplier = 1f;

    private void backOff() {
        retryCount--;
        delayBeforeRetryMs *= backoffMultiplier;
    }

    private void stopRetrying() {
        retryCount = 0;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(SpiceException e) {

        Throwable cause = e.getCause();

        // Network exceptions are retried only when Retrofit reports a connection-level failure
        if (e instanceof NetworkException && cause != null) {
            if (cause instanceof RetrofitError && ((RetrofitError) cause).getKind() == RetrofitError.Kind.NETWORK) {
                backOff();
            }
            else {
                // A RetrofitError of another kind, such as an HTTP or conversion failure, or a
                // cause that is not a RetrofitError at all, ends retrying.
                stopRetrying();
            }
        }
        else if (e instanceof NoNetworkException || e instanceof RequestCancelledException) {
            stopRetrying();
        }
        else {
            // Anything else, including a NetworkException with no cause, counts down one retry.
            backOff();
        }
    }

    @Override
    public long getDelayBeforeRetry() {
        return delayBeforeRetryMs;
    }

}
