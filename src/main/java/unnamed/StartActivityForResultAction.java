/*
 * Deferred action that launches the stored Intent from the stored Activity for a result with the
 * given request code; with a null intent, execute does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityForResultAction extends BaseAction {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityForResultAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null) {
            // activity must be non-null whenever intent is set.
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
