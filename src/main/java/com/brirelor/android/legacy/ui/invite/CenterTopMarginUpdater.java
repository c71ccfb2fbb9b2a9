package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CenterTopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator2;
	final RelativeLayout.LayoutParams params;

	CenterTopMarginUpdater(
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
		// Only positive top margins are applied. Other frames leave the avatar where the last
		// applied frame put it.
		params.topMargin = ((Integer)animator2.getAnimatedValue()).intValue();
		if (params.topMargin > 0) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
