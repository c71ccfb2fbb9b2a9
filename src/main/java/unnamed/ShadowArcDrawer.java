/*
 * Paints an arc's shadow as a radial-gradient pie slice over the arc's bounding box. Colours and
 * stops go into static arrays on StrokeStyle that every call overwrites, and the path and paints
 * come from the passed style. A zero or positive sweep builds a wedge path, grows the box by
 * shadowSize, clips the wedge out and orders colours from inner to outer. A negative sweep keeps
 * the box and reverses the colour order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ShadowArcDrawer extends GradientStroke {
    public final ArcSegment arc;

    public ShadowArcDrawer(ArcSegment arcSegment) {
        this.arc = arcSegment;
    }

    @Override // unnamed.GradientStroke
    public final void drawShadow(Matrix matrix, StrokeStyle strokeStyle, int shadowSize, Canvas canvas) {
        ArcSegment arcSegment = this.arc;
        float startAngle = arcSegment.startAngle;
        float sweepAngle = arcSegment.sweepAngle;
        RectF rectF = new RectF(arcSegment.left, arcSegment.top, arcSegment.right, arcSegment.bottom);
        Paint paint = strokeStyle.paint;
        // This flag controls the whole branch: a negative sweep skips the path, the inset and the
        // clipping below.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = strokeStyle.path;
        int[] colors = StrokeStyle.colors;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = strokeStyle.outerColor;
            colors[2] = strokeStyle.middleColor;
            colors[3] = strokeStyle.innerColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // A negative inset enlarges the box by shadowSize on every side, so the gradient
            // extends beyond the arc.
            float inset = -shadowSize;
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = strokeStyle.innerColor;
            colors[2] = strokeStyle.middleColor;
            colors[3] = strokeStyle.outerColor;
        }
        // A zero or negative radius returns before the division below.
        float radius = rectF.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // Stops scale with the shadow thickness: radius 50 and shadowSize 10 give 0.8, and a
        // middle stop of 0.9.
        float innerStop = 1.0f - (shadowSize / radius);
        float[] positions = StrokeStyle.positions;
        positions[1] = innerStop;
        positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width so the circular gradient stretches to fit the arc's
        // elliptical box.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, strokeStyle.shadowPaint);
        }
        // useCenter true fills the slice from the centre outward.
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
