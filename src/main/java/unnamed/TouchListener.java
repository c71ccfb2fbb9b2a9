/*
 * Shares one View.OnTouchListener among several screens. The kind value picks a branch, and target
 * is cast to the type that branch expects, so a mismatched pair fails with ClassCastException on
 * the first touch. Most branches adjust whether a parent may intercept the gesture and return
 * false, so the touched view still handles the event. The other branches forward a moved copy of
 * the event to a chat input, time repeated taps on an animator, or feed a gesture detector and
 * stop a recording.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView;
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView;

// Touch listener whose behaviour is selected by kind
public final class TouchListener implements View.OnTouchListener {

    /**
     * 0 comment view, 1 topic card, 2 chat fragment, 3 reveal animator, 4 edit text, 5 voice
     * recorder; any other value is the rating activity.
     */
    public final int kind;
    /**
     * Must match the type required by kind; it is cast on every touch.
     */
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                final BaseCommentView baseCommentView = (BaseCommentView) target;
                // On up or cancel, the view allows interception again so later gestures can reach
                // its ancestors.
                final Integer[] actions = new Integer[]{android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL};
                if (ArrayUtils.contains(actions, event.getAction())) {
                    baseCommentView.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
            case 1: {
                BaseTopicCardView topicView = (BaseTopicCardView) target;

                final Integer[] actions = new Integer[]{android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL};
                if (ArrayUtils.contains(actions, event.getAction())) {
                    final ViewParent parent = topicView.getParent();
                    // The release is skipped when the parent is not a ViewGroup, for example when
                    // the card is not attached.
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) viewGroup.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
            case 2: {
                ChatFragment fragment = (ChatFragment) target;

                // A copy is moved so the original event is left untouched for other handlers, and
                // it must be recycled after dispatch.
                final MotionEvent localEvent = MotionEvent.obtain(event);
                final ViewGroup.LayoutParams layoutParams = fragment.getTextInputView().getLayoutParams();
                // The x position is replaced by the input's start margin and y is kept, so a touch
                // anywhere on v lands at the input's left edge.
                localEvent.setLocation(
                        ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart(),
                        localEvent.getY());

                final boolean result = fragment.getTextInputView().dispatchTouchEvent(localEvent);

                localEvent.recycle();
                return result;
            }
            case 3: {
                RevealAnimator animator = (RevealAnimator) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final long timeElapsed = SystemClock.uptimeMillis() - animator.lastTapTime;
                    // Up events more than 300 ms apart, or with a negative gap, reset repeatedTap
                    // before onTap runs. Two taps 200 ms apart keep it true; 400 ms apart clear
                    // it.
                    if (timeElapsed < 0 || timeElapsed > 300L) {
                        animator.repeatedTap = false;
                    }
                    animator.onTap();
                    // Set after onTap, so onTap sees whether this tap followed closely on the
                    // previous one.
                    animator.repeatedTap = true;
                    animator.lastTapTime = SystemClock.uptimeMillis();
                }
                return false;
            }
            case 4: {
                EditText editText = (EditText) target;
                if (editText.hasFocus()) {
                    // While the field has focus, parents are blocked from taking the gesture so
                    // the field can scroll.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            // A scroll action hands interception back to the parent and is
                            // reported as consumed.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
            case 5: {
                RecordVoiceMessageView view = (RecordVoiceMessageView) target;
                final boolean isEventHandled = view.gestureDetector.onTouchEvent(event);

                // Checked whatever the detector returned, so lifting or cancelling the touch
                // always ends an active recording.
                boolean isActionUpAfterLongPress = (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)
                        && view.state == RecordingState.RECORDING;
                if (isActionUpAfterLongPress) {
                    view.stopRecording();
                }

                return isEventHandled;
            }
            default: {
                TalkRateActivity activity = (TalkRateActivity) target;
                // Interception is blocked only once the text overflows its minimum height; for
                // example, 5 lines against a minimum of 3 lets the input scroll itself. On up it
                // is released for the next gesture.
                if (activity.getInputView5().getLineCount() > activity.getInputView5().getMinLines()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        }
    }
}
