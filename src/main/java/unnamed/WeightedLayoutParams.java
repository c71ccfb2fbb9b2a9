/*
 * Layout params that add gravity, weight and two flags to the base width and height. Both
 * constructors leave the new fields at the Java defaults of 0, 0f and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.LayoutParams {
    public int gravity;
    public boolean skipMeasure;
    public float weight;
    public boolean fullSpan;

    public WeightedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }
}
