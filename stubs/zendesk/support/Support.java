// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served here).
// No request screen is ever open, so a pushed request is never refreshed in place.
package zendesk.support;

import android.content.Context;

public enum Support {
    INSTANCE;

    public boolean refreshRequest(String requestId, Context context) {
        return false;
    }
}
