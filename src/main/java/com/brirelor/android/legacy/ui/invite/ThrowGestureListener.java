package com.brirelor.android.legacy.ui.invite;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that turns mostly vertical flings into throws toward the top or bottom side.
 */
class ThrowGestureListener extends GestureDetector.SimpleOnGestureListener {

	final InvitePersonActivity activity;

	ThrowGestureListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true here makes the detector follow the rest of the gesture, and it also makes
		// DragTouchListener skip ACTION_DOWN.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		try {
			// Only mostly vertical flings throw the avatar to the top or bottom edge
			if (Math.abs(e1.getX() - e2.getX()) > 250f) {
				return false;
			}
			boolean direction = e2.getX() < e1.getX();
			// The horizontal travel is mirrored past the end point: from x 400 to x 300 with
			// avatarMargin 100 gives 300 - 100 - 50 = 150.
			int startX = direction
				 ? (int)(e2.getX() - (e1.getX() - e2.getX())) - activity.avatarMargin / 2
				 : (int)(e2.getX() + (e2.getX() - e1.getX())) - activity.avatarMargin / 2;

			// An upward drop of more than 60 px at over 200 px/s invites, a downward one rejects,
			// and anything else is left to DragTouchListener.
			if (e1.getY() - e2.getY() > 60 && Math.abs(velocityY) > 200) {
				activity.animateAvatarToSide(true, startX, false);
				result = true;
			} else if (e2.getY() - e1.getY() > 60 && Math.abs(velocityY) > 200) {
				activity.animateAvatarToSide(false, startX, false);
				result = true;
			}
		} catch (Exception ignore) {
		}
		return result;
	}
}
