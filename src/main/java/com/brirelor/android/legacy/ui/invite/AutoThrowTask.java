/*
 * Runnable posted with a delay by the activity: when the launch intent carries extras, it puts the
 * avatar back at its home spot and throws it toward a side automatically.
 */
package com.brirelor.android.legacy.ui.invite;

class AutoThrowTask implements Runnable {

	final InvitePersonActivity activity;

	AutoThrowTask(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.getIntent().getExtras() != null) {
			// A missing "is.invite" key reads as false, which sends the avatar to the bottom side,
			// and that side rejects the person.
			boolean direction = activity.getIntent().getExtras().getBoolean("is.invite");
			// Saves the params so that SwapAvatarAnimationListener can restore them once the next
			// avatar takes over.
			activity.avatarLayoutParams = activity.avatarView.getLayoutParams();
			activity.isWaitingForUser();
			activity.animateAvatarToSide(direction, activity.homeLeft, true);
		}
	}
}
