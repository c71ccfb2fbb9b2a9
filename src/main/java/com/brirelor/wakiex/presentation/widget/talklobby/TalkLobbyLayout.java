/*
 * Drives a top sheet that shows either a searching mode or a bound topic, switching among micro,
 * small and large presentations of each as the sheet height changes. Height updates reach
 * onHeightChanged, which maps the height to a State using thresholds from dimension resources and
 * from measured topic views. setNewTopicState or setNewSearchingState then cross-fade the matching
 * child views and report a coarser TalkLobbyState to a listener. setTopic switches between the two
 * modes and resets the minimum height; onFinishInflate must run first, since it binds the views
 * and loads the sizes and drawables. While no topic is set, a Handler-driven runnable rotates
 * random advice lines.
 */
package com.brirelor.wakiex.presentation.widget.talklobby;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.drawable.CircleSearchingDrawable;
import com.brirelor.wakiex.presentation.ui.drawable.LinearSearchingDrawable;
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener;
import com.brirelor.wakiex.presentation.ui.widget.feed.talklobby.TalkLobbyTopicItemView;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class TalkLobbyLayout extends TopSheetLayout {

    /** Views */
    @BindView(R.id.searching_indicator) View searchingIndicator;
    @BindView(R.id.searching_mode) View searchingModeView;
    @BindView(R.id.small_indicator) View smallIndicator;
    @BindView(R.id.detailed_topic) TalkLobbyTopicItemView detailedTopicView;
    @BindView(R.id.post_view) ActiveTopicItemView smallTopicView;
    @BindView(R.id.topic_micro) TextView microTopicView;
    @BindView(R.id.advices) TextView advicesView;
    @BindView(R.id.swipe_anchor) ImageView swipeAnchor;

    /** Sizes */
    private float microSearchingHeight;
    /**
     * Together with microSearchingHeight above, these are pixel heights: the searching ones come
     * from dimension resources, the topic ones start equal to them and are replaced by
     * measurements whenever a topic is bound.
     */
    private float smallSearchingHeight;
    private float smallTopicHeight;
    private float microTopicHeight;

    /** State */
    protected enum State {
        /**
         * Mode (topic or searching) crossed with size; each state maps to one child view through
         * getViewByState, and the three searching states share searchingModeView.
         */
        TOPIC_MICRO,
        TOPIC_SMALL,
        TOPIC_LARGE,
        SEARCHING_MICRO,
        SEARCHING_SMALL,
        SEARCHING_LARGE,
    }
    /**
     * Coarser state given to OnTalkLobbyStateChangedListener: the mode from State combined with
     * the sheet's view state, where anything other than COLLAPSED counts as expanded.
     */
    public enum TalkLobbyState {
        TOPIC_EXPANDED,
        TOPIC_COLLAPSED,
        SEARCHING_EXPANDED,
        SEARCHING_COLLAPSED,
    }
    /**
     * Set to SEARCHING_SMALL in onFinishInflate and null before that.
     */
    private State state;

    /** Animation */
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Last started cross-fade, kept so the next transition can cancel it first.
     */
    private AnimatorSet animator;

    /** Listeners **/
    private OnSmallHeightChangedListener onSmallHeightChangedListener;
    private OnTalkLobbyStateChangedListener onTalkLobbyStateChangedListener;
    private OnTopicHeightMetricsChangedListener onTopicHeightMetricsChangedListener;

    /** Topic */
    private Topic currentTopic;

    /** Advice **/
    private String[] advices;
    /**
     * Milliseconds the current advice had already been shown when rotation was last stopped; 0
     * means the next run picks a new text.
     */
    private long lastAdviceTextShowingDuration = 0;
    /**
     * Time the advice text was last set; stopShowingAdvice zeroes it so the resumed run does not
     * add the paused interval.
     */
    private long lastAdviceTextChangedTime = 0;
    private String lastAdviceText = null;
    private Random random = new Random();
    /**
     * Code points paired by index with the advices array; one random index picks both.
     */
    private int[] emojiCodes = {0x2b50, 0x1F3A7, 0x1F4E2, 0x1F607, 0x1F440, 0x1F4F5, 0x1F31F, 0x1F4A9, 0x1F453};
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    /**
     * Guards showAdvice and stopShowingAdvice so repeated calls neither post the runnable twice
     * nor record a pause twice.
     */
    private boolean deviceRotationStarted;
    /**
     * Shows each advice for 7000 ms and resumes a paused one for its remaining time. Example: a
     * text shown 3000 ms before stopShowingAdvice leaves duration 3000 and changed time 0, so the
     * resumed run keeps the text and posts itself after 4000 ms; that run adds the 4000 elapsed,
     * reaches 7000, resets to 0 and picks a new text for a full 7000 ms.
     */
    private final Runnable adviceTextRotator = new Runnable() {
        public void run() {
            if (lastAdviceTextShowingDuration > 0 && lastAdviceTextChangedTime > 0) {
                lastAdviceTextShowingDuration += System.currentTimeMillis() - lastAdviceTextChangedTime;
            }
            if (lastAdviceTextShowingDuration >= 7000) {
                lastAdviceTextShowingDuration = 0;
            }
            String adviceText;
            if (lastAdviceTextShowingDuration > 0) {
                adviceText = lastAdviceText;
            } else {
                // Redraws until the combined text differs from the previous one, so the same
                // advice is not shown twice in a row.
                while (true) {
                    final int i = random.nextInt(advices.length);
                    adviceText = new String(Character.toChars(emojiCodes[i])) + advices[i];
                    if (!adviceText.equals(lastAdviceText)) {
                        lastAdviceText = adviceText;
                        break;
                    }
                }
            }
            advicesView.setText(adviceText);
            lastAdviceTextChangedTime = System.currentTimeMillis();
            // Reschedules itself; only removeCallbacks in stopShowingAdvice ends the cycle.
            handler.postDelayed(this, 7000 - lastAdviceTextShowingDuration);
        }
    };

    /** Search visibility */
    private boolean showOnlyExpanded = true;

    public TalkLobbyLayout(Context context) {
        super(context);
    }

    public TalkLobbyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkLobbyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxHeight(final int maxHeight) {
        super.setMaxHeight(maxHeight);

        // The detailed topic fills the whole sheet except the micro searching strip: max 800 and
        // micro 56 give a height of 744.
        final ViewGroup.LayoutParams topicLayoutParams = detailedTopicView.getLayoutParams();
        topicLayoutParams.height = (int) (maxHeight - microSearchingHeight + 0.5);
        detailedTopicView.setLayoutParams(topicLayoutParams);
    }

    @Override
    protected void onHeightChanged(int height) {
        // The mode is kept; height only picks the size within it. Topic heights also go to the
        // metrics listener together with the thresholds used to classify them.
        if (state == State.SEARCHING_MICRO || state == State.SEARCHING_SMALL || state == State.SEARCHING_LARGE) {
            setNewSearchingState(computeSearchingState(height));
        } else {
            setNewTopicState(computeTopicState(height));

            if (onTopicHeightMetricsChangedListener != null) {
                onTopicHeightMetricsChangedListener.onTopicHeightMetricsChanged(height, smallTopicHeight,
                        microTopicHeight, getMaxHeightToShowSmallTopic());
            }
        }
    }

    @Override
    protected void onToolbarClick() {
        // Routes toolbar taps through the anchor's click listener, so they toggle the sheet like a
        // tap on the anchor itself.
        swipeAnchor.performClick();
    }

    public void onDestroy() {
        // Removes the pending advice callback so the handler stops updating this view.
        stopShowingAdvice();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout editor preview skips binding and resource setup.
        if (isInEditMode()) {
            return;
        }

        // Fills the @BindView fields and wires the @OnClick handler; everything below depends on
        // it.
        ButterKnife.bind(this);

        smallTopicView.setLocation(ActiveTopicItemView.Location.TALK_LOBBY_SMALL);

        microSearchingHeight = getResources().getDimensionPixelSize(R.dimen.searching_micro_height);
        smallSearchingHeight = getResources().getDimensionPixelSize(R.dimen.searching_small_height);

        // Until a topic is measured in setTopic, the topic thresholds equal the searching ones.
        microTopicHeight = microSearchingHeight;
        smallTopicHeight = smallSearchingHeight;

        // Both indicator animations start here; setTopic only swaps the small indicator's
        // background between the linear drawable and a plain color.
        circleSearchingDrawable = new CircleSearchingDrawable(getContext(), R.color.white);
        searchingIndicator.setBackground(circleSearchingDrawable);
        circleSearchingDrawable.start();

        linearSearchingDrawable = new LinearSearchingDrawable(getContext());
        smallIndicator.setBackground(linearSearchingDrawable);
        linearSearchingDrawable.start();

        // Starts in searching mode with only searchingModeView left opaque.
        state = State.SEARCHING_SMALL;
        hideViewsExceptForStates(state);

        advices = getContext().getResources().getStringArray(R.array.giver_advices);
    }

    /**
     * Skips the work when the same topic object and search flag are passed again, unless
     * forceUpdate is set; a null topic switches to searching mode.
     */
    public void setTopic(final Topic topic, final boolean searchForGivers, final boolean forceUpdate) {
        if (!forceUpdate && topic == currentTopic && showOnlyExpanded == searchForGivers) {
            return;
        }
        currentTopic = topic;
        showOnlyExpanded = searchForGivers;

        // Restores the linear drawable that topic mode replaces with a plain color, then
        // reclassifies the current height as a searching state.
        if (topic == null) {
            showAdvice();
            smallIndicator.setBackground(linearSearchingDrawable);
            setNewSearchingState(computeSearchingState(getHeight()));
            setMinHeight((int) (microSearchingHeight + 0.5));
            notifyOnSmallHeightChangesListener((int) (smallSearchingHeight + 0.5));
        } else {
            detailedTopicView.bindTopic(topic);
            smallTopicView.bindTopic(topic);
            stopShowingAdvice();
            microTopicView.setText(topic.getTitle());
            // Measuring needs the bound topic and the current width, so these run after bindTopic
            // and before the topic state is computed from the new thresholds.
            calculateSmallTopicHeight();
            calculateMicroTopicHeight();
            smallIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.green));
            setNewTopicState(computeTopicState(getHeight()));
            // Example: micro searching height 56 and a 40 px title give microTopicHeight 96; the
            // minimum is 56 when searching for givers and 96 otherwise.
            if (showOnlyExpanded) {
                setMinHeight((int) (microSearchingHeight + 0.5));
            } else {
                setMinHeight((int) (microTopicHeight + 0.5));
            }
            notifyOnSmallHeightChangesListener((int) (smallTopicHeight + 0.5));
        }
    }

    /**
     * Measures the small topic view; the resulting height is never less than
     * the small searching height.
     */
    private void calculateSmallTopicHeight() {
        // EXACTLY pins the width to this layout's; UNSPECIFIED lets the view report its natural
        // height, so 10000 is not a limit.
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED);
        smallTopicView.measure(widthMeasureSpec, heightMeasureSpec);
        final float measuredHeight = smallTopicView.getMeasuredHeight();
        // Example: small searching height 120 and measured 90 give 120; measured 150 gives 150.
        if (measuredHeight > smallSearchingHeight) {
            smallTopicHeight = measuredHeight;
        } else {
            smallTopicHeight = (int) (smallSearchingHeight + 0.5);
        }
    }

    private void calculateMicroTopicHeight() {
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED);
        microTopicView.measure(widthMeasureSpec, heightMeasureSpec);
        // Stacks the title's measured height on top of the micro searching height.
        microTopicHeight = microSearchingHeight + microTopicView.getMeasuredHeight();
    }

    /**
     * Reports the height of the small presentation: the small searching height in searching mode,
     * the measured small topic height in topic mode.
     */
    private void notifyOnSmallHeightChangesListener(int newHeight) {
        if (onSmallHeightChangedListener != null) {
            onSmallHeightChangedListener.onSmallHeightChanged(newHeight);
        }
    }

    /** Drawables */
    private CircleSearchingDrawable circleSearchingDrawable;
    private LinearSearchingDrawable linearSearchingDrawable;

    /**
     * Example with minimum 56 and small searching height 120: 56 gives SEARCHING_MICRO, 100 gives
     * SEARCHING_SMALL, 121 gives SEARCHING_LARGE.
     */
    private State computeSearchingState(float height) {
        if (height <= getMinHeight()) {
            return State.SEARCHING_MICRO;
        }
        if (height <= smallSearchingHeight)  {
            return State.SEARCHING_SMALL;
        }
        return State.SEARCHING_LARGE;
    }

    /**
     * Same order of checks, but the small band ends at the midpoint from
     * getMaxHeightToShowSmallTopic instead of at a fixed size.
     */
    private State computeTopicState(float height) {
        if (height <= getMinHeight()) {
            return State.TOPIC_MICRO;
        }
        if (height <= getMaxHeightToShowSmallTopic()) {
            return State.TOPIC_SMALL;
        }
        return State.TOPIC_LARGE;
    }

    private float getMaxHeightToShowSmallTopic() {
        // Max 800 and small topic 200 give 500, so a height of 450 is TOPIC_SMALL and 600 is
        // TOPIC_LARGE.
        return (getMaxHeight() + smallTopicHeight) / 2;
    }

    /**
     * Also reruns while staying in TOPIC_LARGE, so the listener is told again on each height
     * change there.
     */
    private void setNewTopicState(State newState) {
        final boolean changed = newState != state;

        if (changed || state == State.TOPIC_LARGE) {
            switch (newState) {
                case TOPIC_MICRO:
                    // The small indicator is visible only at micro size; leaving micro from either
                    // mode hides it again.
                    smallIndicator.setVisibility(View.VISIBLE);
                    break;
                case TOPIC_SMALL:
                    if (state == State.TOPIC_MICRO || state == State.SEARCHING_MICRO) {
                        smallIndicator.setVisibility(View.INVISIBLE);
                    }
                    break;
                case TOPIC_LARGE:
                    if (state == State.TOPIC_MICRO || state == State.SEARCHING_MICRO) {
                        smallIndicator.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            // Cross-fades only on a real change; each topic size has its own view.
            if (changed) {
                animateStateChanging(state, newState);
            }
            state = newState;

            notifyListenerAboutNewState();
        }
    }

    /**
     * Reruns while in SEARCHING_LARGE so the circle drawable tracks the height, but the listener
     * hears only real changes.
     */
    private void setNewSearchingState(State newState) {
        final boolean changed = newState != state;

        if (changed || newState == State.SEARCHING_LARGE) {
            switch (newState) {
                case SEARCHING_MICRO:
                    smallIndicator.setVisibility(View.VISIBLE);
                    break;
                case SEARCHING_SMALL:
                    if (state == State.TOPIC_MICRO || state == State.SEARCHING_MICRO) {
                        smallIndicator.setVisibility(View.INVISIBLE);
                    }
                    circleSearchingDrawable.setMultiplier(0.0f);
                    break;
                case SEARCHING_LARGE:
                    if (state == State.TOPIC_MICRO || state == State.SEARCHING_MICRO) {
                        smallIndicator.setVisibility(View.INVISIBLE);
                    }
                    // Fraction of the way from the small searching height to the full height:
                    // height 460, small 120 and max 800 give 340 / 680 = 0.5.
                    circleSearchingDrawable.setMultiplier((getHeight() - smallSearchingHeight) / (getMaxHeight() - smallSearchingHeight));
                    break;
            }

            // All searching sizes share searchingModeView, so a fade is needed only when coming
            // from a topic view.
            if (state == State.TOPIC_MICRO || state == State.TOPIC_SMALL || state == State.TOPIC_LARGE) {
                animateStateChanging(state, newState);
            }
            state = newState;
        }

        if (changed) {
            notifyListenerAboutNewState();
        }
    }

    private void notifyListenerAboutNewState() {
        if (this.viewState == ViewState.EXPANDED) {
            // The anchor image follows the view state and is updated even when no listener is set.
            swipeAnchor.setImageResource(R.drawable.bg_swipe_anchor_expanded);
        } else {
            swipeAnchor.setImageResource(R.drawable.bg_swipe_anchor_collapsed);
        }

        if (onTalkLobbyStateChangedListener == null) {
            return;
        }

        final boolean isSearchingState = state == State.SEARCHING_MICRO
                || state == State.SEARCHING_SMALL
                || state == State.SEARCHING_LARGE;
        if (isSearchingState) {
            onTalkLobbyStateChangedListener.onTalkLobbyStateChanged(viewState == ViewState.COLLAPSED
                    ? TalkLobbyState.SEARCHING_COLLAPSED : TalkLobbyState.SEARCHING_EXPANDED);
        } else {
            onTalkLobbyStateChangedListener.onTalkLobbyStateChanged(viewState == ViewState.COLLAPSED
                    ? TalkLobbyState.TOPIC_COLLAPSED : TalkLobbyState.TOPIC_EXPANDED);
        }
    }

    @Override
    protected void setViewState(ViewState viewState) {
        super.setViewState(viewState);

        // A view state change alone also changes the reported TalkLobbyState and the anchor image.
        notifyListenerAboutNewState();
    }

    /** Animation */

    private void animateStateChanging(State oldState, State newState) {
        // Canceling first stops a running fade from still writing alpha to the views; hiding the
        // rest leaves only the old and new views to fade.
        cancelAnimation();
        hideViewsExceptForStates(oldState, newState);

        animator = new AnimatorSet();
        // Both fades last 200 ms and run together; each animates alpha from its current value, so
        // an interrupted fade continues from where it stopped.
        animator.playTogether(
                getFadeOutAnimator(getViewByState(oldState)),
                getFadeInAnimator(getViewByState(newState)));
        animator.start();
    }

    private Animator getFadeInAnimator(View view) {
        final Animator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f);
        animator.setDuration(200L);
        animator.setInterpolator(accelerateInterpolator);
        return animator;
    }

    private Animator getFadeOutAnimator(View view) {
        final Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f);
        animator.setDuration(200L);
        animator.setInterpolator(decelerateInterpolator);
        return animator;
    }

    private void cancelAnimation() {
        if (animator == null) {
            return;
        }
        animator.cancel();
    }

    /**
     * Maps six states onto four views; the final return is reached only if no case matches.
     */
    private View getViewByState(State state) {
        switch (state) {
            case TOPIC_MICRO:
                return microTopicView;
            case TOPIC_SMALL:
                return smallTopicView;
            case TOPIC_LARGE:
                return detailedTopicView;
            case SEARCHING_MICRO:
            case SEARCHING_SMALL:
            case SEARCHING_LARGE:
                return searchingModeView;
        }
        return null;
    }

    /**
     * The set holds each distinct view once, so passing any searching state keeps the shared
     * searchingModeView for all three.
     */
    private void hideViewsExceptForStates(State ... states) {
        final Set<View> views = new HashSet<>();

        for (State state : State.values()) {
            views.add(getViewByState(state));
        }
        for (State state : states) {
            views.remove(getViewByState(state));
        }
        for (View view : views) {
            hideView(view);
        }
    }

    private void hideView(final View view) {
        // Only alpha changes; visibility and layout stay as they are.
        view.setAlpha(0.0f);
    }

    /** Buttons handling */

    @OnClick({R.id.topic_micro, R.id.swipe_anchor})
    void onSwipeAnchorClicked() {
        // Toggles the sheet and clears isScrolling.
        if (viewState != ViewState.EXPANDED) {
            expandSheet();
        } else {
            collapseSheet();
        }
        isScrolling = false;
    }

    /** Show topic advice */

    private void showAdvice() {
        // A second call while running does nothing, so the runnable is never posted twice.
        if (deviceRotationStarted) {
            return;
        }
        deviceRotationStarted = true;
        adviceTextRotator.run();
    }

    private void stopShowingAdvice() {
        if (!deviceRotationStarted) {
            return;
        }
        deviceRotationStarted = false;
        // Records how long the current text has been up since it was last set, so the next
        // showAdvice can finish its 7000 ms.
        lastAdviceTextShowingDuration = System.currentTimeMillis() - lastAdviceTextChangedTime;
        lastAdviceTextChangedTime = 0;
        handler.removeCallbacks(adviceTextRotator);
    }

    /** Listeners */

    public void setOnSmallHeightChangedListener(OnSmallHeightChangedListener onSmallHeightChangedListener) {
        this.onSmallHeightChangedListener = onSmallHeightChangedListener;

        // Gives a new listener the small searching height right away, cast to int.
        notifyOnSmallHeightChangesListener((int) smallSearchingHeight);
    }

    public void setFeedTopicActionsListener(FeedCardActionsListener actionsListener) {
        // Both topic views forward their card actions to the same listener.
        detailedTopicView.setActionsListener(actionsListener);
        smallTopicView.setActionsListener(actionsListener);
    }

    public void setOnTalkLobbyStateChangedListener(OnTalkLobbyStateChangedListener onTalkLobbyStateChangedListener) {
        this.onTalkLobbyStateChangedListener = onTalkLobbyStateChangedListener;
    }

    public void setOnTopicHeightMetricsChangedListener(OnTopicHeightMetricsChangedListener onTopicHeightMetricsChangedListener) {
        this.onTopicHeightMetricsChangedListener = onTopicHeightMetricsChangedListener;
    }

    /**
     * Receives the small-presentation height from setTopic and setOnSmallHeightChangedListener.
     */
    public interface OnSmallHeightChangedListener {
        void onSmallHeightChanged(int newHeight);
    }

    public interface OnTalkLobbyStateChangedListener {
        void onTalkLobbyStateChanged(TalkLobbyState state);
    }

    /**
     * Receives the current topic height with the thresholds that classify it; called from
     * onHeightChanged only outside searching mode.
     */
    public interface OnTopicHeightMetricsChangedListener {
        void onTopicHeightMetricsChanged(float currentHeight,
                                         float smallTopicHeight,
                                         float microTopicHeight,
                                         float maxHeightToShowSmallTopic);
    }
}
