/*
 * Makes clickable spans in a TextView reachable by touch and by D-pad or arrow keys, and otherwise
 * scrolls as ScrollingMovementMethod does. The key and arrow overrides all pass through action.
 * Action either moves the selection to the previous or next ClickableSpan within the visible
 * lines, or clicks the single span the selection covers; when no link applies, the scrolling
 * default runs. Touch selects a link on press and clicks it on a short release. Clicks go through
 * onLinkClick. State kept across calls is the FROM_BELOW marker set in onTakeFocus and the time of
 * the last press, both held by the one instance from getInstance.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.os.SystemClock;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;

public class BrirelorLinkMovementMethod extends ScrollingMovementMethod {

    /**
     * Zero-width marker put at offset 0 when focus arrives moving backward. As a NoCopySpan it is
     * not carried over when the text is copied. Action reads its presence to place a missing
     * selection at the end of the text.
     */
    private static final Object FROM_BELOW = new NoCopySpan.Concrete();
    /**
     * elapsedRealtime reading of the latest ACTION_DOWN, compared on ACTION_UP to tell a tap from
     * a long press. It lives in the shared instance, so it holds the last press on any widget
     * using it.
     */
    private long lastDownEventTime;

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buffer,
                                        int keyCode, int movementMetaState, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                // Only an unmodified first press of Enter or D-pad centre tries a click. Key
                // repeats, releases, modified keys, and cases where action finds no single link
                // all fall through to the scrolling default.
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0 && action(1, widget, buffer)) { // 1 for CLICK
                        return true;
                    }
                }
            }
        }
        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
    }

    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (action(2, widget, buffer)) { // 2 for PREVIOUS
            return true;
        }
        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (action(3, widget, buffer)) { // 3 for NEXT
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (action(2, widget, buffer)) { // 2 for PREVIOUS
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (action(3, widget, buffer)) { // 3 for NEXT
            return true;
        }
        return super.right(widget, buffer);
    }

    /**
     * Works only on links overlapping the visible lines. The visible band runs from scrollY to
     * scrollY plus height minus vertical padding; it is mapped to lines, then to the character
     * range first..last. Here what is 1, 2 or 3 as marked at the call sites. Returns true only
     * when it clicked or moved the selection. The widget must already have a layout.
     */
    private boolean action(int what, TextView widget, Spannable buffer) {
        Layout layout = widget.getLayout();

        int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int areaTop = widget.getScrollY();
        int areaBot = areaTop + widget.getHeight() - padding;

        int lineTop = layout.getLineForVertical(areaTop);
        int lineBot = layout.getLineForVertical(areaBot);

        int first = layout.getLineStart(lineTop);
        int last = layout.getLineEnd(lineBot);

        ClickableSpan[] candidates = buffer.getSpans(first, last, ClickableSpan.class);

        int a = Selection.getSelectionStart(buffer);
        int b = Selection.getSelectionEnd(buffer);

        int selStart = Math.min(a, b);
        int selEnd = Math.max(a, b);
        // No selection gives -1 offsets. If focus came from below, the cursor is treated as
        // sitting at the end of the text instead.
        if (selStart < 0) {
            if (buffer.getSpanStart(FROM_BELOW) >= 0) {
                selEnd = selStart = buffer.length();
            }
        }

        // A selection lying wholly after or wholly before the visible band collapses to one
        // sentinel point. It then counts as empty: a click does nothing, and previous or next
        // choose among all visible links.
        if (selStart > last) {
            selEnd = selStart = Integer.MAX_VALUE;
        }
        if (selEnd < first) {
            selEnd = selStart = -1;
        }

        switch (what) {
            case 1: // CLICK
                if (selStart == selEnd) {
                    return false;
                }

                // Clicks only when exactly one clickable span overlaps the selection. With none or
                // several it returns false, so the key reaches the scrolling default.
                ClickableSpan[] linkSpans = buffer.getSpans(selStart, selEnd, ClickableSpan.class);
                if (linkSpans.length != 1)
                    return false;

                    onLinkClick(widget, buffer, linkSpans[0]);
                break;

            case 2: // PREVIOUS
                int bestStart = -1;
                int bestEnd = -1;

                for (int i = 0; i < candidates.length; i++) {
                    int end = buffer.getSpanEnd(candidates[i]);

                    // A link qualifies if it ends before the selection end, or every link
                    // qualifies when the selection is empty; the greatest end wins. Example: links
                    // at 0-4, 10-14 and 20-24 with 10-14 selected. Only 0-4 ends before 14, so it
                    // becomes the selection.
                    if (end < selEnd || selStart == selEnd) {
                        if (end > bestEnd) {
                            bestStart = buffer.getSpanStart(candidates[i]);
                            bestEnd = end;
                        }
                    }
                }

                if (bestStart >= 0) {
                    // Anchor goes at the link end and cursor at its start, the opposite order from
                    // NEXT.
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    return true;
                }

                break;

            case 3: // NEXT
                int bestStart2 = Integer.MAX_VALUE;
                int bestEnd2 = Integer.MAX_VALUE;

                for (int i = 0; i < candidates.length; i++) {
                    int start = buffer.getSpanStart(candidates[i]);

                    // Mirror of PREVIOUS: a link qualifies if it starts after the selection start,
                    // or any link when the selection is empty; the smallest start wins. With 10-14
                    // selected among 0-4, 10-14 and 20-24, only 20-24 starts after 10.
                    if (start > selStart || selStart == selEnd) {
                        if (start < bestStart2) {
                            bestStart2 = start;
                            bestEnd2 = buffer.getSpanEnd(candidates[i]);
                        }
                    }
                }

                // bestEnd2 stays at MAX_VALUE only when no candidate qualified.
                if (bestEnd2 < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart2, bestEnd2);
                    return true;
                }

                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastDownEventTime = SystemClock.elapsedRealtime();
        }
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to a character offset. It removes padding, adds scroll to
            // reach layout coordinates, keeps the line inside the layout, and then asks for the
            // offset on that line.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int lineCount = layout.getLineCount();
            if (line >= lineCount) {
                line = lineCount - 1;
            }
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // A touch off any link drops the selection and passes the event on to scrolling.
            if (link.length == 0) {
                Selection.removeSelection(buffer);

            } else {
                if (action == MotionEvent.ACTION_UP) {
                    // A release clicks only within 95% of the system long-press timeout after the
                    // last press. With a 500 ms timeout, releases under 475 ms click. Longer
                    // presses are still consumed but do nothing.
                    if (SystemClock.elapsedRealtime() - lastDownEventTime < ViewConfiguration.getLongPressTimeout() * 0.95) {
                        // then it's not a long click
                        onLinkClick(widget, buffer, link[0]);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // A press highlights the whole link by selecting its range.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Both press and release over a link are consumed here, so scrolling never sees
                // them.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }


    @Override
    public void initialize(TextView widget, Spannable text) {
        // Each new text starts with no selection and no backward-focus marker.
        Selection.removeSelection(text);
        text.removeSpan(FROM_BELOW);
    }


    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        // Focus always clears the selection. The marker is set when focus moves backward and
        // removed otherwise, for action to read later.
        Selection.removeSelection(text);

        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(FROM_BELOW);
        }
    }

    private void onLinkClick(TextView view, Spannable buffer, ClickableSpan span) {
        // Decides by the text the span covers; a span over no text does nothing.
        final String linkText = getLinkText(span, buffer);

        if (android.text.TextUtils.isEmpty(linkText)) {
            return;
        }

        // Web URLs that BrirelorLinksParser gives a type are opened through LinkHandlerActivity.
        // Everything else falls back to the span's own onClick.
        if (Patterns.WEB_URL.matcher(linkText).matches() && BrirelorLinksParser.Companion.parse(linkText).getType() != null) {
            LinkHandlerActivity.Companion.start(view.getContext(), linkText, false);

        } else {
            span.onClick(view);
        }
    }

    private String getLinkText(ClickableSpan span, Spannable buffer) {
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);
        return buffer.subSequence(start, end).toString();
    }

    /**
     * Filled on the first getInstance call; the private constructor makes this the only way to get
     * an instance.
     */
    private static MovementMethod sInstance;

    private BrirelorLinkMovementMethod() {
    }

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new BrirelorLinkMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }
}
