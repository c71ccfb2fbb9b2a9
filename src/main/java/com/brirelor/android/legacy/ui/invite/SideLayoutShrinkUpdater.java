/*
 * Update listener for the shrink phase of animateSideLayout; it uses the same margin formula as
 * the grow updater, with values running from the full size back to one third.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class SideLayoutShrinkUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator;
	final boolean top;
	final LinearLayout.LayoutParams params;

	SideLayoutShrinkUpdater(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity activity,
		ValueAnimator animator,
		LinearLayout.LayoutParams params,
		boolean top
	) {
		super();
		this.activity = activity;
		this.animator = animator;
		this.params = params;
		this.top = top;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int margin = ((Integer)animator.getAnimatedValue()).intValue();
		// With sideLayoutSize 300 the last value 100 gives a margin of -200, the at-rest state set
		// by setSideLayoutSize.
		params.setMargins(
			0,
			top
				? margin - activity.sideLayoutSize
				: 0,
			0,
			top
				? 0
				: margin - activity.sideLayoutSize
		);
		LinearLayout layout;
		if (top) {
			layout = activity.topLayout;
		} else {
			layout = activity.bottomLayout;
		}
		// The params object is shared with the grow animator of the same run.
		layout.setLayoutParams(params);
	}
}
