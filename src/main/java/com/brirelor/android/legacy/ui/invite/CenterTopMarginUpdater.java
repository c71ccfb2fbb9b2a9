/*
 * Update listener that copies each value of the top-margin animator into the avatar's params while
 * moveAvatarToCenter slides the avatar back to homeTop.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CenterTopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator;
	final RelativeLayout.LayoutParams params;

	CenterTopMarginUpdater(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity activity,
		RelativeLayout.LayoutParams params,
		ValueAnimator animator
	) {
		super();
		this.activity = activity;
		this.params = params;
		this.animator = animator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		params.topMargin = ((Integer)animator.getAnimatedValue()).intValue();
		// A margin of zero or less is stored, but only a positive one is pushed to the view on
		// this frame.
		if (params.topMargin > 0) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
