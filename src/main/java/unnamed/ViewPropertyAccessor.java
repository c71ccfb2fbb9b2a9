package unnamed;

import android.view.View;

/**
 * Reads and writes one View property chosen by an int code: 0 alpha, 1 translationX, 2
 * translationY, 3 scaleX, 4 scaleY, 5 rotation, 6 rotationX, and any other code rotationY.
 * getValue and setValue use the same mapping, so a value read from one view can be written back
 * unchanged.
 */
public final class ViewPropertyAccessor extends ClipboardHelper {
    public final int property;

    public ViewPropertyAccessor(int property) {
        this.property = property;
    }

    @Override
    public final float getValue(Object target) {
        // Any code outside 0 to 6 falls to rotationY. For example, property 9 reads getRotationY.
        switch(this.property) {
            case 0: {
                return ((View)target).getAlpha();
            }
            case 1: {
                return ((View)target).getTranslationX();
            }
            case 2: {
                return ((View)target).getTranslationY();
            }
            case 3: {
                return ((View)target).getScaleX();
            }
            case 4: {
                return ((View)target).getScaleY();
            }
            case 5: {
                return ((View)target).getRotation();
            }
            case 6: {
                return ((View)target).getRotationX();
            }
            default: {
                return ((View)target).getRotationY();
            }
        }
    }

    @Override
    public final void setValue(Object target, float value) {
        // Writes use the same code table as getValue. An unknown code, such as 9, sets rotationY.
        switch(this.property) {
            case 0: {
                ((View)target).setAlpha(value);
                return;
            }
            case 1: {
                ((View)target).setTranslationX(value);
                return;
            }
            case 2: {
                ((View)target).setTranslationY(value);
                return;
            }
            case 3: {
                ((View)target).setScaleX(value);
                return;
            }
            case 4: {
                ((View)target).setScaleY(value);
                return;
            }
            case 5: {
                ((View)target).setRotation(value);
                return;
            }
            case 6: {
                ((View)target).setRotationX(value);
                return;
            }
            default: {
                ((View)target).setRotationY(value);
            }
        }
    }
}
