/*
 * Builds the transform that maps a view's local coordinates into the coordinates of a
 * CoordinatorLayout ancestor.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MatrixUtils {
    public static final ThreadLocal tempMatrixCache = new ThreadLocal<>();
    public static final ThreadLocal tempRectCache = new ThreadLocal<>();

    /**
     * Recurses up to the ancestor first, so the outermost parent's offset is applied before the
     * inner ones. Each level undoes its parent's scroll, then adds the view's left and top and its
     * own transform matrix. Everything is pre-multiplied onto the given matrix, so passing an
     * identity matrix gives the pure mapping. If the view is not inside the layout, the walk stops
     * at the root.
     */
    public static void accumulateMatrix(final CoordinatorLayout coordinatorLayout, final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View && parent != coordinatorLayout) {
            final View view2 = (View)parent;
            accumulateMatrix(coordinatorLayout, view2, matrix);
            matrix.preTranslate((float)(-view2.getScrollX()), (float)(-view2.getScrollY()));
        }
        matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
