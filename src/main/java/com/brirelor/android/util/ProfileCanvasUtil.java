/*
 * Draws a two-value pie chart into a square bitmap sized from a dimension resource. The canvas is
 * scaled so all drawing uses a unit square. When both values are zero a plain bounds-colored disc
 * is drawn; otherwise two colored wedges are covered by a slightly smaller bounds-colored disc, so
 * the wedges show only as an outer ring.
 */
package com.brirelor.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.brirelor.android.R;

public class ProfileCanvasUtil {


    private static final String TAG = ProfileCanvasUtil.class.getSimpleName();

    public static Bitmap createPieChart(Context context, int a, int b) {
        Log.d(TAG, "createPie: first = " + a + ", second = " + b);
        int bitmapSize = context.getResources()
                .getDimensionPixelSize(R.dimen.user_profile_details_pie_chart_size);

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RectF boundsF = new RectF(0, 0, 1, 1);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // Scaling by the bitmap size lets every arc use unit coordinates, e.g. 0.05 becomes 5
        // pixels on a 100-pixel bitmap.
        canvas.scale(bitmapSize, bitmapSize);

        Paint boundsPaint = new Paint();
        boundsPaint.setColor(context.getResources().getColor(R.color.pieBounds));
        boundsPaint.setAntiAlias(true);

        // With both values zero, a / (a + b) below would be undefined, so a full bounds-colored
        // circle is drawn instead.
        if (a == 0 && b == 0) {
            canvas.drawArc(boundsF, -90, 360, true, boundsPaint);
        } else {
            Paint aColorPaint = new Paint();
            aColorPaint.setColor(context.getResources().getColor(R.color.audiencesColor));
            aColorPaint.setAntiAlias(true);

            Paint bColorPaint = new Paint();
            bColorPaint.setColor(context.getResources().getColor(R.color.listenersColor));
            bColorPaint.setAntiAlias(true);


            // Wedge a starts at the top (-90°) and wedge b continues from where it ends; a=1, b=3
            // gives 0.25 * 360 = 90°, so a spans 90° and b spans 270°, truncated to whole degrees.
            int angle = (int) ((float) a / (a + b) * 360f);

            canvas.drawArc(boundsF, -90, angle, true, aColorPaint);
            canvas.drawArc(boundsF, angle - 90, 360 - angle, true, bColorPaint);

            // The inner disc covers all but a 5% rim on each side.
            RectF innerBoundsF = new RectF(0.05f, 0.05f, 0.95f, 0.95f);
            canvas.drawArc(innerBoundsF, -90, 360, true, boundsPaint);

        }

        canvas.restore();
        return bitmap;
    }
}
