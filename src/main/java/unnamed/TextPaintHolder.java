/*
 * Holds one TextPaint set to a 10 px text size, plus a static per-thread slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder {

    public TextPaintHolder() {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextSize(10.0f);
    }

    public static final ThreadLocal threadLocalPaint = new ThreadLocal<>();

    public final TextPaint textPaint;
}
