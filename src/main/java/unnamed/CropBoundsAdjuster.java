/*
 * Moves one edge of a crop rectangle toward a dragged position while keeping it inside a bounds
 * rectangle, within the minimum and maximum crop size read from the helper, and consistent with an
 * optional aspect ratio. The constructor records the offset from the touch point to the grabbed
 * handle. The four edge methods a, b, d and e then clamp a proposed coordinate in a fixed order
 * (damping past a limit, snapping to the bound, size limits, snapping again, ratio limits), write
 * it to the rectangle, and adjust the stored offset on overscroll. The static c and f reshape a
 * rectangle to a ratio along one axis.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

public final class CropBoundsAdjuster {
    public final CropHandle handle;
    /**
     * Size limits are copied from the helper once, at construction, and each edge method enforces
     * them.
     */
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    /**
     * Distance from the touch point to the handle. It is set in the constructor and later changed
     * by the edge methods when a drag is damped or passes the bound.
     */
    public final PointF touchOffset;

    /**
     * Stores handle position minus touch position. Ordinals 0 to 3 use both axes, ordinals 4 to 7
     * zero the axis their edge does not move, and 8 uses the rectangle centre. For example,
     * ordinal 0 with crop left 100 and top 50 and a touch at (110, 60) gives an offset of (-10,
     * -10).
     */
    public CropBoundsAdjuster(CropHandle cropHandle, CropRectHelper cropRectHelper, float f, float f2) {
        this.handle = cropHandle;
        this.minWidth = cropRectHelper.minCropWidth();
        this.minHeight = cropRectHelper.minCropHeight();
        this.maxWidth = cropRectHelper.maxCropWidth();
        this.maxHeight = cropRectHelper.maxCropHeight();
        this.touchOffset = new PointF(0.0f, 0.0f);
        RectF rectFCopyCropRect = cropRectHelper.copyCropRect();
        // Offset from the touch point to the dragged handle
        switch (cropHandle.ordinal()) {
            case 0:
                f = rectFCopyCropRect.left - f;
                f2 = rectFCopyCropRect.top - f2;
                break;
            case 1:
                f = rectFCopyCropRect.right - f;
                f2 = rectFCopyCropRect.top - f2;
                break;
            case 2:
                f = rectFCopyCropRect.left - f;
                f2 = rectFCopyCropRect.bottom - f2;
                break;
            case 3:
                f = rectFCopyCropRect.right - f;
                f2 = rectFCopyCropRect.bottom - f2;
                break;
            case 4:
                f = rectFCopyCropRect.left - f;
                f2 = 0.0f;
                break;
            case 5:
                f = 0.0f;
                f2 = rectFCopyCropRect.top - f2;
                break;
            case 6:
                f = rectFCopyCropRect.right - f;
                f2 = 0.0f;
                break;
            case 7:
                f = 0.0f;
                f2 = rectFCopyCropRect.bottom - f2;
                break;
            case 8:
                f = rectFCopyCropRect.centerX() - f;
                f2 = rectFCopyCropRect.centerY() - f2;
                break;
            default:
                DebugLog.fail();
                throw null;
        }
        this.touchOffset.x = f;
        this.touchOffset.y = f2;
    }

    /**
     * Changes the width about the centre to height times f, then slides the rectangle right if it
     * starts left of rectF2.left and left if it ends past rectF2.right. For a 200 by 100 rectangle
     * and ratio 1.5 the inset is (200 - 150) / 2 = 25 per side, giving width 150.
     */
    public static void c(RectF rectF, RectF rectF2, float f) {
        rectF.inset((rectF.width() - (rectF.height() * f)) / 2.0f, 0.0f);
        float f2 = rectF.left;
        float f3 = rectF2.left;
        if (f2 < f3) {
            rectF.offset(f3 - f2, 0.0f);
        }
        float f4 = rectF.right;
        float f5 = rectF2.right;
        if (f4 > f5) {
            rectF.offset(f5 - f4, 0.0f);
        }
    }

    /**
     * Vertical counterpart of c. It sets the height to width divided by f about the centre, then
     * slides the rectangle inside rectF2 vertically. A 150 by 150 rectangle with ratio 1.5 loses
     * 25 at the top and 25 at the bottom.
     */
    public static void f(RectF rectF, RectF rectF2, float f) {
        rectF.inset(0.0f, (rectF.height() - (rectF.width() / f)) / 2.0f);
        float f2 = rectF.top;
        float f3 = rectF2.top;
        if (f2 < f3) {
            rectF.offset(0.0f, f3 - f2);
        }
        float f4 = rectF.bottom;
        float f5 = rectF2.bottom;
        if (f4 > f5) {
            rectF.offset(0.0f, f5 - f4);
        }
    }

    /**
     * Clamps a proposed bottom edge f and stores it in rectF.bottom. i is the point past which the
     * drag is damped, rectF2 the allowed bounds, f2 a snap distance and f3 a width-to-height ratio
     * used only when positive. z means the matching width change extends leftward from the right
     * edge, z2 rightward from the left edge, and both together allow the full bounds width.
     */
    public final void a(RectF rectF, float f, RectF rectF2, int i, float f2, float f3, boolean z, boolean z2) {
        PointF pointF = this.touchOffset;
        float f4 = i;
        if (f > f4) {
            // Overscroll damping: a pull 105 past i becomes 100 past i (105 / 1.05), and the
            // stored y offset drops by 100 / 1.1, about 90.9.
            float f5 = (f - f4) / 1.05f;
            f = f4 + f5;
            pointF.y -= (f - f4) / 1.1f;
        }
        float f6 = rectF2.bottom;
        // When the edge is past the bound, the y offset drops by a further half of the excess.
        if (f > f6) {
            pointF.y -= (f - f6) / 2.0f;
        }
        // Sets the edge to the bound when the gap is under f2; with a non-negative f2 this also
        // pulls back an edge that is past the bound.
        if (f6 - f < f2) {
            f = f6;
        }
        float f7 = rectF.top;
        float f8 = this.minHeight;
        if (f - f7 < f8) {
            f = f7 + f8;
        }
        float f9 = f - f7;
        float f10 = this.maxHeight;
        if (f9 > f10) {
            f = f7 + f10;
        }
        // Repeated because the height clamps above can move the edge back within f2 of the bound,
        // or past it.
        if (f6 - f < f2) {
            f = f6;
        }
        // The width implied by the new height (height times f3) must respect the width limits.
        // Each correction recomputes the bottom from the top and is capped at rectF2.bottom, so
        // the bound takes priority over the minimum width.
        if (f3 > 0.0f) {
            float f11 = (f - f7) * f3;
            float f12 = this.minWidth;
            if (f11 < f12) {
                float fMin = Math.min(f6, (f12 / f3) + f7);
                f11 = (fMin - rectF.top) * f3;
                f = fMin;
            }
            float f13 = this.maxWidth;
            if (f11 > f13) {
                f = Math.min(rectF2.bottom, (f13 / f3) + rectF.top);
                f11 = (f - rectF.top) * f3;
            }
            // With both flags set the width may span all of rectF2, so the height is capped at
            // rectF2.width() / f3; bounds 300 wide with ratio 1.5 cap the height at 200.
            if (z && z2) {
                float f14 = rectF2.bottom;
                float f15 = rectF.top;
                f = Math.min(f, Math.min(f14, (rectF2.width() / f3) + f15));
            } else {
                // With a single flag the width grows from one fixed side, so only the room between
                // that side and the opposite bound limits the height.
                if (z) {
                    float f16 = rectF.right;
                    float f17 = rectF2.left;
                    if (f16 - f11 < f17) {
                        float fMin2 = Math.min(rectF2.bottom, ((f16 - f17) / f3) + rectF.top);
                        f = fMin2;
                        f11 = (fMin2 - rectF.top) * f3;
                    }
                }
                if (z2) {
                    float f18 = rectF.left;
                    float f19 = rectF2.right;
                    if (f11 + f18 > f19) {
                        f = Math.min(f, Math.min(rectF2.bottom, ((f19 - f18) / f3) + rectF.top));
                    }
                }
            }
        }
        rectF.bottom = f;
    }

    /**
     * Left-edge counterpart of a. The damping limit is 0 instead of a parameter, gaps are measured
     * from rectF2.left, and the implied height is width divided by f3. Here z means the height
     * extends upward from the bottom and z2 downward from the top.
     */
    public final void b(RectF rectF, float f, RectF rectF2, float f2, float f3, boolean z, boolean z2) {
        PointF pointF = this.touchOffset;
        // A drag to -21 becomes -20; since f is negative, the x offset grows by 20 / 1.1, about
        // 18.2.
        if (f < 0.0f) {
            float f4 = f / 1.05f;
            f = 0.0f + f4;
            pointF.x -= (f - 0.0f) / 1.1f;
        }
        float f5 = rectF2.left;
        if (f < f5) {
            pointF.x -= (f - f5) / 2.0f;
        }
        if (f - f5 < f2) {
            f = f5;
        }
        float f6 = rectF.right;
        float f7 = this.minWidth;
        if (f6 - f < f7) {
            f = f6 - f7;
        }
        float f8 = f6 - f;
        float f9 = this.maxWidth;
        if (f8 > f9) {
            f = f6 - f9;
        }
        if (f - f5 < f2) {
            f = f5;
        }
        if (f3 > 0.0f) {
            float f10 = (f6 - f) / f3;
            float f11 = this.minHeight;
            if (f10 < f11) {
                float fMax = Math.max(f5, f6 - (f11 * f3));
                f10 = (rectF.right - fMax) / f3;
                f = fMax;
            }
            float f12 = this.maxHeight;
            if (f10 > f12) {
                f = Math.max(rectF2.left, rectF.right - (f12 * f3));
                f10 = (rectF.right - f) / f3;
            }
            if (z && z2) {
                f = Math.max(f, Math.max(rectF2.left, rectF.right - (rectF2.height() * f3)));
            } else {
                if (z) {
                    float f13 = rectF.bottom;
                    float f14 = rectF2.top;
                    if (f13 - f10 < f14) {
                        f = Math.max(rectF2.left, rectF.right - ((f13 - f14) * f3));
                        f10 = (rectF.right - f) / f3;
                    }
                }
                if (z2) {
                    float f15 = rectF.top;
                    float f16 = rectF2.bottom;
                    if (f10 + f15 > f16) {
                        f = Math.max(f, Math.max(rectF2.left, rectF.right - ((f16 - f15) * f3)));
                    }
                }
            }
        }
        rectF.left = f;
    }

    /**
     * Right-edge counterpart of a. It uses i as the damping limit for x and adjusts the x offset,
     * and the implied height is width divided by f3. z and z2 mean growth upward from the bottom
     * or downward from the top.
     */
    public final void d(RectF rectF, float f, RectF rectF2, int i, float f2, float f3, boolean z, boolean z2) {
        PointF pointF = this.touchOffset;
        float f4 = i;
        if (f > f4) {
            float f5 = (f - f4) / 1.05f;
            f = f4 + f5;
            pointF.x -= (f - f4) / 1.1f;
        }
        float f6 = rectF2.right;
        if (f > f6) {
            pointF.x -= (f - f6) / 2.0f;
        }
        if (f6 - f < f2) {
            f = f6;
        }
        float f7 = rectF.left;
        float f8 = this.minWidth;
        if (f - f7 < f8) {
            f = f7 + f8;
        }
        float f9 = f - f7;
        float f10 = this.maxWidth;
        if (f9 > f10) {
            f = f7 + f10;
        }
        if (f6 - f < f2) {
            f = f6;
        }
        if (f3 > 0.0f) {
            float f11 = (f - f7) / f3;
            float f12 = this.minHeight;
            if (f11 < f12) {
                float fMin = Math.min(f6, (f12 * f3) + f7);
                f11 = (fMin - rectF.left) / f3;
                f = fMin;
            }
            float f13 = this.maxHeight;
            if (f11 > f13) {
                f = Math.min(rectF2.right, (f13 * f3) + rectF.left);
                f11 = (f - rectF.left) / f3;
            }
            if (z && z2) {
                float f14 = rectF2.right;
                float f15 = rectF.left;
                f = Math.min(f, Math.min(f14, (rectF2.height() * f3) + f15));
            } else {
                if (z) {
                    float f16 = rectF.bottom;
                    float f17 = rectF2.top;
                    if (f16 - f11 < f17) {
                        float fMin2 = Math.min(rectF2.right, ((f16 - f17) * f3) + rectF.left);
                        f = fMin2;
                        f11 = (fMin2 - rectF.left) / f3;
                    }
                }
                if (z2) {
                    float f18 = rectF.top;
                    float f19 = rectF2.bottom;
                    if (f11 + f18 > f19) {
                        f = Math.min(f, Math.min(rectF2.right, ((f19 - f18) * f3) + rectF.left));
                    }
                }
            }
        }
        rectF.right = f;
    }

    /**
     * Top-edge counterpart of b. It is damped below 0 and adjusts the y offset, and the implied
     * width is height times f3. z and z2 mean growth leftward from the right or rightward from the
     * left.
     */
    public final void e(RectF rectF, float f, RectF rectF2, float f2, float f3, boolean z, boolean z2) {
        PointF pointF = this.touchOffset;
        if (f < 0.0f) {
            float f4 = f / 1.05f;
            f = 0.0f + f4;
            pointF.y -= (f - 0.0f) / 1.1f;
        }
        float f5 = rectF2.top;
        if (f < f5) {
            pointF.y -= (f - f5) / 2.0f;
        }
        if (f - f5 < f2) {
            f = f5;
        }
        float f6 = rectF.bottom;
        float f7 = this.minHeight;
        if (f6 - f < f7) {
            f = f6 - f7;
        }
        float f8 = f6 - f;
        float f9 = this.maxHeight;
        if (f8 > f9) {
            f = f6 - f9;
        }
        if (f - f5 < f2) {
            f = f5;
        }
        if (f3 > 0.0f) {
            float f10 = (f6 - f) * f3;
            float f11 = this.minWidth;
            if (f10 < f11) {
                float fMax = Math.max(f5, f6 - (f11 / f3));
                f10 = (rectF.bottom - fMax) * f3;
                f = fMax;
            }
            float f12 = this.maxWidth;
            if (f10 > f12) {
                f = Math.max(rectF2.top, rectF.bottom - (f12 / f3));
                f10 = (rectF.bottom - f) * f3;
            }
            if (z && z2) {
                f = Math.max(f, Math.max(rectF2.top, rectF.bottom - (rectF2.width() / f3)));
            } else {
                if (z) {
                    float f13 = rectF.right;
                    float f14 = rectF2.left;
                    if (f13 - f10 < f14) {
                        f = Math.max(rectF2.top, rectF.bottom - ((f13 - f14) / f3));
                        f10 = (rectF.bottom - f) * f3;
                    }
                }
                if (z2) {
                    float f15 = rectF.left;
                    float f16 = rectF2.right;
                    if (f10 + f15 > f16) {
                        f = Math.max(f, Math.max(rectF2.top, rectF.bottom - ((f16 - f15) / f3)));
                    }
                }
            }
        }
        rectF.top = f;
    }
}
