/*
 * Global layout listener that runs once, after the first layout. It reads the container height and
 * the avatar's home position, derives the side sizes and drag threshold, and collapses both side
 * layouts to a third of their height. It then removes itself so later layouts do not reset these
 * values.
 */
package com.brirelor.android.legacy.ui.invite;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brirelor.android.R;
import com.brirelor.android.legacy.util.LogUtils;

class MeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final InvitePersonActivity activity;
	final View targetView;

	MeasureLayoutListener(InvitePersonActivity activity, View targetView) {
		super();
		this.activity = activity;
		this.targetView = targetView;
	}

	@Override
	public void onGlobalLayout() {
		LogUtils.debug(
			com.brirelor.android.legacy.ui.invite.InvitePersonActivity.class.getName(),
			"onGlobalLayout()"
		);
		activity.containerHeight = targetView.getHeight();
		activity.topLimit = 0;
		// The limits start at the container edges, and scheduleTutorialPictureChange narrows them
		// later.
		activity.bottomLimit = activity.containerHeight;
		activity.homeLeft = activity.avatarView.getLeft();
		activity.homeTop = activity.avatarView.getTop();
		activity.avatarMargin = (int)activity.getResources()
			.getDimension(R.dimen.invite_person_avatar_size);
		// The dimension is one visible third; the full side layout is three times that.
		activity.sideLayoutSize = (int)activity.getResources()
			.getDimension(R.dimen.invite_sides_layout_size) * 3;
		// With containerHeight 1200 and a dimension of 100: sideLayoutSize 300, sideThreshold 600
		// - 300 = 300.
		activity.sideThreshold = activity.containerHeight / 2 - activity.sideLayoutSize;
		activity.setSideLayoutSize(activity.bottomLayout, activity.sideLayoutSize / 3, false);
		activity.setSideLayoutSize(activity.topLayout, activity.sideLayoutSize / 3, true);
		// Before Jelly Bean only the older removal method exists.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			targetView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		} else {
			targetView.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
		}
	}
}
