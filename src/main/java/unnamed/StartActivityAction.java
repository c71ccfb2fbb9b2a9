/*
 * Pending action that starts the stored intent for a result, with request code 2, through the
 * host. With a null intent, launch does nothing.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityAction extends PendingAction {

    public final Intent intent;
    public final ActivityHost host;

    public StartActivityAction(Intent intent, ActivityHost host) {
        this.intent = intent;
        this.host = host;
    }

    @Override // unnamed.PendingAction
    public final void launch() {
        Intent intent = this.intent;
        if (intent != null) {
            this.host.startActivityForResult(intent, 2);
        }
    }
}
