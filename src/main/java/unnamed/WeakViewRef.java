/*
 * Holds a non-null View weakly together with a string tag. getView() returns null once the view
 * has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakViewRef {
    public final WeakReference viewRef;
    public final String tag;

    public WeakViewRef(View view, String tag) {
        super();
        view.getClass();
        viewRef = new WeakReference(view);
        this.tag = tag;
    }

    public final View getView() {
        Reference ref = this.viewRef;
        // The null check on viewRef never triggers, since the constructor always sets it; a null
        // result means the view was collected.
        return ref != null ? (View) ref.get() : null;
    }
}
