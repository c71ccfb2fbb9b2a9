/*
 * Value object holding the text layout settings taken from a PrecomputedText.Params: paint, text
 * direction, break strategy and hyphenation frequency. It lets two layouts be compared or hashed
 * by those settings. equals compares selected paint properties one by one rather than the
 * TextPaint objects. Every property hashed in hashCode is also compared in equals, while font
 * feature settings are compared but not hashed. toString lists the settings as text.
 */
package unnamed;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        // Includes font variation settings, which equals and hashCode do not read, and leaves out
        // the paint flags.
        builder.append("textSize=" + this.paint.getTextSize());
        builder.append(", textScaleX=" + this.paint.getTextScaleX());
        builder.append(", textSkewX=" + this.paint.getTextSkewX());
        builder.append(", letterSpacing=" + this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        builder.append(", textLocale=" + this.paint.getTextLocales());
        builder.append(", typeface=" + this.paint.getTypeface());
        builder.append(", variationSettings=" + this.paint.getFontVariationSettings());
        builder.append(", textDir=" + this.textDirection);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    public int hashCode() {
        // Eleven values are combined by Objects.hash in this order, so reordering them changes the
        // hash.
        Object[] values = new Object[11];
        values[0] = this.paint.getTextSize();
        values[0x00000001] = this.paint.getTextScaleX();
        values[0x00000002] = this.paint.getTextSkewX();
        values[0x00000003] = this.paint.getLetterSpacing();
        values[0x00000004] = this.paint.getFlags();
        values[0x00000005] = this.paint.getTextLocales();
        values[0x00000006] = this.paint.getTypeface();
        values[0x00000007] = this.paint.isElegantTextHeight();
        values[0x00000008] = this.textDirection;
        values[0x00000009] = this.breakStrategy;
        values[0x0000000A] = this.hyphenationFrequency;
        return Objects.hash(values);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams params = (TextLayoutParams)other;
            Paint ownPaint = this.paint;
            Paint otherPaint = params.paint;
            // The int checks run first; if break strategy or hyphenation frequency differ, the
            // paints are never read.
            if (this.breakStrategy == params.breakStrategy && this.hyphenationFrequency == params.hyphenationFrequency) {
                // Floats are compared with ==. Font feature settings go through TextUtils.equals,
                // so two nulls match. Typefaces match when both are null or equals agrees, and
                // text direction must be the same instance.
                return ownPaint.getTextSize() == otherPaint.getTextSize()
                        && ownPaint.getTextScaleX() == otherPaint.getTextScaleX()
                        && ownPaint.getTextSkewX() == otherPaint.getTextSkewX()
                        && ownPaint.getLetterSpacing() == otherPaint.getLetterSpacing()
                        && ownPaint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                        && TextUtils.equals(ownPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                        && ownPaint.getFlags() == otherPaint.getFlags()
                        && ownPaint.getTextLocales().equals(otherPaint.getTextLocales())
                        && (ownPaint.getTypeface() == null ? otherPaint.getTypeface() == null
                        : ownPaint.getTypeface().equals(otherPaint.getTypeface()))
                        && this.textDirection == params.textDirection;
            } else {
                return false;
            }
        }
    }
}
