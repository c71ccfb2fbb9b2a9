/*
 * Animates a crop overlay and an image view from one saved state to another, over 300 ms with
 * accelerate-decelerate easing. Whoever starts the animation first fills the start and end rects
 * and arrays in place. On each frame, applyTransformation blends every start value with its end
 * value by the interpolated time, using Interpolation.interpolate. The blended values go straight
 * onto the overlay (crop window rect and bounds) and the image view (image matrix). When the
 * animation ends it removes itself from the image view.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.canhub.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {

    public final ImageView imageView;
    public final CropOverlayView cropOverlay;
    /**
     * Eight floats each, passed to the overlay's setBounds once blended.
     */
    public final float[] startPoints;
    public final float[] endPoints;
    public final RectF startRect;
    public final RectF endRect;
    /**
     * Nine values each, in the order Matrix.setValues reads them.
     */
    public final float[] startMatrix;
    public final float[] endMatrix;

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        imageView.getClass();
        cropOverlay.getClass();
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        // The arrays are final, so callers change their contents and never replace the arrays
        // themselves.
        this.startPoints = new float[8];
        this.endPoints = new float[8];
        this.startRect = new RectF();
        this.endRect = new RectF();
        this.startMatrix = new float[9];
        this.endMatrix = new float[9];
        setDuration(300L);
        // fillAfter keeps the animation in its finished state after the last frame instead of
        // snapping back.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation listens to itself so that onAnimationEnd can detach it from the view.
        setAnimationListener(this);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        transformation.getClass();
        RectF rect = new RectF();
        RectF start = this.startRect;
        float startLeft = start.left;
        RectF end = this.endRect;
        rect.left = Interpolation.interpolate(end.left, startLeft, interpolatedTime, startLeft);
        float startTop = start.top;
        rect.top = Interpolation.interpolate(end.top, startTop, interpolatedTime, startTop);
        float startRight = start.right;
        rect.right = Interpolation.interpolate(end.right, startRight, interpolatedTime, startRight);
        float startBottom = start.bottom;
        rect.bottom = Interpolation.interpolate(end.bottom, startBottom, interpolatedTime, startBottom);
        float[] points = new float[8];
        // Declared up front because the matrix loop further down reuses it as its counter.
        int i = 0;
        for (int j = 0; j < 8; j++) {
            float startPoint = this.startPoints[j];
            points[j] = Interpolation.interpolate(this.endPoints[j], startPoint, interpolatedTime, startPoint);
        }
        CropOverlayView cropOverlayView = this.cropOverlay;
        cropOverlayView.setCropWindowRect(rect);
        // The overlay gets the image view's current width and height with the points, so a layout
        // change during the animation is picked up on the next frame.
        cropOverlayView.setBounds(points, this.imageView.getWidth(), this.imageView.getHeight());
        cropOverlayView.invalidate();
        float[] matrixValues = new float[9];
        while (i < 9) {
            float startValue = this.startMatrix[i];
            matrixValues[i] = Interpolation.interpolate(this.endMatrix[i], startValue, interpolatedTime, startValue);
            i++;
        }
        // Interpolated values are written into a matrix that is set on the view, then the view
        // invalidates to draw them.
        Matrix imageMatrix = new Matrix();
        imageMatrix.setValues(matrixValues);
        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Because the matrix and crop window were written directly to the views, they keep their
        // final values after clearAnimation.
        animation.getClass();
        this.imageView.clearAnimation();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        // Repeat and start need no action beyond the null check on the animation.
        animation.getClass();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
