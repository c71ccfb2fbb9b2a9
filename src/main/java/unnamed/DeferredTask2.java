/*
 * Runnable that carries an integer task type and an untyped target, and on run() casts the target
 * to the type its case expects and performs one small deferred job: animation steps, view
 * refreshes, queue drains, pool sweeps, watchdog checks or rethrows. Cases 2, 7, 8, 12, 13 and 25
 * post this same instance again, so they loop until a case returns without posting; case 4 posts
 * the target's threadCheck instead. Case 24 drains a BufferedJobRunner and may submit a new task
 * of the same type. A target whose class does not match its case makes the cast throw
 * ClassCastException.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brirelor.android.rlottie.RLottieAnimation;
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExtendedInfoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import livekit.org.webrtc.Logging;

import zendesk.commonui.AlmostRealProgressBar;

public final class DeferredTask2
        implements Runnable {


    /**
     * Selects the case in run(); 0 to 27 have their own cases, and every other value, negatives
     * included, falls to the default case.
     */
    public final int taskType;

    /**
     * Not final, so it can be set after construction; the no-argument constructor leaves it null.
     */
    public Object target;

    /**
     * General constructor; the caller must pair each type with a target of the class that case
     * casts to.
     */
    public DeferredTask2(
            final int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Makes a type 22 task with a null target, which run() skips until target is assigned.
     */
    public DeferredTask2() {
        this.taskType = 22;
    }

    // Runs the job selected by taskType against target.
    @Override
    public final void run() {
        switch (this.taskType) {
            // Clears q; only when d holds an animator set is it cancelled, d is cleared and a new
            // sequence is built: a(progress, 100, 300) then a 100 ms alpha fade from 1 to 0,
            // followed by a(100, 0, 0) then an instant alpha return to 1, played in that order by
            // an outer set that is stored in e and started.
            case 0: {
                AlmostRealProgressBar almostRealProgressBar = (AlmostRealProgressBar) this.target;
                almostRealProgressBar.q = null;
                AnimatorHolder current = almostRealProgressBar.d;
                if (current != null) {
                    ((AnimatorSet) current.animator).cancel();
                    almostRealProgressBar.d = null;
                    ObjectAnimator anim2 = almostRealProgressBar.a(almostRealProgressBar.getProgress(), 100, 300L);
                    AnimatorSet anim3 = new AnimatorSet();
                    ValueAnimator ofFloat = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 1.0f, 0.0f);
                    ofFloat.setDuration(100);
                    anim3.play(anim2).before(ofFloat);
                    ObjectAnimator anim4 = almostRealProgressBar.a(100, 0, 0L);
                    AnimatorSet anim5 = new AnimatorSet();
                    ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 0.0f, 1.0f);
                    ofFloat2.setDuration(0);
                    anim5.play(anim4).before(ofFloat2);
                    AnimatorSet anim = new AnimatorSet();
                    anim.setDuration(300);
                    anim.play(anim3).before(anim5);
                    AnimatorHolder next = new AnimatorHolder(anim);
                    almostRealProgressBar.e = next;
                    ((AnimatorSet) next.animator).start();
                }
                return;
            }
            // Creates a TraceTimer in v only while u is still null; otherwise nothing changes.
            case 1: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.u == null) {
                    appStartTrace.v = new TraceTimer();
                    return;
                }
                return;
            }
            case 2: {
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                PopupListView listView = autoScroller.listView;
                ScrollRamp scroller = autoScroller.scroller;
                // One frame of list auto-scrolling; the step does nothing once animating is false,
                // which also ends the loop because nothing is reposted.
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        // A pending reset restarts the ramp at the current animation time with no
                        // stop time, so the stop check below cannot fire until stopTime is set to
                        // a positive value.
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1;
                        scroller.lastDeltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling ends when the ramp-down window after stopTime has passed (stopTime
                    // 1000, rampDownDuration 500: stops once the clock passes 1500) or when the
                    // list can no longer scroll that way.
                    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !autoScroller.canScrollInDirection()) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL; the list receives it once per
                        // needsCancel request, and the event is recycled straight after.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        listView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A zero lastDeltaTime means the ramp was never started, so no delta can be
                    // computed and the error branch runs instead.
                    if (scroller.lastDeltaTime != 0) {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.valueAt(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scroller.lastDeltaTime;
                        scroller.lastDeltaTime = currentAnimationTimeMillis2;
                        // The delta is 4v(1 - v) times elapsed milliseconds times velocity, where
                        // v is the ramp value; it is 0 at v = 0 or 1 and peaks at v = 0.5.
                        // Example: v = 0.5, elapsed 16, velocity 2 gives (2 - 1) * 16 * 2 = 32
                        // pixels.
                        float f = -4.0f;
                        float f2 = f * value * value;
                        float f3 = 4;
                        int scrollListBy = (int) (((f3 * value) + f2) * ((float) elapsed) * scroller.velocity);
                        autoScroller.scrollView.scrollListBy(scrollListBy);
                        WeakHashMap weakHashMap = ViewHelper.viewMap;
                        // Reposting on the next animation frame is what keeps the scroll running
                        // until one of the stop conditions above is met.
                        listView.postOnAnimation(this);
                        return;
                    }
                    // Reported without reposting, so the scroll loop stops here.
                    ErrorReporter.report("Cannot compute scroll delta before calling start()");
                    return;
                }
                return;
            }
            case 3: {
                // Exists only to throw: the target's built text becomes the NullPointerException
                // message on whatever thread runs this.
                final String message = ((StringBuilder) this.target).toString();
                throw new NullPointerException(message);
            }
            case 4: {
                // Drops threads that are no longer alive from the shared activeThreads map before
                // deciding whether to check again.
                Iterator<Thread> it = RLottieAnimation.activeThreads.keySet().iterator();
                while (it.hasNext()) {
                    Thread key = it.next();
                    if (!key.isAlive()) {
                        RLottieAnimation.activeThreads.remove(key);
                    }
                }
                // While any tracked thread remains, the target's threadCheck is posted again after
                // 5 seconds; once the map is empty, cleanupScheduled is cleared and no further
                // check is posted.
                if (!RLottieAnimation.activeThreads.isEmpty()) {
                    UiThread.postDelayed(((RLottieAnimation) this.target).threadCheck, 5 * 1000L);
                } else {
                    RLottieAnimation.cleanupScheduled = false;
                }
                return;
            }
            case 5: {
                SettleTracker settleTracker = (SettleTracker) this.target;
                // posted is cleared first so a new settle step can be marked as posted while this
                // one runs.
                settleTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.O;
                // As long as the drag helper reports more settling, the tracker continues toward
                // targetState; otherwise, only when N is 2, targetState is passed to w.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.continueSettlingTo(settleTracker.targetState);
                    return;
                } else if (bottomSheetBehavior.N == 2) {
                    bottomSheetBehavior.w(settleTracker.targetState);
                    return;
                } else {
                    return;
                }
            }

            case 6: {
                final DelayedTaskQueue taskQueue = (DelayedTaskQueue) this.target;
                ConcurrentLinkedQueue<DelayedTask> concurrentLinkedQueue = taskQueue.queue;
                // Walks the queue from its head and dispatches each task whose due time has
                // passed, comparing against one nanoTime reading taken before the walk.
                if (!concurrentLinkedQueue.isEmpty()) {
                    long nanoTime = System.nanoTime();
                    Iterator<DelayedTask> it2 = concurrentLinkedQueue.iterator();
                    while (it2.hasNext()) {
                        DelayedTask delayedTask = it2.next();
                        if (delayedTask.dueTimeNanos <= nanoTime) {
                            // Only the caller whose remove succeeds dispatches the task, so a task
                            // taken by a concurrent drain is not dispatched twice.
                            if (concurrentLinkedQueue.remove(delayedTask)) {
                                taskQueue.dispatcher.dispatch(delayedTask);
                            }
                        } else {
                            // Stops at the first task not yet due, so tasks behind it are left
                            // even if due; this assumes the queue is kept in due-time order.
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 7: {
                // The check repeats every 2000 ms, so frames per second is frameCount * 1000 /
                // 2000 rounded: 59 frames log as round(29.5) = 30.
                Logging.b(2, "CameraStatistics", "Camera fps: " + Math.round(((CameraFpsMonitor) this.target).frameCount * 1000.0f / 2000) + ".");
                // A window with frames resets freezeCount; either way frameCount is zeroed and the
                // check reposted on textureHelper's b after 2000 ms, unless a freeze was just
                // reported, which returns before both steps.
                if (((CameraFpsMonitor) this.target).frameCount == 0) {
                    CameraFpsMonitor monitor = (CameraFpsMonitor) this.target;
                    monitor.freezeCount++;
                    // freezeCount * 2000 >= 4000 needs two consecutive empty windows: the first
                    // empty window gives 2000 and only reposts, the second gives 4000 and reports.
                    if ((monitor.freezeCount * 2000) >= 4000) {
                        Logging.b(4, "CameraStatistics", "Camera freezed.");
                        // textureHelper's i flag picks which freeze message the events handler
                        // gets.
                        if (((livekit.org.webrtc.m) ((CameraFpsMonitor) this.target).textureHelper).i) {
                            ((CameraEventsListener) ((CameraFpsMonitor) this.target).eventsHandler).onCameraFreeze("Camera failure. Client must return video buffers.");
                            return;
                        } else {
                            ((CameraEventsListener) ((CameraFpsMonitor) this.target).eventsHandler).onCameraFreeze("Camera failure.");
                            return;
                        }
                    }
                } else {
                    ((CameraFpsMonitor) this.target).freezeCount = 0;
                }
                ((CameraFpsMonitor) this.target).frameCount = 0;
                ((livekit.org.webrtc.m) ((CameraFpsMonitor) this.target).textureHelper).b.postDelayed(this, 2000);
                return;
            }
            case 8: {
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Flips blinkOn, redraws, and reposts itself every 5000 ms, so the blink
                // alternates for as long as blinkHandler runs posted work.
                chatActivity.blinkOn = !chatActivity.blinkOn;
                chatActivity.updateBlink();
                chatActivity.blinkHandler.postDelayed(this, 5000L);
                return;
            }
            case 9: {
                FetchScheduler fetchScheduler = (FetchScheduler) this.target;
                boolean canFetch;
                // canFetch is checked and fetching set under the scheduler's monitor in one step,
                // so the decision and the flag change are not split by another thread holding that
                // monitor.
                synchronized (fetchScheduler) {
                    canFetch = fetchScheduler.canFetch();
                    if (canFetch) {
                        synchronized (fetchScheduler) {
                            fetchScheduler.fetching = true;
                        }
                    }
                }
                if (canFetch) {
                    FetchStatus lastStatus = fetchScheduler.statusStore.getLastStatus();
                    // If the last stored status says to retry later than now, no fetch starts; the
                    // scheduler only schedules its next attempt.
                    if (new Date(System.currentTimeMillis()).before(lastStatus.retryAfter)) {
                        fetchScheduler.scheduleNext();
                        return;
                    }
                    // Both fetches start at once; whenAll joins them, g attaches FetchContinuation
                    // on the scheduler's executor, and the resulting task, kept in a one-element
                    // array, is joined again so f can attach a CompletionListener with code 8 that
                    // also receives that task.
                    Task[] tasks = new Task[1];
                    DualFetchSource fetchSource = (DualFetchSource) fetchScheduler.fetchSource;
                    PendingTask primary = fetchSource.fetchPrimary();
                    PendingTask secondary = fetchSource.fetchSecondary();
                    Task combined = tasks[0] = TaskUtils.whenAll(primary, secondary)
                            .g(fetchScheduler.executor, new FetchContinuation(fetchScheduler, primary, secondary, 0));
                    TaskUtils.whenAll(tasks).f(fetchScheduler.executor, new CompletionListener(fetchScheduler, 8, combined));
                    return;
                }
                return;
            }
            case 10: {
                ArrayList batch;
                // The two lists are swapped under the lock, so the batch collected in incoming is
                // executed outside the lock while incoming now refers to the list cleared at the
                // end of the previous run.
                synchronized (((BatchQueue) this.target).lock) {
                    BatchQueue batchQueue = (BatchQueue) this.target;
                    ArrayList processing = (ArrayList) batchQueue.processing;
                    batch = (ArrayList) batchQueue.incoming;
                    batchQueue.processing = batch;
                    batchQueue.incoming = processing;
                }
                // size is taken once from the swapped-out batch; each item's execute() runs in
                // list order.
                int size = batch.size();
                int i = 0;
                ArrayList processing;
                while (true) {
                    processing = (ArrayList) ((BatchQueue) this.target).processing;
                    if (i >= size) {
                        break;
                    }
                    ((BatchItem) processing.get(i)).execute();
                    i++;
                }
                // Clearing here leaves the list empty for the next swap, when it becomes incoming
                // again.
                processing.clear();
                return;
            }
            case 11: {
                androidx.fragment.app.i dialogHost = (androidx.fragment.app.i) this.target;
                dialogHost.p.onDismiss(dialogHost.x);
                return;
            }
            case 12: {
                LooperPool looperPool = (LooperPool) this.target;
                // Sweeps idle loopers using one elapsedRealtime reading for the whole pass.
                if (!looperPool.idle.isEmpty()) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int size = looperPool.idle.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        LooperEntry entry = (LooperEntry) looperPool.idle.get(i3);
                        // Quit loopers that have been idle for more than 30 seconds.
                        if (entry.lastUsed < elapsedRealtime - 30000) {
                            // Example: now 100000 ms, lastUsed 60000 ms; 60000 < 70000, so this
                            // looper quits and is removed, and count drops by one.
                            entry.handler.getLooper().quit();
                            looperPool.idle.remove(i3);
                            looperPool.count--;
                            // After a removal, later entries shift down one place, so the index
                            // and the cached size both step back to visit the shifted entry and
                            // stop at the new end.
                            i3--;
                            size--;
                        }
                    }
                }
                // The sweep keeps reposting itself every 30 s while any looper is idle or busy,
                // and sweepScheduled records whether one is pending.
                if (!looperPool.idle.isEmpty() || !looperPool.busy.isEmpty()) {
                    UiThread.postDelayed(this, 30000L);
                    looperPool.sweepScheduled = true;
                    return;
                } else {
                    looperPool.sweepScheduled = false;
                    return;
                }
            }
            case 13: {
                // Same sweep as case 12 on a SharedLooperPool, posting through Schedulers.main
                // instead of UiThread.
                if (!((SharedLooperPool) this.target).idle.isEmpty()) {
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    for (int i5 = 0; i5 < ((SharedLooperPool) this.target).idle.size(); i5++) {
                        LooperEntry entry2 = (LooperEntry) ((SharedLooperPool) this.target).idle.get(i5);
                        if (entry2.lastUsed < elapsedRealtime2 - 30000) {
                            entry2.handler.getLooper().quit();
                            ((SharedLooperPool) this.target).idle.remove(i5);
                            ((SharedLooperPool) this.target).count--;
                            // Only the index steps back here, because the loop condition rereads
                            // idle.size() on every pass.
                            i5--;
                        }
                    }
                }
                if (!((SharedLooperPool) this.target).idle.isEmpty() || !((SharedLooperPool) this.target).busy.isEmpty()) {
                    Schedulers.main.postDelayed(this, 30000L);
                    ((SharedLooperPool) this.target).sweepScheduled = true;
                    return;
                } else {
                    ((SharedLooperPool) this.target).sweepScheduled = false;
                    return;
                }
            }
            case 14: {
                PopupListView popupListView = (PopupListView) this.target;
                // Clears the stored hover runnable reference before the list refreshes its
                // drawable state.
                popupListView.hoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            }
            case 15: {
                FadeController fadeController = (FadeController) this.target;
                ValueAnimator valueAnimator = fadeController.fadeAnimator;
                // State 1 cancels the running animation before fading; state 2 fades without
                // cancelling; any other state leaves the animator untouched.
                int state = fadeController.fadeState;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                fadeController.fadeState = 3;
                // The fade starts from the animator's current value rather than from 1, so an
                // interrupted fade-in turns into a fade-out without a jump, and takes 500 ms.
                valueAnimator.setFloatValues((float) ((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 16: {
                androidx.fragment.app.h pendingOps = (androidx.fragment.app.h) this.target;
                if (!pendingOps.b.isEmpty()) {
                    pendingOps.e();
                    return;
                }
                return;
            }
            case 17: {
                ((androidx.fragment.app.y) this.target).z(true);
                return;
            }
            case 18: {
                GiftImageView giftImageView = (GiftImageView) this.target;
                // Sets the discount text's horizontal pivot to its right edge in right-to-left
                // layouts and to 0 otherwise.
                GiftImageView.discountTextOf(giftImageView).setPivotX(giftImageView.isLayoutRtl ? GiftImageView.discountTextOf(giftImageView).getWidth() : 0f);
                return;
            }
            case 19: {
                InputRequiredQuestionAnswerFragment inputRequiredQuestionAnswerFragment = (InputRequiredQuestionAnswerFragment) this.target;
                final FragmentCompanion companion = InputRequiredQuestionAnswerFragment.NON_PURCHASED_BUTTON_STATE_BACKGROUND;
                // Scrolls the fragment's second scroll view down by a fixed 10000 pixels.
                inputRequiredQuestionAnswerFragment.getScrollView2().scrollBy(0, 10000);
                return;
            }
            case 20: {
                final Object pendingValue;
                // f is read and replaced with LiveData.k while holding lock a, and the taken value
                // is passed to h outside the lock, so a value stored into f meanwhile waits for a
                // later run.
                synchronized (((LiveData) this.target).a) {
                    pendingValue = ((LiveData) this.target).f;
                    ((LiveData) this.target).f = LiveData.k;
                }
                ((LiveData) this.target).h((pendingValue));
                return;
            }
            case 21: {
                ((Invokable) this.target).invoke();
                return;
            }
            case 22: {
                // A null target, as left by the no-argument constructor, makes this case a no-op.
                if (((ActionRunnable) this.target) != null) {
                    ((ActionRunnable) this.target).run();
                    return;
                }
                return;
            }
            case 23: {
                // Rethrows the stored exception wrapped in a RuntimeException on the thread that
                // runs this task.
                throw new RuntimeException(((Exception) this.target));
            }
            case 24: {
                drainPending();
                return;
            }
            case 25: {
                ProfileBaseInfoView profileBaseInfoView = (ProfileBaseInfoView) this.target;
                // Switches back from the alternate display, redraws, and reposts every 3000 ms.
                profileBaseInfoView.showAlternate = false;
                profileBaseInfoView.updateViews();
                profileBaseInfoView.refreshHandler.postDelayed(this, 3000L);
                return;
            }
            case 26: {
                final ProfileExtendedInfoView profileExtendedInfoView = (ProfileExtendedInfoView) this.target;
                // A description of 3 lines or fewer is marked not expandable; 4 or more lines
                // makes it expandable.
                if (ProfileExtendedInfoView.descriptionViewOf(profileExtendedInfoView).getLineCount() <= 3) {
                    ProfileExtendedInfoView.setExpandable(profileExtendedInfoView, false);
                    return;
                } else {
                    ProfileExtendedInfoView.setExpandable(profileExtendedInfoView, true);
                    return;
                }
            }
            case 27: {
                ((SearchView) this.target).updateFocusedState();
                return;
            }
            // Any type without its own case lands here and calls N0 on a
            // StaggeredGridLayoutManager target.
            default: {
                ((StaggeredGridLayoutManager) this.target).N0();
            }
        }
    }

    /**
     * Builds a type 18 task whose target is the gift view.
     */
    public DeferredTask2(
            final TextView textView,
            final GiftImageView giftImageView) {
        this.taskType = 18;
        this.target = giftImageView;
    }

    /**
     * Takes the runner's pending reference and status, processes them outside the lock, closes the
     * reference, and in every outcome clears running and decides whether to schedule another
     * drain.
     */
    private final void drainPending() {
        CloseableRef pending;
        int status;
        // pendingRef and scheduled are cleared while holding the runner's monitor, so work
        // arriving during processing is stored afresh rather than mixed with the reference taken
        // here.
        synchronized (((BufferedJobRunner) this.target)) {
            final BufferedJobRunner runner = ((BufferedJobRunner) this.target);
            pending = runner.pendingRef;
            status = runner.pendingStatus;
            runner.pendingRef = null;
            runner.scheduled = false;
        }
        try {
            // A reference that fails isValid is skipped: it is neither processed nor closed here.
            if (CloseableRef.isValid(pending)) {
                try {
                    BufferedJobRunner.process((BufferedJobRunner) this.target, pending, status);
                } catch (Throwable t) {
                    CloseableRef.closeSafely(pending);
                    throw t;
                }
                pending.close();
            }
        } finally {
            // Runs even after a failure: running is cleared and shouldSchedule is read under the
            // same monitor, and a true result submits a fresh type 24 task to the runner's
            // executor.
            final BufferedJobRunner runner = (BufferedJobRunner) this.target;
            boolean reschedule;
            synchronized (runner) {
                runner.running = false;
                reschedule = runner.shouldSchedule();
            }
            if (reschedule) {
                ((Executor) runner.executorHolder.executor).execute(new DeferredTask2(24, runner));
            }
        }
    }
}
