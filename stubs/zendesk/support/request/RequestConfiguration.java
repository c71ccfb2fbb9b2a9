// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served here).
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

/**
 * Only a request id reaches the intent; the SDK's builder also takes a subject and tags.
 */
public class RequestConfiguration {
    static final String EXTRA_REQUEST_ID = "extra_request_id";

    public static class Builder {
        private String requestId;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, RequestActivity.class);
            if (requestId != null) {
                intent.putExtra(EXTRA_REQUEST_ID, requestId);
            }
            return intent;
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }
}
