package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SideTopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator2;
	final RelativeLayout.LayoutParams params;

	SideTopMarginUpdater(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity invitepersonactivity,
		RelativeLayout.LayoutParams layoutparams,
		ValueAnimator valueanimator
	) {
		super();
		activity = invitepersonactivity;
		params = layoutparams;
		animator2 = valueanimator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Top margins at or below minus one avatar size are not applied. The view keeps the last
		// applied frame.
		params.topMargin = ((Integer)animator2.getAnimatedValue()).intValue();
		if (params.topMargin > -activity.avatarMargin) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
