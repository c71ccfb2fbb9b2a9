/*
 * Copies color attributes from a TypedArray onto the ColorSpec held in target, after the
 * superclass has applied its own attributes. The build method returns this same object unchanged.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.core.view.ViewCompat;

public final class ColorAttrsBuilder extends PaidFeatureType {

    public ColorAttrsBuilder(int typeCount) {
        super(typeCount);
    }

    @Override
    public final PaidFeatureType applyColorAttrs(TypedArray typedArray) {
        ColorSpec fieldVariant = (ColorSpec) this.target;
        super.applyColorAttrs(typedArray);
        if (typedArray.hasValue(2)) {
            // Take the color bits from the attribute and keep the current alpha
            int color = typedArray.getColor(2, fieldVariant.primaryColor);
            // For example, an attribute of 0x80112233 over a current 0xFF000000 gives 0xFF112233.
            fieldVariant.primaryColor = (color & ViewCompat.MEASURED_SIZE_MASK) | (fieldVariant.primaryColor & ViewCompat.MEASURED_STATE_MASK);
        }
        // Index 12 replaces the whole secondary color, alpha included; when the attribute is
        // absent, the color is left as it was.
        if (typedArray.hasValue(12)) {
            fieldVariant.secondaryColor = typedArray.getColor(12, fieldVariant.secondaryColor);
        }
        return this;
    }

    @Override
    public final PaidFeatureType build() {
        return this;
    }
}
