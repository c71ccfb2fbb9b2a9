/*
 * Function0 whose action is chosen by kind, one of seven cases for GeneralPopupActivity. Kind 0
 * fades out the content view, passing a kind-6 task that finishes the activity. Kinds 1 and 6
 * finish at once. Kind 2 measures the popup's height including margins, and returns it as a Float.
 * Kinds 3 and 5 return dimension sizes in pixels. Kind 4 returns the alert content from the
 * intent. Any other kind slides the popup in, and stores the animator in currentAnimator so a
 * later run can cancel it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirelor.wakiex.domain.model.GeneralAlertContent;
import com.brirelor.wakiex.presentation.ui.activity.popups.GeneralPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupStepTask implements Function0 {
    public final int kind;
    public final GeneralPopupActivity activity;

    public PopupStepTask(GeneralPopupActivity generalPopupActivity, int kind) {
        this.kind = kind;
        this.activity = generalPopupActivity;
    }

    @Override
    public final Object invoke() {
        GeneralPopupActivity generalPopupActivity = this.activity;
        switch (this.kind) {
            case 0: {
                generalPopupActivity.fadeOutView(generalPopupActivity.getContentView(), new PopupStepTask(generalPopupActivity, 6));
                return Unit.INSTANCE;
            }
            case 1: {
                generalPopupActivity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                View popupView = generalPopupActivity.getPopupView();
                ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
                // Assumes margin layout params; any other params type throws ClassCastException.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // Width is the screen width minus the horizontal margins in EXACTLY mode, and
                // height is capped at the content view's height in AT_MOST mode. For example, a
                // 1080 px screen with 32 px side margins gives an exact width of 1016.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(generalPopupActivity.getResources().getDisplayMetrics().widthPixels - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin, 1073741824), View.MeasureSpec.makeMeasureSpec(generalPopupActivity.getContentView().getHeight(), Integer.MIN_VALUE));
                // For example, a measured height of 600 with a top margin of 16 and a bottom
                // margin of 24 returns 640.0.
                return Float.valueOf((float) (popupView.getMeasuredHeight() + marginLayoutParams.topMargin) + marginLayoutParams.bottomMargin);
            }
            case 3: {
                return Integer.valueOf(generalPopupActivity.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_large));
            }
            case 4: {
                GeneralAlertContent parcelableExtra = (GeneralAlertContent) generalPopupActivity.getIntent().getParcelableExtra("ARG_ALERT_CONTENT");
                if (parcelableExtra != null) {
                    return parcelableExtra;
                }
                // A missing extra is reported, and null is returned instead of throwing.
                DebugLog.reportNull();
                return null;
            }
            case 5: {
                return Integer.valueOf(generalPopupActivity.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.general_popup_max_size));
            }
            case 6: {
                generalPopupActivity.finish();
                return Unit.INSTANCE;
            }
            default: {
                View popupView = generalPopupActivity.getPopupView();
                float floatValue = ((Number) generalPopupActivity.translationLazy.getValue()).floatValue();
                Animator animator = generalPopupActivity.currentAnimator;
                // The field is cleared before cancel, so a listener fired by the cancel sees no
                // current animator.
                if (animator != null) {
                    generalPopupActivity.currentAnimator = null;
                    animator.cancel();
                }
                ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
                FrameLayout.LayoutParams frameParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
                // Vertically centered popups start from below the middle of the content area
                if (((frameParams != null ? frameParams.gravity : 0) & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                    // For example, with an offset of 640 and a content height of 2000, the start
                    // becomes 640 + (2000 - 640) / 2 = 1320.
                    floatValue += (generalPopupActivity.getContentView().getHeight() - floatValue) / 2.0f;
                }
                // Placed at the offset before being made visible, so it never shows
                // at its final spot first.
                popupView.setTranslationY(floatValue);
                popupView.setVisibility(View.VISIBLE);
                // Animates from the offset back to 0 over 250 ms, using the activity's
                // decelerator.
                ObjectAnimator slideIn = ObjectAnimator.ofFloat(popupView, "translationY", 0.0f);
                slideIn.setDuration(250L);
                slideIn.setInterpolator(generalPopupActivity.decelerator);
                slideIn.addListener(new AnimatorCallback(10, generalPopupActivity));
                slideIn.start();
                generalPopupActivity.currentAnimator = slideIn;
                return Unit.INSTANCE;
            }
        }
    }
}
