/*
 * Animator listener that hides a view of a MainFeedFragment once an animation ends. Kind 0 hides
 * the continue-reading view; any other kind hides the show-more view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
   public HideViewOnAnimationEnd(MainFeedFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.kind) {
         case 0:
            // GONE also removes the view from layout, not just from sight.
            this.owner.getContinueReadingView2().setVisibility(View.GONE);
            break;
         default:
            this.owner.getShowMoreView3().setVisibility(View.GONE);
      }

   }

   public final MainFeedFragment owner;
   public final int kind;
}
