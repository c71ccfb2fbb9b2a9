/*
 * Animation listener for animateSideLayout: it holds the shared animating flag while a side grows
 * and shrinks. At the end it clears the hint text shown on that side.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.Animator;

import com.androidquery.AQuery;
import com.brirelor.android.R;

class SideLayoutAnimationListener implements Animator.AnimatorListener {

	final InvitePersonActivity activity;
	final boolean top;

	SideLayoutAnimationListener(
		com.brirelor.android.legacy.ui.invite.InvitePersonActivity activity,
		boolean top
	) {
		super();
		this.activity = activity;
		this.top = top;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.setAnimating("animateSideLayout", false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		AQuery aQuery;
		if (top) {
			aQuery = activity.query.id(R.id.top_hint_text);
		} else {
			aQuery = activity.query.id(R.id.bottom_hint_text);
		}
		// The text is emptied before the flag is cleared, so the next drop starts from an empty
		// hint.
		aQuery.text("");
		activity.setAnimating("animateSideLayout", false);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.setAnimating("animateSideLayout", true);
	}
}
