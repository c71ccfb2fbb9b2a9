package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that can report its bounds under a matrix and draw itself onto a canvas with a given
 * alpha and paint.
 */
public interface PathRenderer extends Content {
    void drawBounds(RectF bounds, Matrix matrix, boolean applyParents);

    void drawLayer(Canvas canvas, Matrix matrix, int alpha, Paint paint);
}
