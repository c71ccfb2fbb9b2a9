/*
 * Keeps an owner's animating flag in step with an animator by setting the flag on owner.state. A
 * kind 0 instance sets it true when the animation starts, and a kind 1 instance sets it false when
 * the animation ends. Any other callback, or any other kind, falls through to the adapter's empty
 * default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
	/**
	 * Selects the reaction: 0 handles start only, 1 handles end only, and any other value handles
	 * neither.
	 */
	public final int kind;
	public final AnimatedElement owner;
	public AnimatorStateListener(AnimatedElement owner,int kind) {
		super();
		this.kind= kind;
		this.owner=owner;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		switch (kind) {
			case 1:
				owner.state.setAnimating(false);
				break;
			default:
				super.onAnimationEnd(animator);
		}
	}

	@Override
	public void onAnimationStart(Animator animator) {
		switch (kind) {
			case 0:
				owner.state.setAnimating(true);
				break;
			default:
				super.onAnimationStart(animator);
		}
	}
}
