/*
 * Update listener that moves the avatar's left margin during animateAvatarToSide; frames at or
 * below minus the avatar size are not applied to the view.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SideLeftMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator;
	final RelativeLayout.LayoutParams params;

	SideLeftMarginUpdater(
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
		// With avatarMargin 100, a value of -99 is applied and -100 is not, although both are
		// stored in params.
		if (params.leftMargin > -activity.avatarMargin) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
