package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SideLeftMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator1;
	final RelativeLayout.LayoutParams params;

	SideLeftMarginUpdater(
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
		// Left margins at or below minus one avatar size are not applied. The view keeps the last
		// applied frame.
		params.leftMargin = ((Integer)animator1.getAnimatedValue()).intValue();
		if (params.leftMargin > -activity.avatarMargin) {
			activity.avatarView.setLayoutParams(params);
		}
	}
}
