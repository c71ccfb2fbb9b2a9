/*
 * A ViewUtilsBase implementation that forwards each operation directly to the matching View or
 * ViewGroup method, with no checks or fallbacks. Several of these methods are in the public SDK
 * only on newer platform levels, so this implementation depends on running on one of them.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtilsImpl extends ViewUtilsBase {

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(ViewGroup group, Matrix matrix) {
        group.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // The frame is set directly without a layout pass. For example, left 0, top 0, right 100
        // and bottom 50 give a 100 by 50 view.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
