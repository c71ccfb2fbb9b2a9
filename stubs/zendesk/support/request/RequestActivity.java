// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served here).
// The request (ticket) screen: without the Zendesk service it closes at once.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;

public class RequestActivity extends Activity {

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
