/*
 * Computes a vertical translation that moves a view by its parent's height: direction 0 shifts it
 * up, and any other value shifts it down.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class VerticalSlideTransition extends ObjectsEquality {
    public final int direction;

    public VerticalSlideTransition(int direction) {
        super();
        this.direction = direction;
    }

    @Override
    public final float calculateTranslation(ViewGroup viewGroup, View view) {
        switch (direction) {
            case 0:
                // For example, translationY 10 and height 800 give -790 here and 810 in the other
                // branch.
                return view.getTranslationY() - ((float)viewGroup.getHeight());
            default:
                return view.getTranslationY() + ((float)viewGroup.getHeight());
        }
    }
}
