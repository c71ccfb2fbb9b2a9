/*
 * Serves two callbacks with one target and one int. As a view action it sets a SideSheetBehavior
 * to the stored state and reports the action as handled. As an error callback it counts down a
 * MessageSender's pending work and logs the failure.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Arrays;

public final class SheetDismissAction implements FunctionCallback, ResultCallback {

    public final Object target;
    public final int destinationState;

    public SheetDismissAction(int destinationState, Object target) {
        this.target = target;
        this.destinationState = destinationState;
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) target).setState(destinationState);
        return true;
    }

    @Override
    public void accept(Object throwable) {
        MessageSender sender = (MessageSender) target;
        int requestedState = destinationState;
        Throwable error = (Throwable) throwable;

        // When the last pending send fails, remaining reaches 0 and complete receives the stored
        // value plus one, so 2 becomes 3. Earlier failures only decrement the count.
        int remaining = sender.pendingCount.decrementAndGet();
        if (remaining == 0) {
            requestedState++;
            sender.complete(requestedState);
        }

        // Tag every log tree before logging the failure.
        LogTag tag = LogTag.Debug;
        // The tag name is read once and set on every planted tree before the single log call.
        String tagName = (String) tag.tagValue.getValue();
        LogTree[] trees = Logger.trees;
        for (LogTree tree : trees) {
            tree.explicitTag.set(tagName);
        }
        Object[] args = new Object[0];
        Logger.forest.log(error, "send failed", Arrays.copyOf(args, 0));
    }
}
