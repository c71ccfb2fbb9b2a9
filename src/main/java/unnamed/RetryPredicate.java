/*
 * Decides retries from three arguments, the first always a RetryContext, branching on caseId. Case
 * 0 judges a thrown error, and any other value judges a response status. Each branch null-checks
 * its arguments through getClass and returns a boxed Boolean.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class RetryPredicate implements CandidateSelectionListener {
    public int caseId;

    @Override // unnamed.CandidateSelectionListener
    public final Object test(Object obj, Object obj2, Object obj3) {
        int caseId = this.caseId;
        boolean z = true;
        RetryContext retryContext = (RetryContext) obj;
        switch (caseId) {
            case 0: {
                SessionState sessionState = (SessionState) obj2;
                Throwable th = (Throwable) obj3;
                retryContext.getClass();
                sessionState.getClass();
                th.getClass();
                LogSink logSink = LogDefaults.logger;
                // The unwrapped cause is tested for the network, connect and timeout types, but
                // cancellation is tested on th itself. Any of these gives false; everything else
                // gives true.
                Throwable cause = CountryFlagResolver.unwrapCause(th);
                return cause instanceof NetworkException || cause instanceof ConnectFailureException
                        || cause instanceof SocketTimeoutException || th instanceof CancellationException ? false : z;
            }
            default: {
                RetryRequest request = (RetryRequest) obj2;
                RetryResponse response = (RetryResponse) obj3;
                retryContext.getClass();
                request.getClass();
                response.getClass();
                int status = response.getStatus().value;
                // retry on server errors (5xx)
                return 500 > status || status >= 600 ? false : z;
            }
        }
    }
}
