/*
 * Handler callback that drives a transient bar's show and hide steps from messages. Message 0
 * carries the bar to show: on first show its view is attached to the target parent and, inside a
 * coordinator, given swipe-to-dismiss. The bar is then either shown at once or marked pending
 * until laid out. Message 1 carries the bar to hide, with the dismiss event in arg1. It animates
 * the view out by fading or sliding, or finishes the hide at once when accessibility services are
 * on or the view is not visible. Other message codes return false, so the Handler processes them
 * further.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        switch(message.what) {
            case 0: {
                TransientBar snackbar = (TransientBar)message.obj;
                TransientBarLayout barView = snackbar.view;
                // A view with no parent is being shown for the first time; a view that is already
                // attached skips straight to the layout check.
                if (barView.getParent() == null) {
                    ViewGroup.LayoutParams lp = barView.getLayoutParams();
                    if (lp instanceof CoordinatorChildParams) {
                        CoordinatorChildParams coordinatorlp = (CoordinatorChildParams)lp;
                        // Swipe behavior is set up only for coordinator layout params; under any
                        // other parent the bar gets no swipe dismiss.
                        BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
                        SwipeBehaviorDelegate delegate = behavior.i;
                        delegate.managerCallback = snackbar.managerCallback;
                        behavior.b = new BarSwipeListener(snackbar);
                        coordinatorlp.setBehavior(behavior);
                        // Gravity.BOTTOM
                        coordinatorlp.insetEdge = 80;
                    }

                    ViewGroup targetParent = snackbar.targetParent;
                    // The flag is true only for the duration of addView.
                    barView.addingToParent = true;
                    targetParent.addView(barView);
                    barView.addingToParent = false;
                    snackbar.updateMargins();
                    // INVISIBLE (4) keeps the view in layout without drawing it yet.
                    barView.setVisibility(4);
                }

                // Showing needs a laid-out view; a view that is not yet laid out sets pendingShow
                // instead. Both branches report the message as handled.
                if (barView.isLaidOut()) {
                    snackbar.showView();
                    return true;
                } else {
                    snackbar.pendingShow = true;
                    return true;
                }
            }
            case 1: {
                TransientBar bar = (TransientBar)message.obj;
                int event = message.arg1;
                TransientBarLayout child = bar.view;
                AccessibilityManager am = bar.accessibilityManager;
                if (am != null) {
                    // Passing 1 requests spoken-feedback services. A null list is treated the same
                    // as a non-empty one, so the hide happens without animation.
                    List<AccessibilityServiceInfo> enabledServices = am.getEnabledAccessibilityServiceList(1);
                    // No animation while accessibility services are enabled
                    if (enabledServices == null || !enabledServices.isEmpty()) {
                        bar.onViewHidden();
                        return true;
                    }
                }
                // Only a VISIBLE (0) view is animated out; any other visibility finishes the hide
                // at once.
                if (child.getVisibility() == 0) {
                    // Animation mode 1 fades from 1 to 0; every other mode slides the view down.
                    if (child.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                        fadeAnimator.setInterpolator(bar.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new BarUpdateListener(bar, 0));
                        fadeAnimator.setDuration(bar.fadeDuration);
                        fadeAnimator.addListener(new BarAnimatorListener(bar, event, 0));
                        fadeAnimator.start();
                        return true;
                    } else {
                        ValueAnimator slideAnimator = new ValueAnimator();
                        View slidingView = bar.view;
                        int height = slidingView.getHeight();
                        ViewGroup.LayoutParams layoutParams = slidingView.getLayoutParams();
                        // Slides by the height plus the bottom margin: a height of 120 with a
                        // margin of 16 gives 136, and without margin params it slides by 120.
                        int targetTranslation = layoutParams instanceof ViewGroup.MarginLayoutParams
                                ? height + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin : height;
                        slideAnimator.setIntValues(0, targetTranslation);
                        slideAnimator.setInterpolator(bar.slideInterpolator);
                        slideAnimator.setDuration(bar.slideDuration);
                        // Both the fade and slide animators pass the dismiss event from arg1 to
                        // their end listener.
                        slideAnimator.addListener(new BarAnimatorListener(bar, event, 2));
                        slideAnimator.addUpdateListener(new BarUpdateListener(bar, 3));
                        slideAnimator.start();
                        return true;
                    }
                } else {
                    bar.onViewHidden();
                    return true;
                }
            }
        }

        return false;
    }
}
