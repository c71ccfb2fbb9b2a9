// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served here).
package zendesk.support.requestlist;

import android.content.Context;
import android.content.Intent;

public class RequestListConfiguration {
    public static class Builder {
        public Intent intent(Context context) {
            return new Intent(context, RequestListActivity.class);
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }
}
