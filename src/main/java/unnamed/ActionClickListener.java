/*
 * Adapts an Action to a view click listener: each click runs the wrapped action's execute once.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Action action;

    public ActionClickListener(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Action action = this.action;
        // Both branches make the same call, so the kind value has no effect on what a click does.
        switch (kind) {
            case 0:
                action.execute();
                break;
            default:
                action.execute();
                break;
        }
    }
}
