/*
 * Fills the union of its collected path elements with an animated color and opacity, plus an
 * optional color filter, blur and shadow, for one layer of an animated scene. The constructor
 * creates the color, opacity and blur animations, registers each on the layer and subscribes to
 * them. Any value change then invalidates the drawable, which leads to a redraw through drawLayer.
 * Both drawLayer and drawBounds rebuild the path on every call from the elements gathered by
 * setContents, so an empty list yields an empty path.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements PathRenderer, ValueChangeListener, KeyPathTarget {
    public final Path path;
    public final ShapePaint paint;
    /**
     * Holds the radius applied on the previous draw, so drawLayer can skip setting the mask filter
     * when the radius has not changed.
     */
    public float lastBlur;
    public final RenderLayer layer;
    public final IntValueAnimation opacity;
    public final IntValueAnimation fillColor;
    public StaticValueAnimation colorAnimation;
    public final SceneDrawable drawable;
    public ValueAnimation blurAnimation;
    public final ArrayList contents;
    public final boolean hidden;
    public final String name;

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentElement content = (ContentElement) contentsAfter.get(i);
            // Only PathElement instances from contentsAfter are kept, appended after any already
            // collected.
            if (content instanceof PathElement) {
                this.contents.add((PathElement) content);
            }
        }

    }

    @Override
    public void resolveKeyPath(KeyPathQuery keyPath, int depth, ArrayList accumulator, KeyPathQuery currentPartialKeyPath) {
        RenderUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowEffect shadow) {
        if (!this.hidden) {
            IntValueAnimation fillColor = this.fillColor;
            int color = fillColor.getIntValue(fillColor.keyframes.getCurrentKeyframe(), fillColor.getInterpolatedProgress());
            // Opacity animates in percent, so a value of 50 becomes 0.5.
            float opacity = ((Integer) this.opacity.getValue()).intValue() / 100.0F;
            // Combines parent alpha and opacity and replaces the color's own alpha byte. With
            // parentAlpha 255 and opacity 0.5, (int) 127.5 = 127, so color 0xFF336699 becomes
            // 0x7F336699.
            color = RenderUtils.clamp((int) (parentAlpha * opacity)) << 24 | color & 0xffffff;
            this.paint.setColor(color);
            if (this.colorAnimation != null) {
                this.paint.setColorFilter((ColorFilter) this.colorAnimation.getValue());
            }
            if (this.blurAnimation != null) {
                float blurRadius = (Float) this.blurAnimation.getValue();
                // A zero radius removes the blur entirely, and lastBlur is still updated below.
                if (blurRadius == 0.0F) {
                    this.paint.setMaskFilter(null);
                } else if (blurRadius != this.lastBlur) {
                    // the layer caches one mask filter for the last radius it was built for
                    BlurMaskFilter filter;
                    if (this.layer.blurMaskFilterRadius == blurRadius) {
                        filter = this.layer.blurMaskFilter;
                    } else {
                        // The filter gets half the animated radius, so 10 becomes 5. It is stored
                        // on the layer so the next lookup with the same radius reuses it.
                        filter = this.layer.blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0F, BlurMaskFilter.Blur.NORMAL);
                        this.layer.blurMaskFilterRadius = blurRadius;
                    }
                    this.paint.setMaskFilter(filter);
                }

                this.lastBlur = blurRadius;
            }

            if (shadow != null) {
                // The shadow gets this content's opacity scaled to 0–255 without parentAlpha, so
                // 0.5 gives 127.
                shadow.applyTo((int) (opacity * 255.0F), this.paint);
            } else {
                this.paint.clearShadowLayer();
            }

            this.path.reset();

            for (int i = 0; i < this.contents.size(); ++i) {
                // Each element path is added transformed by parentMatrix, so the drawn path is in
                // the parent's coordinate space.
                this.path.addPath(((PathElement) this.contents.get(i)).getPath(), parentMatrix);
            }

            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public void drawBounds(RectF rect, Matrix matrix, boolean applyParents) {
        this.path.reset();

        for (int i = 0; i < this.contents.size(); ++i) {
            this.path.addPath(((PathElement) this.contents.get(i)).getPath(), matrix);
        }

        this.path.computeBounds(rect, false);
        float aaRadiusBleed = 1.0F;
        // Bounds grow by 1 pixel on every side, so 10,10,20,20 becomes 9,9,21,21.
        rect.set(rect.left - aaRadiusBleed, rect.top - aaRadiusBleed, rect.right + aaRadiusBleed, rect.bottom + aaRadiusBleed);
    }

    @Override
    public void addValueCallback(PropertyCallback callback, Object value) {
        // the color and opacity keys are small boxed integers, so identity comparison holds
        if (value == Integer.valueOf(1)) {
            this.fillColor.setValueCallback(callback);
            return;
        }
        if (value == Integer.valueOf(4)) {
            this.opacity.setValueCallback(callback);
            return;
        }
        ColorFilter colorFilterKey = PropertyKeys.COLOR_FILTER;
        if (value == colorFilterKey) {
            // A new color filter replaces the old one: the previous animation is removed from the
            // layer so it no longer updates.
            if (this.colorAnimation != null) {
                this.layer.removeAnimation(this.colorAnimation);
            }

            this.colorAnimation = new StaticValueAnimation(callback, null);
            this.colorAnimation.addListener(this);
            this.layer.addAnimation(this.colorAnimation);
            return;
        }

        if (value == PropertyKeys.BLUR_RADIUS) {
            // An existing blur animation is kept and only its callback is replaced, so it stays
            // registered on the layer once.
            if (this.blurAnimation != null) {
                this.blurAnimation.setValueCallback(callback);
                return;
            }
            this.blurAnimation = new StaticValueAnimation(callback, null);
            this.blurAnimation.addListener(this);
            this.layer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public ShapeFillContent(SceneDrawable drawable, RenderLayer layer, FillShape fill) {
        this.path = new Path();
        this.paint = new ShapePaint(1, 0);
        this.contents = new ArrayList();
        this.layer = layer;
        this.name = fill.name;
        IntProperty colorProperty = fill.color;
        IntProperty opacityProperty = fill.opacity;
        this.hidden = fill.hidden;
        this.drawable = drawable;
        // A blur animation exists from the start only when the layer has a blur effect; otherwise
        // one is created only when a blur callback is added.
        if (this.layer.getBlurEffect() != null) {
            this.blurAnimation = ((FloatProperty) this.layer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation.addListener(this);
            layer.addAnimation(this.blurAnimation);
        }

        if (colorProperty != null) {
            // The fill type is applied only when a color property is present.
            this.path.setFillType(fill.fillType);
            ValueAnimation colorValueAnimation = colorProperty.createAnimation();
            this.fillColor = (IntValueAnimation) colorValueAnimation;
            colorValueAnimation.addListener(this);
            layer.addAnimation(colorValueAnimation);
            ValueAnimation opacityValueAnimation = opacityProperty.createAnimation();
            this.opacity = (IntValueAnimation) opacityValueAnimation;
            opacityValueAnimation.addListener(this);
            layer.addAnimation(opacityValueAnimation);
            return;
        }
        this.fillColor = null;
        this.opacity = null;
    }
}
