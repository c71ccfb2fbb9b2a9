/*
 * Update listener that copies each value of the left-margin animator into the avatar's params
 * while moveAvatarToCenter slides the avatar back to homeLeft.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CenterLeftMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator;
	final RelativeLayout.LayoutParams params;

	CenterLeftMarginUpdater(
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
		params.leftMargin = ((Integer)animator.getAnimatedValue()).intValue();
		// A margin of zero or less is still written into the params, but only a positive margin is
		// applied to the view on this frame.
		if (params.leftMargin > 0) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
