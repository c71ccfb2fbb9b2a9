// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served here).
// The list of the user's requests: without the Zendesk service it closes at once.
package zendesk.support.requestlist;

import android.app.Activity;
import android.os.Bundle;

public class RequestListActivity extends Activity {

    public static RequestListConfiguration.Builder builder() {
        return new RequestListConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
