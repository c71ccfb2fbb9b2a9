/*
 * Failure callback that reports an ApiRequest's error to Firebase Crashlytics. It wraps the
 * exception in a RuntimeException whose message is "request = " followed by the request's string
 * form, so the report carries the request next to the original cause. Both kind branches build and
 * record the report the same way.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class RequestFailureListener implements ResultCallback {
    public final int kind;
    public final ApiRequest request;

    public RequestFailureListener(ApiRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0: {
                ErrorLog logger = CallView.factory;
                ApiRequest request = this.request;
                StringBuilder sb = new StringBuilder("request = ");
                sb.append(request);
                // The original exception is kept as the cause, so its stack trace appears under
                // the wrapper in the report.
                RuntimeException e = new RuntimeException(sb.toString(), exception);
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            default: {
                InputUserInfoLogger logger = InputUserInfoView.logger;
                ApiRequest request = this.request;
                StringBuilder sb = new StringBuilder("request = ");
                sb.append(request);
                RuntimeException e = new RuntimeException(sb.toString(), exception);
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
        }
    }
}
