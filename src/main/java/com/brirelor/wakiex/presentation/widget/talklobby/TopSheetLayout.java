/*
 * Makes a top sheet whose layout height follows vertical drags between a collapsed height and
 * maxHeight, then settles at one end with a 250 ms animation chosen by fling speed or by whether
 * the height passed half of maxHeight. init must run before any touch arrives, since it builds the
 * tap detector and reads the slop and fling thresholds; the velocity tracker exists only while
 * attached. onInterceptTouchEvent snapshots the press and claims the gesture past touch slop, then
 * onTouchEvent drives height and viewState. Subclasses are told of every height change and of taps
 * at a negative y.
 */
package com.brirelor.wakiex.presentation.widget.talklobby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public abstract class TopSheetLayout extends RelativeLayout {

	/**
	 * Floor for the collapsed height; minParentOffset is the lower floor that animated and forced
	 * collapses go down to.
	 */
	private int parentOffset;
	private int minParentOffset;
	private int minHeight = 32;
	protected int currentHeight;
	private int maxHeight;

	protected boolean isScrolling;
	/**
	 * Press snapshot the drag is measured from; it is rebased mid-drag whenever viewState flips.
	 */
	private float downY;
	private int downHeight;
	private ViewState downViewState;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	private int touchSlop;
	protected ViewState viewState = ViewState.COLLAPSED;
	private TimeInterpolator animationInterpolator = new DecelerateInterpolator(1.6f);
	/**
	 * Non-null while a settle animation runs, which makes isAnimating true and blocks drag
	 * handling.
	 */
	private Animator currentAnimator;

	private GestureDetector gestureDetector;
	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent ev) {
			// Only taps above the view's top edge count, so taps inside the sheet fall through to
			// drag logic.
			return ev.getY() < 0;
		}
	}

	public TopSheetLayout(Context context) {
		super(context);
	}

	public TopSheetLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopSheetLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(int parentOffset, int collapsedMaxHeight) {
		gestureDetector = new GestureDetector(getContext(), new SingleTapConfirm());

		setMaxHeight(collapsedMaxHeight);
		setParentOffset(parentOffset);

		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		velocityTracker = VelocityTracker.obtain();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The tracker is null after detach, so a touch event arriving then would throw.
		velocityTracker.recycle();
		velocityTracker = null;
		cancelCurrentAnimation();
	}

	public int getParentOffset() {
		return parentOffset;
	}

	public void setParentOffset(int parentOffset) {
		setParentOffset(parentOffset, parentOffset);
	}

	/**
	 * minParentOffset is stored even when parentOffset is unchanged and so returns early.
	 */
	public void setParentOffset(int parentOffset, int minParentOffset) {
		this.minParentOffset = minParentOffset;

		if (this.parentOffset == parentOffset) {
			return;
		}

		this.parentOffset = parentOffset;
		updateCurrentHeightIfNeeded();
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
		updateCurrentHeightIfNeeded();
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	protected int getMinHeight() {
		return minHeight;
	}

	/**
	 * During a drag or while expanded the height is left alone; a new offset only shows once
	 * collapsed and idle.
	 */
	private void updateCurrentHeightIfNeeded() {
		if (!isScrolling && viewState != ViewState.EXPANDED) {
			setCurrentHeight(getCollapsedHeight());
		}
	}

	public int getCollapsedHeight() {
		return Math.max(parentOffset, minHeight);
	}

	protected int getMinCollapsedHeight() {
		return Math.max(minParentOffset, minHeight);
	}

	/**
	 * Needs layout params, so the view must already sit in a parent.
	 */
	private void setCurrentHeight(int height) {
		currentHeight = height;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = height;
		setLayoutParams(layoutParams);

		onHeightChanged(height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While animating, every event is claimed so children see nothing; onTouchEvent then
		// swallows them.
		if (isAnimating()) {
			return true;
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downHeight = getHeight();
			downViewState = viewState;
			velocityTracker.clear();
		}

		velocityTracker.addMovement(ev);

		// Example: slop 8, down at y=100, a move to y=109 differs by 9 and is claimed; one to
		// y=108 is not.
		return ev.getAction() == MotionEvent.ACTION_MOVE &&
				Math.abs(ev.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			onToolbarClick();
			isScrolling = false;

			return true;
		}

		if (isAnimating()) {
			return true;
		}

		isScrolling = true;

		velocityTracker.addMovement(event);

		float dy = event.getY() - downY;
		float newHeight = downHeight + dy;

		final boolean directionUp = dy < 0;

		// Dragging up from expanded rebases on the current point, e.g. downHeight 600 and dy -10
		// gives a new base of 590, and resets velocity.
		if (viewState == ViewState.EXPANDED && directionUp) {
			downY = event.getY();
			downHeight = (int) (newHeight + 0.5);
			velocityTracker.clear();

			setViewState(ViewState.COLLAPSED);
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		// Reaching maxHeight snaps there and rebases, so further downward motion starts from
		// maxHeight instead of growing past it.
		if (viewState == ViewState.COLLAPSED && newHeight >= maxHeight) {
			setCurrentHeight(maxHeight);

			downY = event.getY();
			downHeight = maxHeight;
			setViewState(ViewState.EXPANDED);

			setLayerType(View.LAYER_TYPE_NONE, null);
		}

		if (viewState == ViewState.COLLAPSED) {
			// Heights below the collapsed height are clamped up to it.
			setCurrentHeight((int) (newHeight < getCollapsedHeight() ? getCollapsedHeight() : newHeight));

			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (downViewState == ViewState.EXPANDED) {
					expandSheet();
				} else {
					collapseSheet();
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();

				// Velocity is in pixels per second. Example: maxHeight 600, a slow release at
				// height 350 exceeds 300 and expands; a fast upward (negative) fling collapses
				// regardless of height.
				if (Math.abs(velocity) < minFlingVelocity) {
					if (getHeight() > maxHeight / 2) {
						expandSheet();
					} else {
						collapseSheet();
					}
				} else if (velocity < 0) {
					collapseSheet();
				} else {
					expandSheet();
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			isScrolling = false;
		}

		return true;
	}

	public void forceExpandSheet() {
		setCurrentHeight(maxHeight);
		setViewState(ViewState.EXPANDED);
	}

	public void forceCollapseSheet() {
		setCurrentHeight(getMinCollapsedHeight());
		setViewState(ViewState.COLLAPSED);
	}

	public void expandSheet() {
		cancelCurrentAnimation();
		setLayerType(View.LAYER_TYPE_NONE, null);
		// Starts from the current height, so a partial drag animates only the remaining distance.
		ValueAnimator animator = ValueAnimator.ofInt(getHeight(), maxHeight);
		animator.addUpdateListener(animation -> {
			setCurrentHeight((int)animation.getAnimatedValue());
		});
		animator.setDuration(250);
		animator.setInterpolator(animationInterpolator);
		animator.addListener(new CancelDetectionAnimationListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// On cancel, cancelCurrentAnimation has already nulled the field and a newer
				// animator may be stored, so clearing it here would lose that one.
				if (!canceled) {
					currentAnimator = null;
				}
			}
		});
		animator.start();
		currentAnimator = animator;

		// viewState names the target as soon as the animation starts, not when it ends.
		setViewState(ViewState.EXPANDED);
	}

	public void collapseSheet() {
		cancelCurrentAnimation();
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// Collapses to the lower floor from minParentOffset, which can sit below
		// getCollapsedHeight.
		ValueAnimator animator = ValueAnimator.ofInt(getHeight(), getMinCollapsedHeight());
		animator.addUpdateListener(animation -> {
			setCurrentHeight((int)animation.getAnimatedValue());
		});
		animator.setDuration(250);
		animator.setInterpolator(animationInterpolator);
		animator.addListener(new CancelDetectionAnimationListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (!canceled) {
					currentAnimator = null;
				}
			}
		});
		animator.start();
		currentAnimator = animator;

		setViewState(ViewState.COLLAPSED);
	}

	private boolean isAnimating() {
		return currentAnimator != null;
	}

	private void cancelCurrentAnimation() {
		if (currentAnimator != null) {
			currentAnimator.cancel();
			currentAnimator = null;
		}
	}

	private static class CancelDetectionAnimationListener extends AnimatorListenerAdapter {
		/**
		 * Set by onAnimationCancel, which runs before onAnimationEnd, so the end callback can tell
		 * a cancel from a finish.
		 */
		boolean canceled;

		@Override
		public void onAnimationCancel(Animator animation) {
			canceled = true;
		}
	}

	protected void setViewState(ViewState viewState) {
		this.viewState = viewState;
	}

	protected abstract void onHeightChanged(int height);

	protected abstract void onToolbarClick();

	protected enum ViewState {
		COLLAPSED, EXPANDED
	}
}
