/*
 * Runs the popup's closing sequence in two steps chosen by mode. Mode 0 fades the content view out
 * and hands a mode 1 copy of this action to the animator listener. Mode 1 sets the result and
 * finishes the activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IgniteRocketFinishAction implements Function0 {
   public final int mode;
   public final IgniteRocketPopupActivity activity;
   public final boolean success;

   public IgniteRocketFinishAction(IgniteRocketPopupActivity activity, boolean success, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.success = success;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            IgniteRocketPopupCompanion companion = IgniteRocketPopupActivity.Companion;
            View view = this.activity.getContentView();
            IgniteRocketFinishAction finish = new IgniteRocketFinishAction(this.activity, this.success, 1);
            // Any running animator is cleared from the field and cancelled before the fade starts,
            // so the previous animation does not keep running alongside it.
            Animator previous = this.activity.pulseAnimator;
            if (previous != null) {
               this.activity.pulseAnimator = null;
               previous.cancel();
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F});
            animator.setDuration(150L);
            animator.setInterpolator(this.activity.accelerateInterpolator);
            animator.addListener(new PopupAnimatorListener(this.activity, view, finish, 10));
            animator.start();
            // Stored so that a later mode 0 call can cancel this fade.
            this.activity.pulseAnimator = animator;
            return Unit.INSTANCE;
         }
         default: {
            IgniteRocketPopupCompanion companion = IgniteRocketPopupActivity.Companion;
            if (this.success) {
               // -1 is Activity.RESULT_OK; without success, the activity finishes with whatever
               // result was set before.
               this.activity.setResult(-1);
            }

            this.activity.finish();
            return Unit.INSTANCE;
         }
      }
   }
}
