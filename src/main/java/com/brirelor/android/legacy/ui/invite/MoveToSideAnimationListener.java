/*
 * Animation listener for animateAvatarToSide: it holds the shared animating flag during the throw.
 * When the throw ends, it runs the same drop sequence as a release inside a drop zone, using the
 * side stored here.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.Animator;

class MoveToSideAnimationListener implements Animator.AnimatorListener {

	final InvitePersonActivity activity;
	final boolean upperHalf;

	MoveToSideAnimationListener(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity activity,
		boolean upperHalf
	) {
		super();
		this.activity = activity;
		this.upperHalf = upperHalf;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.setAnimating("animateAvatarMovementToSide", false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The flag is cleared first, but animateSideLayout and swapAvatarWithNext set it again as
		// soon as their animations start.
		activity.setAnimating("animateAvatarMovementToSide", false);
		activity.animateSideLayout(upperHalf);
		// upperHalf true invites the head of the queue and false rejects it.
		activity.processNextPerson(upperHalf);
		activity.swapAvatarWithNext();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.setAnimating("animateAvatarMovementToSide", true);
	}
}
