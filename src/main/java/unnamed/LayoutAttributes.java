/*
 * Holds four layout attributes and fills them from a styled AttributeSet. Attributes not present
 * in the set keep the field's current value, because that value is passed as each default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LayoutAttributes {
    public int gravityMode;
    public int count;
    public float weight;
    public float ratio;
    /**
     * Parse attributes from style file
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.LAYOUT_ATTRS);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            // Indices are positions in Styleables.LAYOUT_ATTRS; index 2 and any others are
            // ignored.
            int attr = a.getIndex(i);
            if (attr == 1) {
                weight = a.getFloat(attr, weight);
            } else if (attr == 0) {
                gravityMode = a.getInt(attr, gravityMode);
                // The raw integer is used as an index into GravityModes.VALUES, so it must be in
                // range.
                gravityMode = GravityModes.VALUES[gravityMode];
            } else if (attr == 4) {
                count = a.getInt(attr, count);
            } else if (attr == 3) {
                ratio = a.getFloat(attr, ratio);
            }
        }
        // The TypedArray must not be used after recycle.
        a.recycle();
    }
}
