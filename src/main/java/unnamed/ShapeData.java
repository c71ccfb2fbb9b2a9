/*
 * Holds a shape as a start point, a closed flag and a list of curves. The full constructor copies
 * the given curve list, so later changes to the caller's list do not affect this shape.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public PointF b;
    public boolean closed;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF point, boolean closed, List curves) {
        this.b = point;
        this.closed = closed;
        this.curves = new ArrayList(curves);
    }

    /**
     * Reuses the existing point when there is one, creating it only on the first call.
     */
    public final void a(float x, float y) {
        if (this.b == null) {
            this.b = new PointF();
        }
        this.b.set(x, y);
    }

    @Override
    public final String toString() {
        // There is no separator before "closed", so 3 open curves print as
        // numCurves=3closed=false.
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
