/*
 * Geometry for a crop rectangle: it clamps edges to view and image bounds divided by the per-axis
 * scale, maps a touch to the handle under it, and offers hit and distance tests.
 */
package unnamed;

import android.graphics.RectF;

public final class CropRectHelper {
    public final RectF cropRect = new RectF();
    public float imageHeight;
    public float imageWidth;
    public final RectF tempRect = new RectF();
    public float viewHeight;
    public float viewWidth;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public final float maxBottom() {
        // This is an upper clamp: bottom 900 with viewHeight 1000 and scaleY 2 gives 500.
        return bottom > viewHeight / scaleY ? viewHeight / scaleY : bottom;
    }

    public final float maxRight() {
        return right > viewWidth / scaleX ? viewWidth / scaleX : right;
    }

    public final float minTop() {
        // This is a lower clamp: top never falls below imageHeight / scaleY.
        return top < imageHeight / scaleY ? imageHeight / scaleY : top;
    }

    public final float minLeft() {
        return left < imageWidth / scaleX ? imageWidth / scaleX : left;
    }

    public final CropHandle getHandle(float x, float y, boolean containsCenter) {
        // The cuts fall at one sixth and five sixths of each side; with left 0 and width 60 they
        // are at x 10 and x 50.
        float cellWidth = cropRect.width() / 6;
        float leftThirdX = cropRect.left + cellWidth;
        float rightThirdX = cropRect.left + cellWidth * 5;
        float topThirdY = cropRect.top + cropRect.height() / 6;
        float bottomThirdY = cropRect.top + cropRect.height() / 6 * 5;

        if (x < leftThirdX) {
            if (y < topThirdY) return CropHandle.TOP_LEFT;
            if (y < bottomThirdY) return CropHandle.LEFT;
            return CropHandle.BOTTOM_LEFT;
        }
        if (x < rightThirdX) {
            if (y < topThirdY) return CropHandle.TOP;
            // The middle cell gives CENTER only when containsCenter is true, and null otherwise.
            if (y < bottomThirdY) return containsCenter ? CropHandle.CENTER : null;
            return CropHandle.BOTTOM;
        }

        // x >= rightThirdX
        if (y < topThirdY) return CropHandle.TOP_RIGHT;
        if (y < bottomThirdY) return CropHandle.RIGHT;
        return CropHandle.BOTTOM_RIGHT;
    }

    public final RectF copyCropRect() {
        // Returns the shared tempRect, which the next call overwrites.
        tempRect.set(cropRect);
        return tempRect;
    }

    public static boolean contains(float x, float y, float left, float top, float right, float bottom) {
        // The comparisons are strict, so a point on an edge counts as outside.
        return x > left && x < right && y > top && y < bottom;
    }

    public static float chebyshevDistance(float fromX, float fromY, float toX, float toY) {
        // From (0, 0) to (3, 4) this is max(3, 4) = 4.
        return Math.max(Math.abs(fromX - toX), Math.abs(fromY - toY));
    }
}
