/*
 * Controls the caption row under a TextInputLayout and decides which caption shows: state 0 shows
 * nothing, state 1 the hint view and state 2 the helper view. Caption views go into a horizontal
 * row that is built on first use. Its first cell is a weighted frame shared by slots 0 and 1, and
 * captionCount hides the row once it is empty. updateCaptionState moves between states either at
 * once or through an AnimatorSet that fades the outgoing view and then fades and slides in the
 * incoming one. Both paths then call back into the input layout. Durations and interpolators are
 * read once in the constructor from the R.attr motion attributes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.brirelor.android.R;

import java.util.ArrayList;

public final class HelperTextController {
    public ColorStateList helperTextColor;
    public Typeface captionTypeface;
    public LinearLayout captionLayout;
    /**
     * Incremented on each add and decremented on each remove. When it reaches 0 the row is set to
     * GONE.
     */
    public int captionCount;
    public FrameLayout captionFrame;
    /**
     * The most recently started set, kept so that clearCaptionText can cancel it before starting
     * another transition.
     */
    public AnimatorSet currentAnimator;
    /**
     * Values used: 0 for no caption, 1 for the hint view, 2 for the helper view.
     */
    public int currentState;
    public int pendingState;
    public CharSequence pendingText;
    public boolean hintEnabled;
    public CaptionView hintView;
    public CharSequence errorText;
    public int errorTextAppearance;
    public int errorTextColor;
    public ColorStateList captionColor;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public CaptionView helperView;
    public int helperTextAppearance;
    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * An incoming caption slides from this many pixels above its rest position down to translation
     * 0.
     */
    public final float captionTranslationY;
    /**
     * shortDuration times the slide. mediumDuration times the fade-in. fadeOutDuration times the
     * fade-out and also delays the incoming animations until the fade-out ends.
     */
    public final int shortDuration;
    public final int mediumDuration;
    public final int fadeOutDuration;

    public final TimeInterpolator translationInterpolator;
    public final TimeInterpolator fadeInInterpolator;
    public final TimeInterpolator fadeOutInterpolator;

    public HelperTextController(final TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.inputLayout = textInputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        this.shortDuration = EmojiUtils.resolveInt(R.attr.motionDurationShort4, this.context, 217);
        this.mediumDuration = EmojiUtils.resolveInt(R.attr.motionDurationMedium4, this.context, 167);
        this.fadeOutDuration = EmojiUtils.resolveInt(R.attr.motionDurationShort4, this.context, 167);
        this.translationInterpolator = EmojiUtils.resolveInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, AnimationMath.EMPHASIZED_DECELERATE);
        LinearInterpolator linear = AnimationMath.LINEAR;
        this.fadeInInterpolator = EmojiUtils.resolveInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linear);
        this.fadeOutInterpolator = EmojiUtils.resolveInterpolator(this.context, R.attr.motionEasingLinearInterpolator, linear);
    }

    public final void addCaptionView(final CaptionView captionView, final int index) {
        // Builds the row on first use: full width and wrap-content height inside the input layout.
        // The frame has zero width and weight 1, so it takes whatever space the other caption
        // slots leave.
        if (this.captionLayout == null && this.captionFrame == null) {
            final Context context = this.context;
            this.captionLayout = new LinearLayout(context);
            this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.inputLayout.addView(this.captionLayout, -1, -2);
            this.captionFrame = new FrameLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.captionLayout.addView(this.captionFrame, params);
            // Padding can only be matched once an EditText exists; adjustCaptionPadding repeats
            // this check itself.
            if (this.inputLayout.getEditText() != null) {
                adjustCaptionPadding();
            }
        }
        // Indexes 0 and 1 share the weighted frame, others get their own slot in the row
        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            this.captionLayout.addView(captionView, params);
        } else {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(captionView);
        }
        // Every add makes the row visible again, even if an earlier removal had hidden it.
        this.captionLayout.setVisibility(View.VISIBLE);
        this.captionCount++;
    }

    /**
     * When DeferredFactory.isHardwareAccelerated is true, the start, top and end padding come from
     * the font_1_3 dimens. Otherwise start and end follow the EditText's own padding and top uses
     * the default dimen. Bottom padding is always 0.
     */
    public final void adjustCaptionPadding() {
        if ((this.captionLayout != null) && (this.inputLayout.getEditText() != null)) {
            View editText = this.inputLayout.getEditText();
            Context context = this.context;
            boolean isHardwareAccelerated = DeferredFactory.isHardwareAccelerated(context);
            View layout = this.captionLayout;
            int paddingStart = editText.getPaddingStart();
            int start;
            if (isHardwareAccelerated) {
                start = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
            } else {
                start = paddingStart;
            }
            int top = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
            if (isHardwareAccelerated) {
                top = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
            }
            int end = editText.getPaddingEnd();
            if (isHardwareAccelerated) {
                end = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
            }
            layout.setPaddingRelative(start, top, end, 0);
        }
    }

    public final void cancelAnimation() {
        Animator localAnimator = this.currentAnimator;
        if (localAnimator != null) {
            localAnimator.cancel();
        }
    }

    /**
     * state is the caption's own number, currentState the state being left and state2 the target.
     * Only a caption that is being left or entered gets animators. Example, 2 to 1: the helper
     * fades to 0 over fadeOutDuration with no delay. The hint fades to 1 over mediumDuration and
     * slides from -captionTranslationY to 0 over shortDuration, both delayed by fadeOutDuration.
     * Example, 0 to 1: the hint fades in at once with no slide.
     */
    public final void addAnimators(final ArrayList animators, final boolean enabled, final CaptionView captionView, final int state, final int currentState, final int state2) {
        if ((captionView == null) || (!enabled)) {
            return;
        }
        if ((state != state2) && (state != currentState)) {
            return;
        }
        boolean fadeIn = state2 == state;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, new float[] { fadeIn ? 1.0F : 0.0F });
        alphaAnimator.setDuration(fadeIn ? (long) mediumDuration : fadeOutDuration);
        alphaAnimator.setInterpolator(fadeIn ? fadeInInterpolator : fadeOutInterpolator);
        if ((state == state2) && (currentState != 0)) {
            alphaAnimator.setStartDelay(fadeOutDuration);
        }
        animators.add(alphaAnimator);
        if ((state2 == state) && (currentState != 0)) {
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, new float[] { -captionTranslationY, 0.0F });
            translationAnimator.setDuration(shortDuration);
            translationAnimator.setInterpolator(translationInterpolator);
            translationAnimator.setStartDelay(fadeOutDuration);
            animators.add(translationAnimator);
        }
    }

    /**
     * Maps 1 to hintView and 2 to helperView. 0 and any other value give null.
     */
    public final TextView getCaptionView(final int state) {
        if (state != 1) {
            if (state != 2) {
                return null;
            }
            return this.helperView;
        }
        return this.hintView;
    }

    /**
     * Drops the pending text and cancels any running set before choosing the next state.
     * pendingState changes only when the hint is showing: it falls back to the helper if that is
     * enabled and has text, otherwise to 0.
     */
    public final void clearCaptionText() {
        this.pendingText = null;
        cancelAnimation();
        if (this.currentState == 1) {
            if ((this.helperTextEnabled) && (!TextUtils.isEmpty(this.helperText))) {
                this.pendingState = 2;
            } else {
                this.pendingState = 0;
            }
        }
        // Passing an empty string means an animation is also triggered when the hint view still
        // has text, provided the layout is laid out and enabled.
        updateCaptionState(this.currentState, this.pendingState, shouldAnimateCaption(this.hintView, ""));
    }

    public final void removeCaptionView(final CaptionView captionView, final int state) {
        if (this.captionLayout == null) {
            return;
        }
        // The view is removed from the parent that addCaptionView chose for the same index: the
        // frame for 0 and 1, the row for every other index.
        if (((state == 0) || (state == 1)) && (this.captionFrame != null)) {
            this.captionFrame.removeView(captionView);
        } else {
            this.captionLayout.removeView(captionView);
        }
        this.captionCount -= 1;
        if (this.captionCount == 0) {
            this.captionLayout.setVisibility(View.GONE);
        }
    }

    public final boolean shouldAnimateCaption(final CaptionView captionView, final CharSequence text) {
        final TextInputLayout inputLayout = this.inputLayout;
        // Animates only when the layout has been laid out and is enabled, and something visible
        // would change: the pending state differs from the current state, the view is missing, or
        // its text differs from the given text.
        return (inputLayout.isLaidOut()) && (inputLayout.isEnabled()) && ((pendingState != currentState) || (captionView == null) || (!TextUtils.equals(captionView.getText(), text)));
    }

    public final void updateCaptionState(final int state, final int newState, boolean animate) {
        // A transition to the same state returns early and doesn't notify the input layout.
        if (state == newState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;
            ArrayList animators = new ArrayList<>();
            // Helper animators are added before hint animators. Callers don't need this order,
            // because timing comes from start delays, not list order.
            addAnimators(animators, helperTextEnabled, helperView, 2, state, newState);
            addAnimators(animators, hintEnabled, hintView, 1, state, newState);
            gh.E(animatorSet, animators);
            TextView fromView = getCaptionView(state);
            TextView toView = getCaptionView(newState);
            // The listener receives the target state and both the old and new views, so it can
            // finish the transition once the set ends. This path doesn't set currentState itself.
            animatorSet.addListener(new CaptionAnimatorListener(this, newState, fromView, state, toView));
            animatorSet.start();
        } else if (state != newState) {
            // The instant path shows the new caption fully opaque and hides the old one as
            // INVISIBLE, which keeps its space in the layout. The hint's text is also cleared.
            // currentState is updated directly here.
            if (newState != 0) {
                View view = getCaptionView(newState);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0F);
                }
            }
            if (state != 0) {
                TextView view = getCaptionView(state);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    if (state == 1) {
                        view.setText(null);
                    }
                }
            }
            currentState = newState;
        }
        // Both paths end with these calls on the input layout, and w receives the animate flag.
        inputLayout.t();
        inputLayout.w(animate, false);
        inputLayout.z();
    }
}
