package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
   public HideViewOnAnimationEnd(MainFeedFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.kind) {
         case 0:
            this.owner.getContinueReadingView2().setVisibility(8);
            break;
         default:
            this.owner.getShowMoreView3().setVisibility(8);
      }

   }

   public final MainFeedFragment owner;
   public final int kind;
}
