/*
 * Paints the segment from (startX, startY) to endPoint as a band size units thick, with the
 * style's three colors fading across its thickness. The band is laid flat along the x-axis at the
 * segment's length, then a matrix rotates it and moves it onto the segment.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLine extends GradientStroke {
    public final Point2F endPoint;
    public final float startX;
    public final float startY;

    public GradientLine(Point2F endPoint, float startX, float startY) {
        this.endPoint = endPoint;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void draw(Matrix matrix, StrokeStyle strokeStyle, int size, Canvas canvas) {
        float dy = this.endPoint.y - this.startY;
        float dx = this.endPoint.x - this.startX;
        // The width is the segment length, so start (0,0) and end (3,4) give a rect 5 wide.
        RectF rectF = new RectF(0.0f, 0.0f, (float) Math.hypot((double) dy, (double) dx), 0.0f);
        Matrix transform = this.transform;
        transform.set(matrix);
        // Pre-concatenation applies the rotation first, then the shift to the start point, then
        // the caller's matrix.
        transform.preTranslate(this.startX, this.startY);
        transform.preRotate(computeRotation());
        rectF.bottom += (float) size;
        // The band now spans y from -size to 0, for example -2..0 when size is 2.
        rectF.offset(0.0f, -size);
        // This static array is shared by every call and is refilled before each gradient is built.
        int[] colors = StrokeStyle.EDGE_COLORS;
        colors[0] = strokeStyle.startColor;
        colors[1] = strokeStyle.middleColor;
        colors[2] = strokeStyle.endColor;
        Paint paint = strokeStyle.paint;
        float left = rectF.left;
        float top = rectF.top;
        float bottom = rectF.bottom;
        float[] positions = StrokeStyle.EDGE_POSITIONS;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(left, top, left, bottom, colors, positions, tileMode));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float computeRotation() {
        // The result is in degrees, as preRotate expects, so end (3,4) from start (0,0) gives
        // about 53.13.
        return (float) Math.toDegrees(Math.atan2((double) (this.endPoint.y - this.startY), (double) (this.endPoint.x - this.startX)));
    }
}
