/*
 * Receives an asynchronously loaded font and applies it to a weakly held TextView while the shared
 * request is still pending. The typeface is first adjusted to the requested weight, then stored on
 * the request state, then set on the view. A failed retrieval is ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRequestCallback
        extends FontCallbackBase
{
    public final FontRequestState request;
    public final int fontWeight;
    public final int style;
    public final WeakReference viewRef;

    public FontRequestCallback(FontRequestState fontRequestState,
                               int n,
                               int n2,
                               WeakReference weakReference) {
        super(0);
        this.request = fontRequestState;
        this.fontWeight = n;
        this.style = n2;
        this.viewRef = weakReference;
    }

    @Override
    public final void onFontRetrievalFailed(int n) {}

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // -1 means no weight override. Bit 2 of the style asks for italic, so a style of 2 or 3
        // gives an italic face at the given weight.
        if (this.fontWeight != -1) {
            typeface = FontStyles.applyWeight(typeface,
                    this.fontWeight,
                    (this.style & 2) != 0);
        }
        FontRequestState fontRequestState = this.request;
        // A request that is no longer pending gets neither the stored typeface nor a view update.
        if (!fontRequestState.pending) {
            return;
        }
        fontRequestState.typeface = typeface;
        TextView view = (TextView)
                this.viewRef.get();
        // If the view has been collected, the typeface still stays stored on the request.
        if (view == null) {
            return;
        }
        boolean bl = view.isAttachedToWindow();
        int n3 = fontRequestState.textStyle;
        // An attached view gets the change through a posted TypefaceUpdate on its message queue,
        // while a detached view is set directly.
        if (bl) {
            view.post(new TypefaceUpdate(view, typeface, n3));
        } else {
            view.setTypeface(typeface, n3);
        }
    }
}
