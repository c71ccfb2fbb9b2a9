/*
 * Pastes clipboard or dropped content into a TextView's editable text, coerced to plain or styled
 * text depending on the payload flags. The first item that yields text replaces the current
 * selection, and each later item is inserted after a newline at the selection end. Payloads it
 * does not handle are returned to the caller, and handled ones produce null.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHandler {
    public static ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        // Payloads from source 2 are returned unhandled
        if (payload.impl.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.impl.getClip();
        int flags = payload.impl.getFlags();
        // The view must be a TextView whose text is an Editable; any other view fails with a
        // ClassCastException here.
        Editable editable = (Editable) ((TextView) view).getText();
        Context context = view.getContext();
        boolean replaced = false;
        // replaced tracks whether the selection has been consumed yet, so only the first usable
        // item overwrites it and later items are appended.
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item itemAt = clip.getItemAt(index);
            CharSequence text;
            // Flag 1 requests plain text
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (!replaced) {
                    replaced = true;
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The two ends are ordered and clamped at zero because a backwards selection
                    // has start after end and a missing one reports a negative position. For
                    // example, start 5 and end 2 give the range 2..5, and -1 and -1 give 0..0,
                    // which turns the replace into an insert at the start.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, text);
                } else {
                    // Items after the first are each placed after a newline at the current
                    // selection end.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // Null tells the caller the whole payload was consumed, even if no item produced text.
        return null;
    }
}
