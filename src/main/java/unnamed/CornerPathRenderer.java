/*
 * A bz renderer that takes part in layout without showing anything. It lets the superclass compute
 * bounds, then overwrites them as empty, and its draw call does nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class CornerPathRenderer extends bz {
	public CornerPathRenderer(n14 host, l93 model) {
		super(host, model);
	}

	// Always reports empty bounds
	@Override
	public final void d(RectF bounds, Matrix matrix, boolean flag) {
		super.d(bounds, matrix, flag);
		bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
	}

	// Draws nothing
	@Override
	public final void j(Canvas canvas, Matrix matrix, int alpha, jp1 effect) {
	}
}
