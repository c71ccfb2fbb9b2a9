/*
 * Runs one of many small deferred actions, picked by the int kind and applied to the payload
 * object, so one Runnable class can be posted for each of them. Each run casts payload to the type
 * its kind expects, so a mismatched pair throws ClassCastException. Kinds 0, 1, 10, 14, 17, 18 and
 * 23 show the soft keyboard for an input view. The other kinds release buffers, cancel or execute
 * work, persist a deque, dispatch lifecycle events or hand pending values to listeners. Values
 * outside 0 to 25 fall to the default branch.
 */
package unnamed;

import android.content.Context;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.ClockFaceView;
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileTextFieldsEditActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView;

import java.io.ByteArrayInputStream;
import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import livekit.org.webrtc.VideoFrame;

import okhttp3.Call;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 25 have their own cases, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen case casts it to; it is fixed at
     * construction.
     */
    public final Object payload;

    public ActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The owner argument is not stored. The kind is fixed at 16, so run calls execute on the task.
     */
    public ActionRunnable(livekit.org.webrtc.n owner, Task task) {
        this.kind = 16;
        this.payload = task;
    }

    @Override
    public final void run() {
        MaterialButton materialButton;
        int kind = this.kind;
        // Scratch locals shared across cases. In cases 19 and 20, result and changed carry a value
        // out of a locked block; in case 22, index walks the view list.
        Object result = null;
        int index = 0;
        int changed = 0;
        Object target = this.payload;
        switch (kind) {
            case 0:
                CallView callView = (CallView) target;
                ViewFactory viewFactory = CallView.factory;
                // showSoftInput only takes effect when the view holds input focus. SHOW_IMPLICIT
                // marks the request as one the user did not explicitly ask for.
                View phoneNumberView2 = callView.getPhoneNumberView2();
                // The getClass() call throws NullPointerException if no input method service comes
                // back.
                Object systemService = phoneNumberView2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.getClass();
                ((InputMethodManager) systemService).showSoftInput(phoneNumberView2, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 1:
                EditText editText = (EditText) target;
                ClubMembersLogger clubMembersLogger = InputRequiredQuestionAnswerFragment.factory;
                Object systemService2 = editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService2.getClass();
                ((InputMethodManager) systemService2).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 2:
                ((VideoFrame.I420Buffer) target).release();
                return;
            case 3:
                StreamUtils.close((ByteArrayInputStream) target);
                return;
            case 4:
                SemaphoreTask semaphoreTask = (SemaphoreTask) target;
                Semaphore semaphore = semaphoreTask.semaphore;
                // Delivers the input's current value only when a sink is set, holding one
                // semaphore permit during the call. The finally block returns the permit even if
                // accept throws. If the wait is interrupted, nothing is delivered and run returns
                // normally.
                if (semaphoreTask.sink != null) {
                    try {
                        semaphore.acquire();
                        try {
                            semaphoreTask.sink.accept(semaphoreTask.input.getValue());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            case 5:
                ((Releasable) target).release();
                return;
            case 6:
                materialButton = (MaterialButton) target;
                MaterialButton.a(materialButton);
                return;
            case 7:
                ((Call) target).cancel();
                return;
            case 8:
                ((Runner) target).run();
                return;
            case 9:
                AppLifecycleOwner appLifecycleOwner = (AppLifecycleOwner) target;
                LifecycleDispatcher lifecycleRegistry = appLifecycleOwner.lifecycleRegistry;
                // Runs the pause check before the stop check. With resumedCount 0, it sets
                // pendingResume and sends ON_PAUSE. Then, with startedCount 0 and pendingResume
                // set, it sends ON_STOP and sets pendingPause. Example: both counts at 0 give
                // ON_PAUSE then ON_STOP in one run. resumedCount 1 and startedCount 0, with
                // pendingResume still false, sends nothing.
                if (appLifecycleOwner.resumedCount == 0) {
                    appLifecycleOwner.pendingResume = true;
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (appLifecycleOwner.startedCount == 0 && appLifecycleOwner.pendingResume) {
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                    appLifecycleOwner.pendingPause = true;
                    return;
                }
                return;
            case 10:
                ProfileTextFieldsEditActivity profileTextFieldsEditActivity = (ProfileTextFieldsEditActivity) target;
                CoroutineContextKey coroutineContextKey = ProfileTextFieldsEditActivity.companion;
                View inputView4 = profileTextFieldsEditActivity.getInputView4();
                Object systemService3 = inputView4.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService3.getClass();
                ((InputMethodManager) systemService3).showSoftInput(inputView4, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 11:
                ((ClockFaceView) target).h();
                return;
            case 12:
                LocalBroadcastHelper localBroadcastHelper = (LocalBroadcastHelper) target;
                // The entries deque is also the lock, so code that synchronizes on it cannot
                // change it while it is written out.
                Object obj4 = localBroadcastHelper.entries;
                synchronized (obj4) {
                    SharedPreferences.Editor editor = ((SharedPreferences) localBroadcastHelper.prefs).edit();
                    String key = (String) localBroadcastHelper.key;
                    StringBuilder builder = new StringBuilder();
                    // Each entry is followed by the separator, including a trailing one. For
                    // example, entries a and b with a comma separator store "a,b,". An empty deque
                    // stores an empty string.
                    for (String entry : (ArrayDeque<String>) obj4) {
                        builder.append(entry);
                        builder.append((String) localBroadcastHelper.separator);
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background without reporting failure.
                    editor.putString(key, builder.toString()).apply();
                }
                return;
            case 13:
                TaskBuilder taskBuilder = (TaskBuilder) target;
                // Clears pending before deciding. While the drag helper reports dragging, the same
                // state is passed back to schedule rather than applied. With no drag in progress,
                // the state is applied only when field h equals 2.
                taskBuilder.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) taskBuilder.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper == null || !dragHelper.isDragging()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.f(taskBuilder.state);
                        return;
                    }
                } else {
                    taskBuilder.schedule(taskBuilder.state);
                }
                return;
            case 14:
                InputUserInfoView inputUserInfoView = (InputUserInfoView) target;
                ItemCache itemCache = InputUserInfoView.TAG;
                View inputView = inputUserInfoView.getInputView();
                Object systemService4 = inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService4.getClass();
                ((InputMethodManager) systemService4).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 15:
                ((TextInputLayout) target).q.requestLayout();
                return;
            case 16:
                ((Task) target).execute();
                return;
            case 17:
                TopicCreateActivity topicCreateActivity = (TopicCreateActivity) target;
                ViewHelper viewHelper = TopicCreateActivity.FACTORY;
                View textInput4 = topicCreateActivity.getTextInput4();
                Object systemService5 = textInput4.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService5.getClass();
                ((InputMethodManager) systemService5).showSoftInput(textInput4, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 18:
                TopicEditActivity topicEditActivity = (TopicEditActivity) target;
                ItemField itemField = TopicEditActivity.TAGS;
                View inputView6 = topicEditActivity.getInputView6();
                Object systemService6 = inputView6.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService6.getClass();
                ((InputMethodManager) systemService6).showSoftInput(inputView6, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 19:
                RequestBuilder requestBuilder = (RequestBuilder) target;
                synchronized (requestBuilder.pending) {
                    // Under the lock, a marked value is taken and the mark is cleared while the
                    // reference is kept, so each marking leads to at most one delivery.
                    if (((AtomicMarkableReference) requestBuilder.pending).isMarked()) {
                        result = (String) ((AtomicMarkableReference) requestBuilder.pending).getReference();
                        ((AtomicMarkableReference) requestBuilder.pending).set(result, false);
                        changed = 1;
                    }
                }
                // The listener is called after the lock is released, so its callback never runs
                // while pending is locked.
                if (changed != 0) {
                    ((ResultListener) requestBuilder.listener).onSuccess((String) requestBuilder.key, (String) result);
                    return;
                }
                return;
            case 20:
                MapHolder mapHolder = (MapHolder) target;
                ((AtomicReference) mapHolder.ref).set(null);
                synchronized (mapHolder) {
                    // If the cache is marked, its entries are copied under the value's own lock
                    // into an unmodifiable map, and the mark is cleared. Later edits to entries do
                    // not reach the copy. An unmarked cache leaves result null, and nothing is
                    // delivered. Delivery runs outside both locks.
                    if (((AtomicMarkableReference) mapHolder.cache).isMarked()) {
                        MapValue mapValue = (MapValue) ((AtomicMarkableReference) mapHolder.cache).getReference();
                        synchronized (mapValue) {
                            result = Collections.unmodifiableMap(new HashMap(mapValue.entries));
                        }
                        AtomicMarkableReference cache = (AtomicMarkableReference) mapHolder.cache;
                        cache.set((MapValue) cache.getReference(), false);
                    }
                }
                if (result != null) {
                    RequestBuilder requestBuilder2 = (RequestBuilder) mapHolder.builder;
                    ((ResultListener) requestBuilder2.listener).onSuccessWithData((String) requestBuilder2.key, (Map) result, mapHolder.extra);
                    return;
                }
                return;
            case 21:
                ProfileActionsPresenter profileActionsPresenter = (ProfileActionsPresenter) target;
                ProfileView profileView = profileActionsPresenter.profileView;
                Activity findActivity = ProfileActionsPresenter.findActivity(profileView.getContext());
                // Binds only when an activity is found for the view's context, that activity is
                // not finishing and the view is attached to a window. Otherwise nothing happens.
                if (findActivity != null && !findActivity.isFinishing() && profileView.isAttachedToWindow() && (findActivity = ProfileActionsPresenter.findActivity(profileView.getContext())) != null) {
                    profileView.bindActivity(findActivity);
                    return;
                }
                return;
            case 22:
                ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) target;
                // CrashShield skips the whole walk once this class is flagged as crashing. Any
                // Throwable that escapes is reported to its handler for this class.
                if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener.class)) {
                    try {
                        try {
                            // A cleared reference makes get return null, and then no views are
                            // visited.
                            Reference reference = activityLayoutListener.activityRef;
                            View findRootView = FileProviderHelper.findRootView((Activity) reference.get());
                            Activity activity = (Activity) reference.get();
                            if (findRootView != null && activity != null) {
                                ArrayList collectViews = ViewTraversal.collectViews(findRootView);
                                int size = collectViews.size();
                                while (index < size) {
                                    Object item = collectViews.get(index);
                                    index++;
                                    View childView = (View) item;
                                    // Sensitive inputs are skipped. Other views are tracked only
                                    // when their text has 1 to 300 characters, so empty text or
                                    // 301 characters is skipped.
                                    if (!ViewHelper.isSensitiveInput(childView)) {
                                        String textContent = ViewTraversal.getText(childView);
                                        if (textContent.length() > 0 && textContent.length() <= 300) {
                                            HashSet hashSet = ViewClickTracker.EXCLUDED;
                                            String localClassName = activity.getLocalClassName();
                                            localClassName.getClass();
                                            ClubMembershipCompanion.track(childView, findRootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        return;
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, ActivityLayoutListener.class);
                        return;
                    }
                }
                return;
            case 23:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService(InputMethodManager.class)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 24:
                AudioPlayerImpl audioPlayerImpl = (AudioPlayerImpl) target;
                // Calls play with the position and duration read from playerState at this moment.
                audioPlayerImpl.play(audioPlayerImpl.playerState.getPosition(), audioPlayerImpl.playerState.getDuration());
                return;
            case 25:
                IntentHandler intentHandler = (IntentHandler) target;
                // Logs the timeout, then completes the task with null so code waiting on it can
                // continue. trySetResult does nothing if the task was already completed.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentHandler.intent.getAction() + " finishing.");
                intentHandler.completer.trySetResult(null);
                return;
            default:
                EmojiMetadataRepo emojiMetadataRepo = (EmojiMetadataRepo) target;
                ((Dispatcher) emojiMetadataRepo.extra).post(new CallbackWrapper2(16, emojiMetadataRepo));
                return;
        }
    }
}
