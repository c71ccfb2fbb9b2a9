package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CenterLeftMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator1;
	final RelativeLayout.LayoutParams params;

	CenterLeftMarginUpdater(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity invitepersonactivity,
		RelativeLayout.LayoutParams layoutparams,
		ValueAnimator valueanimator
	) {
		super();
		activity = invitepersonactivity;
		params = layoutparams;
		animator1 = valueanimator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Frames with a left margin of zero or below are not applied.
		params.leftMargin = ((Integer)animator1.getAnimatedValue()).intValue();
		if (params.leftMargin > 0) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
