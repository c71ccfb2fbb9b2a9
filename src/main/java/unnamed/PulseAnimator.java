/*
 * Drives an endlessly repeating 0-to-1 ValueAnimator over 2000 ms in step with lifecycle
 * callbacks, and keeps a set of ProgressStateListener objects that receive the current
 * ProgressState. onStart pushes the state to every listener and replaces any running animator with
 * a new one. onPause cancels the animator, and onStop cancels it and also drops every listener.
 * Mode 1 uses a linear interpolator and any other mode an accelerate-decelerate one. Mode 0
 * attaches one pair of update and animator listeners, and every other mode attaches another pair.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PulseAnimator implements LifecycleAware {
    public final int mode;
    public final BaseInterpolator interpolator;
    /**
     * Starts at progress 0; the same object is handed to listeners when they are added and on each
     * start.
     */
    public ProgressState state;
    public ValueAnimator animator;
    /**
     * Insertion-ordered, so listeners are notified in the order they were added; adding a
     * duplicate leaves one entry.
     */
    public final LinkedHashSet listeners;

    public PulseAnimator(int kind) {
        // Only kind 1 gets the linear interpolator; 0 and any other value get
        // accelerate-decelerate, which the mode 0 branch of onStart relies on when it casts.
        if (kind == 1) {
            this.mode = kind;
            this.interpolator = new LinearInterpolator();
            this.state = new ProgressState(0.0F);
            this.listeners = new LinkedHashSet();
        } else {
            this.mode = kind;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.state = new ProgressState(0.0F);
            this.listeners = new LinkedHashSet();
        }

    }

    @Override
    public final void onStop() {
        switch (this.mode) {
            case 0:  {
                Set listenerSet = (Set) this.listeners;
                listenerSet.clear();
                if (this.animator != null) {
                    Animator running = this.animator;
                    // The field is cleared before cancel() so callbacks fired synchronously by
                    // cancel see no running animator.
                    this.animator = null;
                    running.cancel();
                }
                return;
            }
            default: {
                Set listenerSet = (Set) this.listeners;
                listenerSet.clear();
                Animator running;
                if (this.animator != null) {
                    running = this.animator;
                    this.animator = null;
                    running.cancel();
                }
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        Iterator iterator;
        switch (this.mode) {
            case 0:  {
                iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    ProgressStateListener listener = (ProgressStateListener) iterator.next();
                    // Each listener receives the current state first, before any old animator is
                    // cancelled and the new one starts.
                    listener.onStateChanged(state);
                }

                ValueAnimator valueAnimator;
                if (animator != null) {
                    valueAnimator = animator;
                    animator = null;
                    valueAnimator.cancel();
                }

                valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                // The cast holds because mode 0 never receives the linear interpolator.
                valueAnimator.setInterpolator((AccelerateDecelerateInterpolator) interpolator);
                valueAnimator.setDuration(2000L);
                // Repeat count -1 is ValueAnimator.INFINITE and repeat mode 1 is RESTART, so
                // progress jumps back to 0 after each 2000 ms cycle instead of reversing.
                valueAnimator.setRepeatCount(-1);
                valueAnimator.setRepeatMode(1);
                valueAnimator.addUpdateListener(new IndexedUpdateListener(0, this));
                valueAnimator.addListener(new IndexedAnimatorListener(0));
                valueAnimator.start();
                // Stored after start(), so the field refers to the running animator that onPause
                // and onStop cancel.
                animator = valueAnimator;
                return;
            }
            default: {
                iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ProgressStateListener listener = (ProgressStateListener) iterator.next();
                    listener.onStateChanged(state);
                }

                ValueAnimator valueAnimator;
                if (animator != null) {
                    valueAnimator = animator;
                    animator = null;
                    valueAnimator.cancel();
                }

                valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                valueAnimator.setInterpolator(interpolator);
                valueAnimator.setDuration(2000L);
                valueAnimator.setRepeatCount(-1);
                valueAnimator.setRepeatMode(1);
                valueAnimator.addUpdateListener(new IndexedUpdateListener(6, this));
                valueAnimator.addListener(new IndexedAnimatorListener(1));
                valueAnimator.start();
                animator = valueAnimator;
                return;
            }
        }
    }

    @Override
    public final void onPause() {
        switch (this.mode) {
            case 0: {
                if (this.animator != null) {
                    Animator running = this.animator;
                    this.animator = null;
                    running.cancel();
                }
                return;
            }
            default: {
                Animator running;
                if (this.animator != null) {
                    running = this.animator;
                    this.animator = null;
                    running.cancel();
                }
                return;
            }
        }
    }

    @Override
    public final void removeListener(ProgressStateListener listener) {
        switch (this.mode) {
            case 0: {
                // A null listener fails here with NullPointerException instead of the remove
                // quietly returning false.
                listener.getClass();
                ((Set) this.listeners).remove(listener);
                return;
            }
            default: {
                listener.getClass();
                ((Set) this.listeners).remove(listener);
                return;
            }
        }
    }

    @Override
    public final void addListener(ProgressStateListener listener) {
        switch (this.mode) {
            case 0: {
                listener.getClass();
                ((Set) this.listeners).add(listener);
                // The new listener is told the current state at once, even if it was already
                // registered.
                listener.onStateChanged(state);
                return;
            }
            default: {
                listener.getClass();
                ((Set) this.listeners).add(listener);
                listener.onStateChanged(state);
                return;
            }
        }
    }

}
