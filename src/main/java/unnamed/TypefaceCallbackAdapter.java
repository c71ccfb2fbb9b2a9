/*
 * Reacts to font loading results for one of two targets chosen by mode: with 0 a Chip re-applies
 * its text and requests layout and redraw on success and ignores failure; otherwise a
 * TextWidthTracker marks its width dirty and notifies its listener.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class TypefaceCallbackAdapter extends MiscUtils {
    public final int mode;
    public final Object target;

    private final void noOp(int i) {}

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                TextWidthTracker tracker = (TextWidthTracker) this.target;
                tracker.widthDirty = true;
                // The listener is only notified while its reference still yields one.
                TextSizeListener listener = (TextSizeListener) tracker.listenerRef.get();
                if (listener != null) {
                    listener.onTextSizeChanged();
                }
                break;
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (this.mode) {
            case 0:
                final Chip chip = (Chip) this.target;
                // Setting the text again, then requestLayout and invalidate, makes the chip
                // remeasure and redraw.
                chip.setText(chip.q.shouldDrawText ? chip.q.chipText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // With the boolean argument true, nothing is marked or notified.
                if (!z) {
                    TextWidthTracker tracker = (TextWidthTracker) this.target;
                    tracker.widthDirty = true;
                    final TextSizeListener listener = (TextSizeListener) tracker.listenerRef.get();
                    if (listener != null) {
                        listener.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public TypefaceCallbackAdapter(int i, Object obj) {
        super();
        this.mode = i;
        this.target = obj;
    }
}
