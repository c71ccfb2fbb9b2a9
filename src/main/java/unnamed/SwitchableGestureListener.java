/*
 * One gesture listener class serving three targets, picked by mode: 0 forwards long presses to a
 * LongPressTarget's long-click listener, 1 passes confirmed single taps to a TapGestureHandler,
 * and 2 drives press-to-record on a RecordVoiceMessageView. Any gesture a mode does not handle
 * falls back to the SimpleOnGestureListener defaults. target must be of the type its mode expects,
 * or the cast in that handler fails.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;

public final class SwitchableGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Other values behave like the plain base listener.
     */
    public final int mode;
    public final Object target;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.mode) {
            case 1: {
                TapGestureHandler handler = (TapGestureHandler) this.target;
                // Taps are ignored while the handler's config disables single taps; the event is
                // never reported as consumed.
                if (handler.config.singleTapEnabled) {
                    TapGestureHandler.handleTap(handler, e, handler.tapCallback);
                }
                return false;
            }
            case 0:
                return super.onSingleTapConfirmed(e);
            case 2: {
                RecordVoiceMessageView recordVoiceMessageView = (RecordVoiceMessageView) this.target;
                if (recordVoiceMessageView.state == RecordingState.RECORDING) {
                    recordVoiceMessageView.stopRecording();
                }
                return false;
            }
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (this.mode) {
            case 0:
                return super.onDown(e);
            case 2: {
                RecordVoiceMessageView recordVoiceMessageView = (RecordVoiceMessageView) this.target;
                // A press while already recording ends that recording first.
                if (recordVoiceMessageView.state == RecordingState.RECORDING) {
                    recordVoiceMessageView.stopRecording();
                }
                // Returns true, keeping the gesture, only when the view is idle and startRecording
                // reports success.
                return recordVoiceMessageView.state == RecordingState.IDLING && RecordVoiceMessageView.startRecording(recordVoiceMessageView);
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 0:
                return super.onScroll(e1, e2, distanceX, distanceY);
            case 2: {
                RecordVoiceMessageView recordVoiceMessageView = (RecordVoiceMessageView) this.target;
                boolean isRtl = recordVoiceMessageView.isRtl;
                // Horizontal drag from the press point; with no down event the raw x of e2 is
                // used.
                float x = e2.getX() - (e1 != null ? e1.getX() : 0.0f);
                // Cancel threshold is 40% of the view width, e.g. 200px for a 500px view.
                float width = ((float) recordVoiceMessageView.getWidth()) * 0.4f;
                // The cancel hint follows the drag but is clamped to [-threshold, 0] in
                // left-to-right layouts and [0, threshold] in right-to-left.
                recordVoiceMessageView.setCancelHintTranslation(isRtl ? Math.min(width, Math.max(x, 0.0f)) : Math.max(-width, Math.min(x, 0.0f)));
                // Dragging past the threshold toward the start side cancels, e.g. in LTR x = -250
                // with threshold 200 gives 250 > 200.
                if ((!isRtl ? -x : x) > width) {
                    if (recordVoiceMessageView.state == RecordingState.RECORDING) {
                        recordVoiceMessageView.cancelRecording();
                    }
                    return false;
                }
                return true;
            }
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                super.onLongPress(e);
                LongPressTarget holder = (LongPressTarget) this.target;
                View.OnLongClickListener onLongClickListener = holder.onLongClickListener;
                if (onLongClickListener != null) {
                    // The holder's view is passed as the long-clicked view; the listener's result
                    // is ignored.
                    onLongClickListener.onLongClick(holder.getView());
                    return;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            case 0:
                return super.onSingleTapUp(e);
            case 2: {
                RecordVoiceMessageView recordVoiceMessageView = (RecordVoiceMessageView) this.target;
                // Lifting a tap while recording stops it.
                if (recordVoiceMessageView.state == RecordingState.RECORDING) {
                    recordVoiceMessageView.stopRecording();
                }
                return false;
            }
            default:
                return super.onSingleTapUp(e);
        }
    }

    public SwitchableGestureListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
