/*
 * Animation listener for the cross-fade between the thrown avatar and the next one. When it ends,
 * it hides the thrown avatar, puts back its saved params, and loads the new head of the queue into
 * it.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.Animator;
import android.view.View;

class SwapAvatarAnimationListener implements Animator.AnimatorListener {

	final InvitePersonActivity activity;

	SwapAvatarAnimationListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.setAnimating("animateAvatarAlpha", false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.setAnimating("animateAvatarAlpha", false);
		// Kept invisible until CurrentAvatarLoadingListener makes it visible with the new image.
		activity.avatarView.setVisibility(View.INVISIBLE);
		// The params saved on touch-down or in AutoThrowTask, which put the avatar back where it
		// started.
		activity.avatarView.setLayoutParams(activity.avatarLayoutParams);
		activity.showNextAvatar();
		activity.scheduleTutorialPictureChange();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.setAnimating("animateAvatarAlpha", true);
	}
}
