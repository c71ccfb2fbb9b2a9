/*
 * Starts the animatable passed to b when one is given; a null animatable is ignored.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableStartListener extends iw {
    @Override
    public final void b(String string, Object object, Animatable animatable) {
        if (animatable != null) {
            animatable.start();
        }
    }
}
