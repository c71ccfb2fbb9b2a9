/*
 * Animation listener for moveAvatarToCenter: it holds the shared animating flag while the avatar
 * slides home. At the end it clears the flag and refreshes the side limits.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.Animator;

class MoveToCenterAnimationListener implements Animator.AnimatorListener {

	final InvitePersonActivity activity;

	MoveToCenterAnimationListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.setAnimating("moveAvatarBackToTheCenter", false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.setAnimating("moveAvatarBackToTheCenter", false);
		// Recomputes the limits from the side layout heights as they are now.
		activity.scheduleTutorialPictureChange();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.setAnimating("moveAvatarBackToTheCenter", true);
	}
}
