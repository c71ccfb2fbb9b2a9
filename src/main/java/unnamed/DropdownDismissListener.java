/*
 * When the dropdown closes, marks the animator's popup as dirty, records when the dismissal
 * happened and collapses the animator.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final RevealAnimator animator;

    public DropdownDismissListener(RevealAnimator revealAnimator) {
        this.animator = revealAnimator;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        RevealAnimator revealAnimator = this.animator;
        revealAnimator.popupDirty = true;
        // uptimeMillis is monotonic, so this value stays comparable with later uptime readings
        // even if the wall clock changes.
        revealAnimator.dismissedAt = SystemClock.uptimeMillis();
        revealAnimator.setExpanded(false);
    }
}
