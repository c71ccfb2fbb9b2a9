/*
 * While touch exploration is on, the owner's view is marked unimportant for accessibility, and
 * important otherwise. This happens only when the owner's text view exists with input type 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final RevealAnimator owner;

    public TouchExplorationListener(RevealAnimator revealAnimator) {
        this.owner = revealAnimator;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        TextView textView = this.owner.textView;
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }
            // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and IMPORTANT_FOR_ACCESSIBILITY_YES.
            this.owner.view.setImportantForAccessibility(z ? 2 : 1);
        }
    }
}
