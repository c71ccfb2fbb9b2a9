/*
 * Builds and maintains the background, foreground and checked-state drawables of a
 * MaterialCardView. The constructor creates the background shape from styled attributes, applies
 * an optional uniform corner radius and loads the check animation's interpolator and durations.
 * setShapeAppearance then pushes one shape model into every shape drawable the helper owns.
 * Clickable cards get a layered foreground of ripple, foreground shape and checked icon, built
 * once by createCheckedLayer and reused; other cards get the plain foreground shape. With compat
 * padding on, drawables are wrapped in insets sized from the card's maximum elevation plus a
 * corner-dependent shadow offset, and the same offset feeds the content padding.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.brirelor.android.R;

public final class CardViewHelper {

    /**
     * Null on API levels above 28, so setCheckedIcon(null) leaves checkedIcon null there; on 28
     * and below it is one empty ColorDrawable shared by every instance.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE;
    static {
        ColorDrawable colorDrawable = null;
        if (Build.VERSION.SDK_INT <= 28) {
            colorDrawable = new ColorDrawable();
        }
        TRANSPARENT_DRAWABLE = colorDrawable;
    }

    /**
     * Loaded once in the constructor; checkedDurationIn is used when animating towards checked,
     * checkedDurationOut when animating towards unchecked.
     */
    public final TimeInterpolator checkedInterpolator;
    public final int checkedDurationIn;
    public final int checkedDurationOut;
    public final MaterialCardView cardView;
    public boolean dragged;

    /**
     * Built lazily by createCheckedLayer; its layer index 2 holds the checked icon and carries the
     * id that setCheckedIcon uses, and updateLayerInsets insets that same index.
     */
    public LayerDrawable checkedLayer;
    /**
     * The drawable last chosen as foreground; updateForeground compares against it so an unchanged
     * choice is not re-wrapped.
     */
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;

    /**
     * Created before the constructor's first setShapeAppearance call, so it receives the initial
     * shape model.
     */
    public final MaterialShapeDrawable shapeForeground;
    /**
     * Mask of the ripple; stays null until createCheckedLayer first runs, which is why
     * setShapeAppearance null-checks it.
     */
    public MaterialShapeDrawable checkedShape;

    public ColorStateList checkedIconTint;
    public ShapeAppearanceModel shapeAppearance;

    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;

    public int strokeWidth;
    public int contentPaddingLeft;
    public int contentPaddingRight;
    /**
     * Only tested against bit masks in updateLayerInsets to pick which edges the checked icon
     * hugs.
     */
    public int gravity;

    /**
     * Base content padding; updateContentPadding adds the corner offset to each side when passing
     * it on instead of storing the result here.
     */
    public final Rect contentPaddingRect = new Rect();
    /**
     * When true, updateBackground leaves the card background untouched and only re-wraps the
     * foreground.
     */
    public boolean preventCornerOverlapChecked = false;
    /**
     * Check progress as the code sets it, 0 for unchecked through 1 for checked; used to shorten
     * the duration of a reversed animation.
     */
    public float checkedAnimationProgress = 0.0F;
    /**
     * A new check animation cancels and replaces this one, so only the latest request keeps
     * running.
     */
    public ValueAnimator checkAnimator;
    public final MaterialShapeDrawable backgroundShape;

    public static final double COS_45;

    public CardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
        this.cardView = card;
        // The background shape is built from the card's own attributes and default style, then
        // given an elevation overlay and shadow before its shape model is read.
        this.backgroundShape = new MaterialShapeDrawable(card.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);

        this.backgroundShape.initializeElevationOverlay(card.getContext());
        this.backgroundShape.initializeShadow();
        // Builder copy of the background's current model, so the corner override below starts from
        // the styled corners.
        ShapeAppearanceHolder shapeAppearanceBuilder = this.backgroundShape.drawableState.shapeAppearance.toBuilder();

        TypedArray a = card.getContext().obtainStyledAttributes(
                attrs, CardViewStyleable.CARD_VIEW, defStyleAttr, R.style.CardView);

        // When styled attribute index 3 is present, all four edges get the same absolute size;
        // e.g. 8 gives four corners of 8. When absent, the styled corners stay as they are.
        if (a.hasValue(3)) {
            float cornerRadius = a.getDimension(3, 0.0F);
            shapeAppearanceBuilder.topEdge = new AbsoluteCornerSize(cornerRadius);
            shapeAppearanceBuilder.rightEdge = new AbsoluteCornerSize(cornerRadius);
            shapeAppearanceBuilder.bottomEdge = new AbsoluteCornerSize(cornerRadius);
            shapeAppearanceBuilder.leftEdge = new AbsoluteCornerSize(cornerRadius);
        }

        this.shapeForeground = new MaterialShapeDrawable();
        // Must come after shapeForeground is created so background and foreground start from the
        // same model.
        this.setShapeAppearance(shapeAppearanceBuilder.build());

        TimeInterpolator interpolator = EmojiUtils.loadInterpolator(
                card.getContext(),
                R.attr.motionEasingLinearInterpolator,
                AnimationMath.LINEAR_INTERPOLATOR
        );

        this.checkedInterpolator = interpolator;
        this.checkedDurationIn = EmojiUtils.loadDuration(
                R.attr.motionDurationShort2,
                card.getContext(),
                300
        );

        this.checkedDurationOut = EmojiUtils.loadDuration(
                R.attr.motionDurationShort1,
                card.getContext(),
                300
        );

        // Returns the TypedArray to the system; it is only read above this line and must not be
        // used after it.
        a.recycle();
    }

    /**
     * Shadow offset added by a corner treatment. RoundedCornerTreatment gives (1 − cos45) × size, e.g. 10
     * gives about 2.93. CutCornerTreatment gives size / 2. Anything else gives 0.
     */
    public static float getEdgeShadowOffset(EmojiUtils edgeTreatment, float cornerSize) {
        return edgeTreatment instanceof RoundedCornerTreatment
                ? (float) ((1.0 - COS_45) * cornerSize)
                : edgeTreatment instanceof CutCornerTreatment ? cornerSize / 2.0F : 0.0F;
    }

    /**
     * Largest shadow offset over the four corners. Top-left uses getRadius(); the other three use
     * the cached cornerSizes array at indices 0, 1 and 2 when it exists, or resolve each corner
     * size against the current bounds. Example: rounded corners of 10 everywhere give about 2.93,
     * but if one corner is cut at 10 the result is 5.
     */
    public final float getMaxElevationOffset() {
        return Math.max(
                Math.max(getEdgeShadowOffset(this.shapeAppearance.topLeftCorner, this.backgroundShape.getRadius()),
                        getEdgeShadowOffset(this.shapeAppearance.topRightCorner,
                                this.backgroundShape.cornerSizes != null ? this.backgroundShape.cornerSizes[0] : this.backgroundShape.drawableState.shapeAppearance.topRightCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF()))
                ),
                Math.max(getEdgeShadowOffset(this.shapeAppearance.bottomLeftCorner,
                        this.backgroundShape.cornerSizes != null ? this.backgroundShape.cornerSizes[1] : this.backgroundShape.drawableState.shapeAppearance.bottomLeftCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF())
                        ),
                        getEdgeShadowOffset(this.shapeAppearance.bottomRightCorner,
                                this.backgroundShape.cornerSizes != null ? this.backgroundShape.cornerSizes[2] : this.backgroundShape.drawableState.shapeAppearance.bottomRightCornerSize.getCornerSize(this.backgroundShape.getBoundsAsRectF()))
                ));
    }

    /**
     * Builds the ripple, masked by a shape drawable of the current model, and the three-layer
     * drawable only once each; later calls return the cached layer unchanged, even if rippleColor
     * has changed since.
     */
    public final LayerDrawable createCheckedLayer() {
        if (this.rippleDrawable == null) {
            this.checkedShape = new MaterialShapeDrawable(this.shapeAppearance);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.checkedShape);
        }

        if (this.checkedLayer == null) {
            this.checkedLayer = new LayerDrawable(new Drawable[] {this.rippleDrawable, this.shapeForeground, this.checkedIcon});
            // The id on index 2 lets setCheckedIcon swap the icon later with setDrawableByLayerId.
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }

        return this.checkedLayer;
    }

    /**
     * With compat padding, the horizontal inset is ceil(maxCardElevation × 1.5 + offset) and the
     * vertical one ceil(maxCardElevation + offset), the offset counting only when
     * shouldAddCornerPadding holds. Example: elevation 4 with no offset gives 6 and 4. Without
     * compat padding every inset is 0.
     */
    public final CardInsetDrawable wrapWithInset(Drawable drawable) {
        int horizontalDifference;
        int verticalDifference;

        if (cardView.getUseCompatPadding()) {
            horizontalDifference = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5F +
                    (this.shouldAddCornerPadding() ? this.getMaxElevationOffset() : 0.0F));

            verticalDifference = (int) Math.ceil(cardView.getMaxCardElevation() +
                    (this.shouldAddCornerPadding() ? this.getMaxElevationOffset() : 0.0F));
        } else {
            horizontalDifference = 0;
            verticalDifference = 0;
        }

        // The vertical value goes in the first and third positions, the horizontal one in the
        // second and fourth.
        return new CardInsetDrawable(drawable, verticalDifference, horizontalDifference, verticalDifference, horizontalDifference);
    }

    /**
     * Does nothing until createCheckedLayer has run. Otherwise it sets the insets of layer 2, the
     * checked icon, from the given size, the content padding and doubled compat-padding
     * differences, letting the gravity bits choose the edges and mirroring the sides for RTL.
     */
    public final void updateLayerInsets(int width, int height) {
        if (this.checkedLayer != null) {
            int horizontalDifference = 0;
            int verticalDifference = 0;

            if (cardView.getUseCompatPadding()) {
                // Twice the values wrapWithInset uses; e.g. elevation 4 with no corner offset
                // gives 12 and 8.
                horizontalDifference = (int) Math.ceil(
                        (cardView.getMaxCardElevation() * 1.5F + (this.shouldAddCornerPadding() ? this.getMaxElevationOffset() : 0.0F)) * 2.0F
                );
                verticalDifference = (int) Math.ceil(
                        (cardView.getMaxCardElevation() + (this.shouldAddCornerPadding() ? this.getMaxElevationOffset() : 0.0F)) * 2.0F
                );
            }

            int right;
            // 8388613 is 0x800005 written in decimal, so this holds only when every bit of the
            // mask is set; the same pattern is used with 0x50 and 80 below.
            if ((this.gravity & 0x800005) == 8388613) {
                right = 1;
            } else {
                right = 0;
            }

            // Local names get reused: by the end, width holds the left inset, leftInset the top,
            // bottomInset the right and topInset the bottom passed to setLayerInset.
            int leftInset = this.contentPaddingLeft;
            int rightInset;

            if (right != 0) {
                // Example, LTR, width 200, both paddings 16, no compat padding, end bits set: the
                // left inset becomes 200 − 32 = 168 and the right 16; without those bits the two
                // values swap.
                rightInset = width - this.contentPaddingLeft - this.contentPaddingRight - verticalDifference;
            } else {
                rightInset = leftInset;
            }

            int bottomInset;
            // With the bottom bits set, the large value goes to the top inset and the padding to
            // the bottom; otherwise it is the other way round.
            if ((this.gravity & 0x50) == 80) {
                bottomInset = 1;
            } else {
                bottomInset = 0;
            }

            int topInset;
            if (bottomInset != 0) {
                topInset = leftInset;
            } else {
                topInset = height - this.contentPaddingLeft - this.contentPaddingRight - horizontalDifference;
            }

            if ((this.gravity & 0x800005) == 8388613) {
                right = 1;
            } else {
                right = 0;
            }

            if (right != 0) {
                width = leftInset;
            } else {
                width = width - this.contentPaddingLeft - this.contentPaddingRight - verticalDifference;
            }

            if ((this.gravity & 0x50) == 80) {
                bottomInset = 1;
            } else {
                bottomInset = 0;
            }

            if (bottomInset != 0) {
                leftInset = height - this.contentPaddingLeft - this.contentPaddingRight - horizontalDifference;
            }

            // RTL passes the two horizontal values in the opposite order from LTR, which mirrors
            // the side the icon sits on.
            if (this.cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                bottomInset = rightInset;
            } else {
                bottomInset = width;
                width = rightInset;
            }

            this.checkedLayer.setLayerInset(2, width, leftInset, bottomInset, topInset);
        }
    }

    /**
     * Does nothing when no checked icon is set. The animated path runs from the stored progress to
     * 1 or 0; the immediate path sets the icon alpha to 255 or 0 and the progress to 1 or 0
     * directly.
     */
    public final void setCheckedAnimated(boolean checked, boolean animate) {
        float targetValue = 0.0F;
        if (this.checkedIcon != null) {
            if (animate) {
                if (checked) {
                    targetValue = 1.0F;
                }

                // Share of the full duration still to run: checking from progress 0.25 gives 0.75,
                // so a 300 ms duration becomes 225 ms, while unchecking from 0.25 takes 75 ms.
                float currentValue = checked ?
                        1.0F - this.checkedAnimationProgress : this.checkedAnimationProgress;

                ValueAnimator animator = this.checkAnimator;

                // Cancelled before replacement so an earlier animation does not keep running
                // alongside the new one.
                if (animator != null) {
                    animator.cancel();
                    this.checkAnimator = null;
                }

                this.checkAnimator = ValueAnimator.ofFloat(this.checkedAnimationProgress, targetValue);

                this.checkAnimator.addUpdateListener(new AnimatorUpdateDispatcher(5, this));
                this.checkAnimator.setInterpolator(this.checkedInterpolator);
                this.checkAnimator.setDuration((long) ((checked ? this.checkedDurationIn : this.checkedDurationOut) * currentValue));
                this.checkAnimator.start();
            } else {
                this.checkedIcon.setAlpha(checked ? 255 : 0);

                if (checked) {
                    targetValue = 1.0F;
                }

                this.checkedAnimationProgress = targetValue;
            }
        }
    }

    /**
     * mutate() gives this card its own drawable state, so the tint does not change other users of
     * the same drawable. The new icon is then set to a checked or unchecked look at once through
     * setCheckedAnimated, without animation.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            Drawable tempCheckedIcon = checkedIcon.mutate();
            this.checkedIcon = tempCheckedIcon;
            tempCheckedIcon.setTintList(this.checkedIconTint);
            this.setCheckedAnimated(this.cardView.u, false);
        } else {
            // On API levels above 28 this stores null.
            this.checkedIcon = TRANSPARENT_DRAWABLE;
        }

        LayerDrawable checkedCardBackgroundLayer = this.checkedLayer;
        // Only an already built layer is updated; if none exists yet, createCheckedLayer picks up
        // the current icon when it first runs.
        if (checkedCardBackgroundLayer != null) {
            checkedCardBackgroundLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        // The compat shadow is enabled only for shapes that are not plain rounded rectangles.
        this.backgroundShape.shadowCompatEnabled = !this.backgroundShape.isRoundRect();
        MaterialShapeDrawable foregroundContentDrawable = this.shapeForeground;
        if (foregroundContentDrawable != null) {
            foregroundContentDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        // Null until createCheckedLayer runs; that method builds it from the stored model, so it
        // still gets the latest shape.
        MaterialShapeDrawable checkedShape = this.checkedShape;
        if (checkedShape != null) {
            checkedShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when overlap prevention, a rounded-rectangle background and compat padding all
     * hold.
     */
    public final boolean shouldAddCornerPadding() {
        return this.cardView.getPreventCornerOverlap() && this.backgroundShape.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    /**
     * A card that is not clickable still counts as clickable when it duplicates its parent's
     * state, and the first ancestor in that chain that stops duplicating, or that has no View
     * parent, is clickable.
     */
    public final boolean isClickableCard() {
        View parent = this.cardView;

        if (parent.isClickable()) {
            return true;
        } else {
            // Walk up while the view mirrors its parent's state
            while (parent.isDuplicateParentStateEnabled() && parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
            }

            return parent.isClickable();
        }
    }

    /**
     * Clickable cards use the checked layer, others the plain foreground shape. When the choice
     * changes, an existing InsetDrawable foreground keeps its insets and only swaps the inner
     * drawable; otherwise a new inset wrapper is set. An unchanged choice does nothing.
     */
    public final void updateForeground() {
        Drawable oldForeground = this.foregroundDrawable;
        Drawable newForeground;
        if (this.isClickableCard()) {
            newForeground = this.createCheckedLayer();
        } else {
            newForeground = this.shapeForeground;
        }

        this.foregroundDrawable = newForeground;
        if (oldForeground != newForeground) {
            View view = this.cardView;
            if (view.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) view.getForeground()).setDrawable(newForeground);
            } else {
                view.setForeground(this.wrapWithInset(newForeground));
            }
        }
    }

    public final void updateContentPadding() {
        MaterialCardView view = this.cardView;
        // The offset is the maximum corner shadow offset when overlap prevention is on with a
        // shape that is not a rounded rectangle, or when shouldAddCornerPadding holds.
        float cornerPaddingOffset = view.getPreventCornerOverlap() && !this.backgroundShape.isRoundRect() || this.shouldAddCornerPadding()
                ? this.getMaxElevationOffset() : 0.0F;

        float radius = view.getPreventCornerOverlap() && view.getUseCompatPadding() ?
                (float) ((1.0 - COS_45) * view.getCardViewRadius()) : 0.0F;

        // The (1 − cos45) × radius part is subtracted and the int cast truncates toward zero.
        // Example: offset 2.93 with card radius 10 gives 2.93 − 2.93 = 0, so every side keeps its
        // base padding.
        int absoluteOffset = (int)(cornerPaddingOffset - radius);

        view.i.set(
                contentPaddingRect.left + absoluteOffset,
                this.contentPaddingRect.top + absoluteOffset,
                this.contentPaddingRect.right + absoluteOffset,
                this.contentPaddingRect.bottom + absoluteOffset
        );

        // Without compat padding the shadow padding is cleared to zero; otherwise each side gets
        // the rounded-up horizontal or vertical padding computed from the background's padding and
        // radius.
        CardShadowDelegate delegate = view.q;
        CardView delegateCard = (CardView) delegate.cardView;
        if (!delegateCard.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }

        // The cast requires the delegate's background to be a RoundRectBackground; any other type
        // throws ClassCastException.
        RoundRectBackground background = (RoundRectBackground) delegate.background;
        float padding = background.padding;
        float cornerRadius = background.radius;
        int horizontal = (int)Math.ceil(CardShadowMath.getHorizontalPadding(padding, cornerRadius, delegateCard.getPreventCornerOverlap()));
        int vertical = (int)Math.ceil(CardShadowMath.getVerticalPadding(padding, cornerRadius, delegateCard.getPreventCornerOverlap()));

        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * The background shape is re-wrapped with the current insets unless
     * preventCornerOverlapChecked is set, while the foreground always gets a fresh inset wrapper,
     * even when one is already in place.
     */
    public final void updateBackground() {
        if (!this.preventCornerOverlapChecked) {
            this.cardView.setBackgroundInternal(this.wrapWithInset(this.backgroundShape));
        }

        this.cardView.setForeground(this.wrapWithInset(this.foregroundDrawable));
    }

    static {
        // About 0.7071, so 1 − COS_45 is about 0.2929 in the corner offset formulas.
        COS_45 = Math.cos(Math.toRadians(45.0));
    }
}
