/*
 * Update listener for the grow phase of animateSideLayout: each animated value is the visible
 * height of the side layout, and it is turned into a negative margin on the outer edge.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class SideLayoutGrowUpdater implements ValueAnimator.AnimatorUpdateListener {

	final InvitePersonActivity activity;
	final ValueAnimator animator;
	final boolean top;
	final LinearLayout.LayoutParams params;

	SideLayoutGrowUpdater(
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
		// Visible part minus the full size: with sideLayoutSize 300 and value 200, the top side
		// gets top margin -100, and the bottom side gets the same as its bottom margin.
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
		// The same params object is reused and applied again on each frame.
		layout.setLayoutParams(params);
	}
}
