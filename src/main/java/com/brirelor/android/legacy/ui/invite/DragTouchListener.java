/*
 * Touch listener on the root content view that drags the avatar around and decides on release
 * whether it was dropped on a side. The avatar's own listener in the activity sets touching and
 * the down offsets; the gesture detector sees each event first, and flings it handles are not
 * treated as drags. A drop near the top invites the person, one near the bottom rejects them, and
 * any other release sends the avatar back home.
 */
package com.brirelor.android.legacy.ui.invite;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brirelor.android.R;
import com.brirelor.android.legacy.util.LogUtils;

class DragTouchListener implements View.OnTouchListener {

	final InvitePersonActivity activity;

	DragTouchListener(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ThrowGestureListener.onDown returns true, so ACTION_DOWN always stops here, and an
		// ACTION_UP that ends a handled fling skips the drop logic.
		if (!activity.animationRunning &&
			activity.touching &&
			!activity.gestureDetector.onTouchEvent(event)) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_UP:
					activity.touching = false;
					if (activity.dropPending) {
						LogUtils.debug(
							InvitePersonActivity.class.getName(),
							"drop flag is set"
						);
						activity.dropPending = false;
						// Fills the side panel, handles the head of the queue and fades in the
						// next avatar, in that order; upperHalf decides between invite and reject.
						activity.animateSideLayout(activity.upperHalf);
						activity.processNextPerson(activity.upperHalf);
						activity.swapAvatarWithNext();
					} else {
						activity.moveAvatarToCenter();
					}
					break;

				case MotionEvent.ACTION_MOVE:
					activity.dragX = (int)event.getX();
					// dragY is the avatar centre in container coordinates: the finger position,
					// minus the down offset inside the avatar, plus half the avatar size.
					activity.dragY = (int)event.getY() + activity.avatarMargin / 2 - activity.downY;
					// Compares against the middle line, so with containerHeight 1000 a dragY of
					// 499 counts as upper and 500 as lower.
					activity.upperHalf = activity.dragY < activity.containerHeight / 2;
					if (activity.query.id(R.id.header_container)
						.getView().getAlpha() == 1.0f) {
						activity.fadeOutHints();
					}

					// Distance of the avatar centre from the middle line. With containerHeight
					// 1000, dragY 200 gives 300; capped at sideThreshold 300, that makes ratio 1.
					float realDY = (float)(activity.upperHalf
						? activity.containerHeight / 2 - activity.dragY
						: activity.dragY - activity.containerHeight / 2);

					if (realDY > activity.sideThreshold) {
						realDY = activity.sideThreshold;
					}
					// How far the avatar was dragged towards an edge, from 0 to 1
					float ratio = realDY / (float)activity.sideThreshold;
					activity.scheduleTutorialPictureChange();

					// The next avatar fades in up to one third opacity, and only when a second
					// person is waiting.
					if (!activity.queueEmpty && activity.pendingPersons.size() > 1) {
						activity.setAvatarAlpha(activity.nextAvatarView, ratio / 3f);
						activity.nextAvatarView.setVisibility(View.VISIBLE);
					}

					// Subtracting the down offsets keeps the avatar under the finger at the same
					// spot where it was touched.
					int nextX = (int)event.getX() - activity.downX;
					int nextY = (int)event.getY() - activity.downY;

					RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(
							new ViewGroup.LayoutParams(
								(int)activity.getResources().getDimension(R.dimen.invite_person_avatar_size),
								(int)activity.getResources().getDimension(R.dimen.invite_person_avatar_size)
							)
						);

					params.setMargins(nextX, nextY, -activity.avatarMargin, -activity.avatarMargin);
					// The drop zone is the visible third of each side layout: with sideLayoutSize
					// 300 the avatar top must be above 100, or its bottom below containerHeight -
					// 100.
					if (nextY < activity.sideLayoutSize / 3) {
						activity.dropPending = true;
					} else if (nextY + activity.avatarMargin >
						activity.containerHeight - activity.sideLayoutSize / 3) {
						activity.dropPending = true;
					} else {
						activity.dropPending = false;
					}

					activity.avatarView.setLayoutParams(params);
					break;
			}
		}
		// Always consumes the event, so the container keeps receiving the rest of the gesture.
		return true;
	}
}
